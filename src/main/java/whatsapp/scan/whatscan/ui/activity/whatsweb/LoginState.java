package whatsapp.scan.whatscan.ui.activity.whatsweb;

/**
 * Login state of the web client: not known yet, logged in, logged out.
 */
public enum LoginState {
    DEFAULT,
    LOGIN,
    UN_LOGIN
}
