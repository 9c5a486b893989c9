// Stand-in for an internal of the IAB Open Measurement (OMID) copy bundled in the Vungle SDK, which is not served
// (the app names it under this package): only the members the app calls.
package viewability;

/** Receives the views a tracker walks. */
public interface ViewListener {
}
