/*
 * Invokes a stored Provider once a channel reply arrives and discards the reply value. Variant 0
 * and any other variant run the same requireNotNull check and invoke.
 */
package app.bootstrap;

import io.flutter.plugin.common.BasicMessageChannel;
import common.Strings;
import functions.Provider;
import util.Preconditions2;

public final class ReplyCallback implements BasicMessageChannel.Reply<Object> {
    public final int variant;
    public final Provider action;

    /**
     * The int only picks a switch branch in reply and has no other effect.
     */
    public ReplyCallback(Provider provider, int i) {
        this.variant = i;
        this.action = provider;
    }

    @Override
    public final void reply(Object obj) {
        switch (this.variant) {
            case 0:
                Provider action = this.action;
                Preconditions2.requireNotNull(action, Strings.combine("",
        ""));
                action.invoke();
                return;
            default:
                Provider action2 = this.action;
                Preconditions2.requireNotNull(action2, Strings.combine("",
        ""));
                action2.invoke();
                return;
        }
    }
}
