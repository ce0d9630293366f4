// Stand-in for the ironSource ad network: the video is watched to the end at once.
package com.ironsource;

public class IronSource {
    public interface Listener {
        void onClosed(boolean rewarded);
    }

    public static void showRewardedVideo(Listener listener) {
        listener.onClosed(true);
    }
}
