package security;

import integrity.IntegrityChecker;

/** The integrity-check helper under the name that its callers use. */
public final class SignatureVerifier extends IntegrityChecker {
}
