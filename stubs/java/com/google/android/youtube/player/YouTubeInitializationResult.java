/*
 * Stand-in for the YouTube Android Player API, which no reachable registry serves: just the
 * members this app calls. The player is not rebuilt: the view shows the id of the video it loads.
 */
package com.google.android.youtube.player;

/**
 * Why initialization failed; the stand-in always succeeds.
 */
public enum YouTubeInitializationResult {
    /**
     * Only SUCCESS exists here, whereas the real enum also lists failure reasons such as
     * SERVICE_MISSING.
     */
    SUCCESS
}
