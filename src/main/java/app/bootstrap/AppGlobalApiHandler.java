/*
 * Serves one message channel for a native key/value API. The incoming message is a list whose
 * first element is the key: variant 0 removes that key, and any other variant reads its string
 * value. Each call's outcome, or any Throwable it raises, is passed through Preconditions2 and
 * sent back as a single reply.
 */
package app.bootstrap;

import io.flutter.plugin.common.BasicMessageChannel;
import com.lib.flutter.encrypt.NativeAppGlobalApi;
import common.Strings;
import util.Preconditions2;

import java.util.List;

public final class AppGlobalApiHandler implements BasicMessageChannel.MessageHandler<Object> {
    public final int variant;
    public final NativeAppGlobalApi api;

    public AppGlobalApiHandler(NativeAppGlobalApi nativeAppGlobalApi, int i) {
        this.variant = i;
        this.api = nativeAppGlobalApi;
    }

    @Override
    public final void onMessage(Object obj, BasicMessageChannel.Reply<Object> result) {
        List list;
        switch (this.variant) {
            case 0:
                NativeAppGlobalApi api2 = this.api;
                Strings.combine("", "");
                Preconditions2.checkNotNull(obj, Strings.combine("",
        ""));
                // The key is the first list element cast to String. An empty list or a non-String
                // element throws here, outside the try, so no reply is sent.
                Object first = ((List) obj).get(0);
                Preconditions2.checkNotNull(first, Strings.combine("", ""));
                String key = (String) first;
                try {
                    api2.remove(key);
                    // Removal gives no value back, so null is wrapped as the result.
                    list = Preconditions2.wrapResult(null);
                } catch (Throwable e) {
                    list = Preconditions2.wrapError(e);
                }
                result.reply(list);
                return;
            default:
                NativeAppGlobalApi nativeAppGlobalApi = this.api;
                Strings.combine("", "");
                Preconditions2.checkNotNull(obj, Strings.combine("",
        ""));
                Object first2 = ((List) obj).get(0);
                Preconditions2.checkNotNull(first2, Strings.combine("", ""));
                String key2 = (String) first2;
                try {
                    list = Preconditions2.wrapResult(nativeAppGlobalApi.getString(key2));
                } catch (Throwable e) {
                    list = Preconditions2.wrapError(e);
                }
                result.reply(list);
                return;
        }
    }
}
