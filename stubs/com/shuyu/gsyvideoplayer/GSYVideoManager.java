// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.GSYVideoManager (the library, a video
// renderer, is not available to this build). The stand-in players play nothing, so there is no
// playback to pause, resume or release; these calls close any fullscreen window a player opened.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private GSYVideoManager() {
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void releaseAllVideos() {
        StandardGSYVideoPlayer.closeFullscreen();
    }
}
