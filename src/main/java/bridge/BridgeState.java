package bridge;

import functions.Provider;
import kotlin.Unit;

/** The action run when the Flutter side answers a start-up message: nothing more is to be done. */
public final class BridgeState implements Provider {
    public static final BridgeState INSTANCE = new BridgeState();

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
