/*
 * Sends app-state notifications from native code to Dart. notifyAppState posts [hashCode,
 * isFirstLaunch] on a channel over the held messenger and runs callback when Dart replies.
 */
package com.lib.flutter.encrypt

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec
import common.Strings

class FlutterAppApi(val binaryMessenger: BinaryMessenger) {

    fun notifyAppState(
        hashCode: String, isFirstLaunch: Boolean,
        callback: () -> Unit
    ) {
        val channelName = Strings.decode("", "")
        val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
        // The reply value is ignored; callback runs whenever the channel invokes this reply.
        val channelReply = BasicMessageChannel.Reply<Any?> {
            callback()
        }
        channel.send(listOf(hashCode, isFirstLaunch), channelReply)


    }


    companion object {
        /**
         * Created on first use; the lifecycle callbacks reuse it.
         */
        val codec: MessageCodec<Any?> by lazy { StandardMessageCodec() }
    }
}
