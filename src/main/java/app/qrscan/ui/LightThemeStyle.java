/*
 * Light-theme variant of ThemeStyle. It repaints the error screen and the loading screen of the
 * shared ScanViewBinding with light backgrounds, day drawables and black_60 text. It also shows
 * toasts in their light style. Each method relies on the binding and context stored by the
 * ThemeStyle constructor, so the methods can be called in any order.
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

public class LightThemeStyle extends ThemeStyle {
    public LightThemeStyle(ScanViewBinding binding) {
        super(binding);
    }

    @Override
    public boolean isDarkTheme() {
        return false;
    }

    /**
     * Sets the error state in place: a white background, the day no-connection image and black_60
     * text. Calling it again repeats the same assignments.
     */
    @Override
    public void applyErrorColors() {
        binding.errorState.getRoot().setBackgroundResource(R.color.white);
        ((AppCompatImageView) binding.errorState.errorImage).setImageResource(R.drawable.ic_error_nowifi);
        Object lock = ColorResolver.lock;
        ((TextView) binding.errorState.errorText).setTextColor(ColorResolver.Colors.getColor(context, R.color.black_60));
    }

    /**
     * firstView of the loading binding is cast to the progress layout (scroll root, animation view
     * and progress bar). secondView is cast to the error layout (container and message). Each part
     * gets its light resource.
     */
    @Override
    public void applyLoadingColors() {
        ((NestedScrollView) ((ProgressSwitchBinding) binding.loading.firstView).rootGroup).setBackgroundResource(R.color.color_F1F2F6);
        ((LottieAnimationView) ((ProgressSwitchBinding) binding.loading.firstView).firstView).setAnimation(Strings.decrypt("", ""));
        Object lock = ColorResolver.lock;
        ((ProgressSwitchBinding) binding.loading.firstView).progressBar.setProgressDrawable(ColorResolver.Drawables.getDrawable(context, R.drawable.shape_progress_what_web_loading_style));
        ((FrameLayout) ((ErrorViewBinding) binding.loading.secondView).container).setBackgroundResource(R.color.white);
        ((ErrorViewBinding) binding.loading.secondView).message.setTextColor(ColorResolver.Colors.getColor(context, R.color.black_60));
    }

    @Override
    public void showToast(int messageId, boolean isError) {
        ToastUtils.showSuccessToast(context, context.getString(messageId), isError, false);
    }

    /**
     * Does nothing on connectivity changes in this theme.
     */
    @Override
    public void onConnectionChanged(boolean isConnected) {
    }

}
