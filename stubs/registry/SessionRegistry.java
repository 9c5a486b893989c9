// Stand-in for an internal of the IAB Open Measurement (OMID) copy bundled in the Vungle SDK, which is not served
// (the app names it under this package): only the members the app calls.
package registry;

import java.util.ArrayList;
import java.util.Collection;

import session.TrackedView;

/** The ad sessions being measured (none are started here). */
public class SessionRegistry {
    public static final SessionRegistry instance = new SessionRegistry();

    private final ArrayList<TrackedView> sessions = new ArrayList<>();

    public Collection<TrackedView> getSessions() {
        return sessions;
    }
}
