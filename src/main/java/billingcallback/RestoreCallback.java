package billingcallback;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;

/** Told what a restore of purchases found. */
public interface RestoreCallback {
    void onRestoreSuccess(ArrayList<Purchase> result);

    void onRestoreFailed(String result);

    void onRestoreError(String error);
}
