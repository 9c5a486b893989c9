package whatsapp.scan.whatscan.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * Tells why the app needs a permission (camera, microphone, storage) and leads the user to grant it.
 * Its state: 0 = denied, ask again (confirm asks Android for it); 1 = denied for good (confirm opens the
 * app's settings page); 2 = granted (confirm closes the dialog).
 */
public class PermissionRequireDialog extends Dialog {

    /** When the app last asked Android for a permission: an answer that comes back at once was never shown. */
    public static long lastRequestTime;

    public enum PermissionType {
        CAMERA("android.permission.CAMERA", 107, R.string.permission_camera_title, R.string.permission_camera_content),
        AUDIO("android.permission.RECORD_AUDIO", 108, R.string.permission_audio_title, R.string.permission_audio_content),
        STORAGE("android.permission.WRITE_EXTERNAL_STORAGE", 102, R.string.permission_storage_title, R.string.permission_storage_content);

        public final String permission;
        public final int requestCode;
        public final int titleRes;
        public final int contentRes;
        /** A text that a screen puts in place of the usual explanation; 0 for none. */
        public int forceContent;

        PermissionType(String permission, int requestCode, int titleRes, int contentRes) {
            this.permission = permission;
            this.requestCode = requestCode;
            this.titleRes = titleRes;
            this.contentRes = contentRes;
        }
    }

    /** Told when the user confirms (with the permission's name) or cancels. */
    public interface Callback {
        void onConfirm(String name);

        void onCancel();
    }

    /** The same, named after what the screen does with it: keeps the permission, or learns of the dismissal. */
    public interface Listener extends Callback {
        void onPermission(String permission);

        void onDismiss();

        @Override
        default void onConfirm(String name) {
            onPermission(name);
        }

        @Override
        default void onCancel() {
            onDismiss();
        }
    }

    public static class Builder {
        public final Context context;
        public Callback listener;
        public boolean cancelable;

        public Builder(Context context) {
            this.context = context;
        }

        public PermissionRequireDialog build() {
            PermissionRequireDialog dialog = new PermissionRequireDialog(context);
            dialog.callback = listener;
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            return dialog;
        }
    }

    public Callback callback;
    public int state;
    public PermissionType permissionType = PermissionType.CAMERA;
    /** The dialog's view, there once the dialog has been created. */
    public View binding;
    public TextView titleView;
    public TextView messageView;
    public TextView confirmView;

    public PermissionRequireDialog(Context context) {
        super(context);
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
    }

    public void setup(int mode, PermissionType type) {
        state = mode;
        permissionType = type;
        if (binding != null) {
            updateContent();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LayoutInflater.from(getContext()).inflate(R.layout.dialog_permission_require, null, false);
        setContentView(binding);
        titleView = binding.findViewById(R.id.tv_permission_title);
        messageView = binding.findViewById(R.id.tv_permission_content);
        confirmView = binding.findViewById(R.id.tv_permission_confirm);
        confirmView.setOnClickListener(v -> confirm());
        binding.findViewById(R.id.tv_permission_cancel).setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.onCancel();
            }
        });
        updateContent();
    }

    /** Puts the texts of the current type and state in the dialog. */
    public void updateContent() {
        PermissionType type = permissionType;
        titleView.setText(type.titleRes);
        if (state == 2) {
            messageView.setText(R.string.permission_granted_content);
            confirmView.setText(R.string.action_ok);
        } else {
            messageView.setText(type.forceContent != 0 ? type.forceContent : type.contentRes);
            confirmView.setText(state == 1 ? R.string.permission_go_settings : R.string.permission_allow);
        }
    }

    public final void confirm() {
        dismiss();
        if (state == 2) {
            return;
        }
        Context context = getContext();
        if (state == 1) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (getOwnerActivity() != null) {
            lastRequestTime = System.currentTimeMillis();
            ActivityCompat.requestPermissions(getOwnerActivity(), new String[]{permissionType.permission},
                    permissionType.requestCode);
        }
        if (callback != null) {
            callback.onConfirm(permissionType.permission);
        }
    }
}
