/*
 * Stand-in for the YouTube Android Player API, which no reachable registry serves: just the
 * members this app calls. The player is not rebuilt: the view shows the id of the video it loads.
 */
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * The activity a YouTubePlayerView lives in.
 */
public class YouTubeBaseActivity extends Activity {
}
