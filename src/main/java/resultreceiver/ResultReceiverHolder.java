/*
 * Parcelable wrapper that carries a result-receiver binder across processes. Writing creates a
 * local receiver on first use and writes its binder. Reading back takes the binder and uses the
 * in-process object when one exists; otherwise it uses a proxy that forwards calls to the remote
 * side.
 */
package resultreceiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class ResultReceiverHolder implements Parcelable {
    /**
     * CREATOR is the factory Android uses to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<ResultReceiverHolder> CREATOR = new Parcelable.Creator<ResultReceiverHolder>() {
        @Override
        public ResultReceiverHolder createFromParcel(Parcel in) {
            return new ResultReceiverHolder(in);
        }

        @Override
        public ResultReceiverHolder[] newArray(int size) {
            return new ResultReceiverHolder[size];
        }
    };
    public ResultReceiverInterface receiver;

    public class LocalResultReceiver extends ResultReceiverInterface.Stub {
    }

    public void onResult(int resultCode, Bundle resultData) {
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The lock makes concurrent writes create and share a single LocalResultReceiver instead
        // of each making its own binder.
        synchronized (this) {
            if (receiver == null) {
                receiver = new LocalResultReceiver();
            }
            out.writeStrongBinder(receiver.asBinder());
        }
    }

    public ResultReceiverHolder(Parcel in) {
        IBinder binder = in.readStrongBinder();
        ResultReceiverInterface result;
        // A null binder in the parcel leaves receiver null.
        if (binder == null) {
            result = null;
        } else {
            // Use the local implementation when the binder lives in this process, else wrap it in a proxy
            IInterface local = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            result = local != null && local instanceof ResultReceiverInterface
                    ? (ResultReceiverInterface) local
                    : new ResultReceiverInterface.Stub.Proxy(binder);
        }
        receiver = result;
    }
}
