// Stand-in for the AdTiming ad network: the video is watched to the end at once.
package com.adtiming;

public class AdTiming {
    public interface Listener {
        void onClosed(boolean rewarded);
    }

    public static void showRewardedVideo(Listener listener) {
        listener.onClosed(true);
    }
}
