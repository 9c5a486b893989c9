/*
 * Declares a string key-value store contract for get, check, put and remove. Its companion holds a
 * lazily created StandardMessageCodec.
 */
package com.lib.flutter.encrypt

import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

interface NativeAppGlobalApi {
    fun getString(key: String): String?

    fun containsKey(key: String): Boolean

    fun putString(key: String, value: String)

    fun remove(key: String)


    companion object {
        /** The codec used by NativeAppGlobalApi.  */
        val codec: MessageCodec<Any?> by lazy {
            StandardMessageCodec()
        }
    }
}
