/*
 * Night-theme variant of ThemeStyle. It repaints the error screen and the loading screen of the
 * shared ScanViewBinding with dark backgrounds, night drawables and a translucent-white text
 * color. It also shows toasts in their night style. Each method reads the binding and context that
 * the ThemeStyle constructor stored, so no extra setup is needed before calling them.
 */
package app.qrscan.ui;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;

import binding.ErrorViewBinding;
import binding.ProgressSwitchBinding;
import binding.ScanViewBinding;
import compat.ColorResolver;
import common.Strings;
import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class DarkThemeStyle extends ThemeStyle {
    public DarkThemeStyle(ScanViewBinding binding) {
        super(binding);
    }

    @Override
    public boolean isDarkTheme() {
        return true;
    }

    /**
     * Sets the error state in place: a black background, the night no-connection image and
     * white_60 text. Each call only assigns view properties, so repeating it gives the same
     * result.
     */
    @Override
    public void applyErrorColors() {
        binding.errorState.getRoot().setBackgroundResource(R.color.black);
        ((AppCompatImageView) binding.errorState.errorImage).setImageResource(R.drawable.ic_error_nowifi_night);
        Object lock = ColorResolver.lock;
        ((TextView) binding.errorState.errorText).setTextColor(ColorResolver.Colors.getColor(context, R.color.white_60));
    }

    /**
     * The loading binding holds two sub-bindings. firstView is cast to the progress layout (scroll
     * root, animation view and progress bar), and secondView is cast to the error layout
     * (container and message). Each part gets its night resource.
     */
    @Override
    public void applyLoadingColors() {
        ((NestedScrollView) ((ProgressSwitchBinding) binding.loading.firstView).rootGroup).setBackgroundResource(R.color.color_121B22);
        ((LottieAnimationView) ((ProgressSwitchBinding) binding.loading.firstView).firstView).setAnimation(Strings.decrypt("", ""));
        Object lock = ColorResolver.lock;
        ((ProgressSwitchBinding) binding.loading.firstView).progressBar.setProgressDrawable(ColorResolver.Drawables.getDrawable(context, R.drawable.shape_progress_what_web_loading_style_night));
        ((FrameLayout) ((ErrorViewBinding) binding.loading.secondView).container).setBackgroundResource(R.color.black);
        ((ErrorViewBinding) binding.loading.secondView).message.setTextColor(ColorResolver.Colors.getColor(context, R.color.white_60));
    }

    @Override
    public void showToast(int messageId, boolean isError) {
        ToastUtils.showSuccessToast(context, context.getString(messageId), isError, true);
    }

    /**
     * Does nothing on connectivity changes in this theme.
     */
    @Override
    public void onConnectionChanged(boolean isConnected) {
    }
}
