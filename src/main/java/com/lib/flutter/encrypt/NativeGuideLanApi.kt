/*
 * Empty interface whose companion holds a lazily created codec and a mutable global instance slot.
 */
package com.lib.flutter.encrypt

import io.flutter.plugin.common.StandardMessageCodec

interface NativeGuideLanApi {
    companion object {
        val codec: StandardMessageCodec by lazy {
            StandardMessageCodec()
        }
        /**
         * Null until assigned; readers must handle null.
         */
        var instance: NativeGuideLanApi?=null

    }
}
