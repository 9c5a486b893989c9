// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.utils.Debuger (the library can't be had):
// the switch of the player's debug log. The stand-in player writes no debug log.
package com.shuyu.gsyvideoplayer.utils;

public class Debuger {
    private static boolean debug = false;

    public static void disable() {
        debug = false;
    }
}
