/*
 * Full-screen video player started by an intent with a "url" extra; with no such extra nothing is
 * played and the screen stays blank.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.VideoCall;

import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.R;

/**
 * Plays the video at the "url" extra full screen.
 */
public class VideoCallActivity extends AppCompatActivity {
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_call);

        videoView = findViewById(R.id.videoView);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            videoView.setVideoURI(Uri.parse(url));
            // Called before the video is prepared; VideoView keeps the request and begins playback
            // once the stream is ready.
            videoView.start();
        }
    }
}
