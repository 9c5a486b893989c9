package integrity;

/** The integrity-check helper under the name that its callers use. */
public final class IntegrityCheck extends IntegrityChecker {
}
