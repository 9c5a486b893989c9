/*
 * Base for the light and dark scan-screen styles. The constructor stores the binding and takes the
 * context from its root view. Subclasses use both to recolor the error and loading views and to
 * show toasts.
 */
package app.qrscan.ui;

import android.content.Context;

import androidx.annotation.StringRes;

import app.callback2.AttachCallback;
import app.storage.AppPreferences;
import binding.ScanViewBinding;

/**
 * 处理「明亮模式」与「暗色模式」对应的UI显示样式
 */
public abstract class ThemeStyle {
    public ScanViewBinding binding;
    public Context context;

    public ThemeStyle(ScanViewBinding binding) {
        this.binding = binding;
        // The context comes from the root view, so a style can only be built from a binding whose
        // root exists.
        context = binding.root.getContext();
    }

    public abstract boolean isDarkTheme();

    public abstract void applyErrorColors();

    public abstract void applyLoadingColors();

    /**
     * 不同主题下显示的Toast颜色不一样
     */
    public abstract void showToast(@StringRes int messageId, boolean isError);

    public abstract void onConnectionChanged(boolean isConnected);


    /**
     * 根据当前设置调用回调的 onAttach 或 onDetach
     *
     * @param context  Context
     * @param view     传给回调的对象
     * @param callback 回调接口
     * @param <T>      对象类型
     */
    public static <T extends androidx.viewbinding.ViewBinding> void dispatchCallback(Context context, T view, AttachCallback<T> callback) {
        // Reads the saved night-mode flag on every call, not the isDarkTheme of any style
        // instance. It is static, so it works without building a style.
        boolean isNight = AppPreferences.getInstance(context).isNightMode();
        if (isNight) {
            callback.onAttach(view);
        } else {
            callback.onDetach(view);
        }
    }
}
