package policy;

/** A screen told when the user accepts or withdraws the privacy policy. */
public interface PolicyStateListener {

    void onPolicyStateChanged(boolean isAccept);
}
