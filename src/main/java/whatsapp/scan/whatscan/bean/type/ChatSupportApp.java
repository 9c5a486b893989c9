package whatsapp.scan.whatscan.bean.type;

/**
 * The messenger whose notifications are kept; dbValue is what the chatPackage column stores.
 */
public enum ChatSupportApp {
    WhatsApp(1, "com.whatsapp");

    public final int dbValue;
    public final String packageName;

    ChatSupportApp(int dbValue, String packageName) {
        this.dbValue = dbValue;
        this.packageName = packageName;
    }

    public String getDbValue() {
        return String.valueOf(dbValue);
    }
}
