/*
 * Declares no members of its own and adds nothing to ResultCallback.
 */
package ads2;

public interface InitCallback extends ResultCallback {
}
