/*
 * Empty interface whose companion holds a lazily created codec and a settable shared instance.
 */
package com.lib.flutter.encrypt

import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

interface NativeSplashApi {
    companion object {
        val codec: MessageCodec<Any?> by lazy {
            StandardMessageCodec()
        }
        /**
         * Null until assigned; callers must check before use.
         */
        var instance: NativeSplashApi?=null
    }
}
