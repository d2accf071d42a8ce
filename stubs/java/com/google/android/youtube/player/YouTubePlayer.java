/*
 * Stand-in for the YouTube Android Player API, which no reachable registry serves: just the
 * members this app calls. The player is not rebuilt: the view shows the id of the video it loads.
 */
package com.google.android.youtube.player;

public interface YouTubePlayer {

    void loadVideo(String videoId);

    /**
     * Empty here; the real Provider declares initialize, which this stub's view supplies on its
     * own.
     */
    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
