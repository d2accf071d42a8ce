/*
 * Plays one video full screen with the YouTube Android Player API. The video data comes from the
 * "MyClass" serializable extra, and the player view is initialized with the API key string
 * resource. On success, the listener loads the value returned by getVideoUrl.
 */
package com.jalrenix.lalitbaldaniya.activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.jalrenix.lalitbaldaniya.R;
import com.jalrenix.lalitbaldaniya.model.YoutubeVideoData;

/**
 * Extends YouTubeBaseActivity because a YouTubePlayerView has to be hosted by that kind of
 * activity.
 */
public class YouTubePlayerActivity extends YouTubeBaseActivity {

    private YouTubePlayerView youTubePlayerView;
    private YouTubePlayer.OnInitializedListener listener;
    private YoutubeVideoData youtubeVideoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_you_tube_player);
        // Read before initialize is called, because the success callback runs later and
        // dereferences it.
        youtubeVideoData = (YoutubeVideoData) getIntent().getSerializableExtra("MyClass");

        youTubePlayerView = findViewById(R.id.youTubePlayer);
        listener = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
                youTubePlayer.loadVideo(youtubeVideoData.getVideoUrl());
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

            }
        };
        youTubePlayerView.initialize(getResources().getString(R.string.youtube_api_key), listener);
    }
}
