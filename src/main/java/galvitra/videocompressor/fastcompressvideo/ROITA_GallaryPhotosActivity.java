/*
 * Shows one album's videos in a grid and sends a tapped video to the converter. The adapter and
 * the click handler both read the shared static ROITA_Utils.cursorData, so a grid position is used
 * directly as an index into that list. The list must hold this album's videos before onCreate
 * runs, or the grid and the tapped video will not match. Thumbnails come from the static imgLoader
 * of ROITA_GallaryListActivity.
 */
package galvitra.videocompressor.fastcompressvideo;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.adapter.ROITA_GridPhotoAdapter;
import com.model.ROITA_MediaObject;
import com.utils.ROITA_Utils;

import java.io.File;

/**
 * Shows the videos of one album, loaded into ROITA_Utils.cursorData by ROITA_GallaryListActivity,
 * as a grid. Tapping a video opens ROITA_VideoConvert with the extras it reads.
 */
public class ROITA_GallaryPhotosActivity extends AppCompatActivity {

    GridView gridView;
    ImageView btnBack;
    TextView txtAlbumName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, which comes later in this
        // method; Android rejects the request once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.roita_activity_gallary_photos);

        txtAlbumName = (TextView) findViewById(R.id.txtAlbumName);
        // The title is read under the key "AlubumName" exactly as written, so the sender must use
        // the same key or getStringExtra returns null and the title stays blank.
        txtAlbumName.setText(getIntent().getStringExtra("AlubumName"));
        gridView = (GridView) findViewById(R.id.gridView);
        gridView.setAdapter(new ROITA_GridPhotoAdapter(this, ROITA_Utils.cursorData, ROITA_GallaryListActivity.imgLoader));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ROITA_MediaObject video = ROITA_Utils.cursorData.get(position);
                Intent intent = new Intent(ROITA_GallaryPhotosActivity.this, ROITA_VideoConvert.class);
                // The name is the last path element, e.g. a path ending in DCIM/Holiday/beach.mp4
                // gives "beach.mp4"; "original_path" and "path" both get the same file here.
                intent.putExtra("name", new File(video.getPath()).getName());
                intent.putExtra("original_path", video.getPath());
                intent.putExtra("path", video.getPath());
                intent.putExtra("size", video.getsize());
                startActivity(intent);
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
