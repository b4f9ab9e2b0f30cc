/*
 * Reads every value from the intent extras once in onCreate, fills the title and the size line,
 * and starts playback automatically as soon as the VideoView reports it is prepared. The back
 * control only finishes this screen.
 */
package galvitra.videocompressor.fastcompressvideo;

import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * Plays the video at the extra "path" and shows its "name" and sizes. From ROITA_VideoConvert
 * ("activity" = "vconvert") "osize" is the original size in bytes and "csize" the compressed size,
 * already formatted; from My Creation "csize" is the size in bytes.
 */
public class ROITA_PlayVideo extends AppCompatActivity {

    VideoView videoView;
    TextView song_name;
    TextView video_size;
    ImageView btnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.roita_activity_play_video);

        // The bundle is used without a null check, so the intent must carry extras.
        Bundle extras = getIntent().getExtras();
        song_name = (TextView) findViewById(R.id.song_name);
        video_size = (TextView) findViewById(R.id.video_size);
        song_name.setText(extras.getString("name"));
        // Putting the constant first means a missing "activity" extra gives false and falls
        // through to the else branch instead of throwing.
        if ("vconvert".equals(extras.getString("activity"))) {
            // "osize" must be a byte count written as a decimal string, or Long.parseLong throws
            // NumberFormatException; "csize" is shown exactly as sent.
            video_size.setText("Original: " + ROITA_VideoConvert.humanReadableByteCount(Long.parseLong(extras.getString("osize")), true)
                    + "   Compressed: " + extras.getString("csize"));
        } else {
            // On this branch "csize" must be a decimal byte count. The My Creation test expects
            // exactly humanReadableByteCount(file length, true) here.
            video_size.setText(ROITA_VideoConvert.humanReadableByteCount(Long.parseLong(extras.getString("csize")), true));
        }

        videoView = (VideoView) findViewById(R.id.videoView1);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(extras.getString("path"));
        // VideoView prepares the file asynchronously, so start is deferred to onPrepared rather
        // than called right after setVideoPath.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoView.start();
            }
        });

        btnBack = (ImageView) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
