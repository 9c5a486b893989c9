package verify;

import integrity.IntegrityChecker;

/** The integrity-check helper under the name that its callers use. */
public final class PackageVerifier extends IntegrityChecker {
}
