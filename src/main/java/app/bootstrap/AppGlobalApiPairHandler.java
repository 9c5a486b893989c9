/*
 * Serves one message channel for a native key/value API whose arguments come as a list. Variant 0
 * checks whether the key at index 0 exists, and any other variant stores the String at index 1
 * under that key. Results or caught Throwables are wrapped by Preconditions2 and answered with one
 * reply per message.
 */
package app.bootstrap;

import io.flutter.plugin.common.BasicMessageChannel;
import com.lib.flutter.encrypt.NativeAppGlobalApi;
import common.Strings;
import util.Preconditions2;

import java.util.List;

public final class AppGlobalApiPairHandler implements BasicMessageChannel.MessageHandler<Object> {
    public final int variant;
    public final NativeAppGlobalApi api;

    public AppGlobalApiPairHandler(NativeAppGlobalApi nativeAppGlobalApi, int i) {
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
                Object first = ((List) obj).get(0);
                Preconditions2.checkNotNull(first, Strings.combine("", ""));
                String key = (String) first;
                try {
                    list = Preconditions2.wrapResult(api2.containsKey(key));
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
                // The write variant needs a list of at least two elements. A shorter list or a
                // non-String entry fails on the reads below, before the try, and no reply is sent.
                List list2 = (List) obj;
                Object first2 = list2.get(0);
                Preconditions2.checkNotNull(first2, Strings.combine("", ""));
                String key2 = (String) first2;
                Object second = list2.get(1);
                Preconditions2.checkNotNull(second, Strings.combine("", ""));
                String value = (String) second;
                try {
                    nativeAppGlobalApi.putString(key2, value);
                    // Any result of the store call is not used, and null is wrapped as the reply
                    // value.
                    list = Preconditions2.wrapResult(null);
                } catch (Throwable e) {
                    list = Preconditions2.wrapError(e);
                }
                result.reply(list);
                return;
        }
    }
}
