// Stand-in for Google UMP consent (com.google.android.ump:user-messaging-platform), a service that is not
// rebuilt here: only the members the app calls. Consent answers, on the main looper, that no form is required.
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
