/*
 * Builds a full-screen ImageView in code, then in onViewCreated reads a PreviewVideo from the
 * fragment arguments and loads its file path with Glide. Taps go to the hosting preview activity's
 * controller, and a ReadyCallback host is told that the page is ready.
 */
package actions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import app.callback2.ReadyCallback;
import app.video.preview.PreviewVideo;
import common.Strings;
import whatsapp.scan.whatscan.ui.activity.image.ImagePreviewActivity;

/** One page of the image preview: the image, fitted to the screen; a tap shows or hides the controls. */
public class ActionItem extends Fragment {

    public PreviewVideo payload;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_CENTER keeps the whole image visible, scaled to fit without cropping.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // With no arguments, or no parcelable under the key from Strings.decode, payload stays
        // null and no image is loaded.
        payload = args == null ? null : args.getParcelable(Strings.decode("", ""));
        if (payload != null) {
            // The cast holds because onCreateView always returns an ImageView.
            Glide.with(this).load(payload.getFileUriPath(requireContext())).into((ImageView) view);
        }
        view.setOnClickListener(v -> {
            if (getActivity() instanceof ImagePreviewActivity) {
                ((ImagePreviewActivity) getActivity()).handlerController.onPlayingClick();
            }
        });
        // Readiness is reported even when payload was null and nothing was loaded.
        if (getActivity() instanceof ReadyCallback) {
            ((ReadyCallback) getActivity()).onReady();
        }
    }
}
