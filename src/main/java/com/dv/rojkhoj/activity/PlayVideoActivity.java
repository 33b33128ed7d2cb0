/*
 * Plays one video with the platform VideoView and MediaController. It closes at once with a toast
 * when the path extra is absent or empty.
 */
package com.dv.rojkhoj.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.dv.rojkhoj.R;
import com.dv.rojkhoj.common.Url;

/**
 * Plays a posted video. The extra "sVideoURL" is the stored path relative to Url.Image_Base_URL.
 */
public class PlayVideoActivity extends AppCompatActivity {
    VideoView playerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        this.setTitle("Play Video");

        String sVideoURL = getIntent().getStringExtra("sVideoURL");
        if (sVideoURL == null || sVideoURL.isEmpty()) {
            Toast.makeText(this, "Video Not Found", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        playerView = findViewById(R.id.playerView);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(playerView);
        playerView.setMediaController(mediaController);
        // The stored path is appended to the base with no separator added, so any slash between
        // them must already be in one of the two strings.
        playerView.setVideoURI(Uri.parse(Url.Image_Base_URL + sVideoURL));
        playerView.requestFocus();
        // Called right after setting the Uri; VideoView begins playback once the stream has been
        // prepared.
        playerView.start();
    }
}
