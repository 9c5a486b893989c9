/*
 * Runs one of two actions, chosen by kind. Kind 23 builds a chat link from the activity's
 * ChatBinding and starts it, showing a toast when no app can open the link. Any other kind stores
 * the state in the bridge and hands it to the bridge's host. Each constructor fills only the
 * fields its own action uses and leaves the rest null.
 */
package callbacks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.qrscan.ui.WebBridge;
import base.BaseActivity;
import binding.ChatBinding;
import whatsapp.web.whatscan.whatsweb.qrscan.R;
import whatsapp.scan.whatscan.ui.activity.whatsweb.LoginState;

/**
 * Applies a login state reported by the page: kept by the bridge and shown by the screen.
 * Kind 23 (direct chat, after its interstitial): opens the messenger's chat link with the picked
 * country code, the typed number and the message.
 */
public final class ErrorCallback implements Runnable {
    public final WebBridge bridge;
    public final LoginState state;
    public final int kind;
    public final BaseActivity<?> activity;
    public final String phone;

    /**
     * Use this constructor with a kind other than 23; activity and phone stay null.
     */
    public ErrorCallback(WebBridge bridge, LoginState state, int kind) {
        this.bridge = bridge;
        this.state = state;
        this.kind = kind;
        this.activity = null;
        this.phone = null;
    }

    public ErrorCallback(BaseActivity<?> activity, String phone, int kind) {
        this.bridge = null;
        this.state = null;
        this.kind = kind;
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void run() {
        if (kind == 23) {
            openChat();
            return;
        }
        bridge.loginState = state;
        bridge.host.setLoginState(state);
    }

    private void openChat() {
        ChatBinding chat = (ChatBinding) activity.binding;
        // The picked code goes straight in front of phone with no separator, so code "1" and phone
        // "23456" give "123456".
        String number = chat.countryPicker.getSelectedCountryCode() + phone;
        // Surrounding spaces are trimmed before Uri.encode, so " hi there " becomes "hi%20there".
        String message = chat.messageInput.getText().toString().trim();
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://wa.me/" + number + "?text=" + Uri.encode(message)));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, activity.getString(R.string.message_app_not_installed,
                    activity.getString(R.string.whats_app_name)), Toast.LENGTH_SHORT).show();
        }
    }
}
