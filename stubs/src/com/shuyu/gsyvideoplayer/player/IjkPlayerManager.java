// Stand-in for GSYVideoPlayer 7.0.x (not served): no ijk player is created, so the log level only is kept.
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager {
    private static int logLevel;

    public static void setLogLevel(int logLevel) {
        IjkPlayerManager.logLevel = logLevel;
    }
}
