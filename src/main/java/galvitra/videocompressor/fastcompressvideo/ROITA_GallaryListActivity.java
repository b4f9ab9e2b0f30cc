/*
 * Shows the device's video albums and opens the chosen one. onCreate sets up the shared image
 * loader, clears the static album list and starts loadVideo. Its background step runs
 * getPhotoList, which queries one row per bucket, counts each bucket's videos and builds
 * arrayListAlbums, adding ad entries when a network is up. onPostExecute then binds the list to
 * ROITA_GallarylistAdapter. A tap fills ROITA_Utils.cursorData with that bucket's videos, starts
 * ROITA_GallaryPhotosActivity with the bucket name and closes this screen; the current instance is
 * kept in a static field that gallary() returns.
 */
package galvitra.videocompressor.fastcompressvideo;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.adapter.ROITA_GallarylistAdapter;
import com.model.ROITA_GalleryPhotoAlbum;
import com.model.ROITA_MediaType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.utils.ROITA_Utils;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class ROITA_GallaryListActivity extends AppCompatActivity {

    /**
     * Shared image loader, configured in initImageLoader and handed to the adapter.
     */
    public static ImageLoader imgLoader;
    public static Uri images;
    ListView listView;
    ROITA_GallarylistAdapter adapter;
    ImageView btnBack;
    ProgressDialog pd = null;
    private Toolbar toolbar;
    /**
     * Album rows in display order, real albums and ad entries mixed.
     */
    public static ArrayList<ROITA_GalleryPhotoAlbum> arrayListAlbums = new ArrayList<>();
    public static ROITA_GallaryListActivity gallaryList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.roita_activity_gallary_list);

        initImageLoader();
        listView=(ListView)findViewById(R.id.listView);
        gallaryList = this;
        // The list is static and outlives earlier instances, so it is cleared before reloading;
        // otherwise albums would be listed twice.
        ROITA_GallaryListActivity.arrayListAlbums.clear();
        new loadVideo().execute();
        btnBack=(ImageView)findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    public static ROITA_GallaryListActivity gallary() {
        return ROITA_GallaryListActivity.gallaryList;
    }

    /**
     * Builds default display options that cache images in memory and on disk and clear each view
     * before its image loads, then initializes the ImageLoader singleton with them.
     */
    private void initImageLoader() {
        imgLoader = ImageLoader.getInstance();
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisc(true)
                .resetViewBeforeLoading(true).build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(defaultOptions)
                .build();
        imgLoader.init(config);
    }

    /**
     * albumid counts only albums with a non-empty name and is compared with adViewPosition to
     * decide where ad rows go.
     */
    private void getPhotoList() {
        int albumid = 0;

        String[] projection ={
                MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.DATE_TAKEN,
                MediaStore.Video.VideoColumns.DATA,
                MediaStore.Video.VideoColumns._ID,
                MediaStore.Video.VideoColumns.SIZE};
        images = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        Log.v("uri6", images + "");

        // Selection is wrapped so the provider's query becomes a GROUP BY on bucket id and name
        String selection = "1) GROUP BY 1,(2";
        String[] selectionArgs = null;
        // Orders the grouped buckets by their newest video's date taken, most recent first.
        String sortOrder = "MAX(datetaken) DESC";
        Cursor cursor = this.getContentResolver().query(images, projection, selection, selectionArgs, sortOrder);
        ROITA_Utils.adViewPosition.clear();
        // Fills positions 0, 10, 20 and so on until a value passes the bucket count; with 25
        // buckets the list is 0, 10, 20, 30.
        int x = 0;
        for (int i = 0; i < cursor.getCount(); i++) {
            ROITA_Utils.adViewPosition.add(x);
            if (x > cursor.getCount())
                break;
            x = x + 10;
        }
        if (cursor.moveToFirst()) {
            String bucketdisplayName;
            String bucketdata;
            String bucketdate;
            long bucketid;

            int photoLocation = cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
            int photoLocationDate = cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN);
            int photoPath = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA);
            int photoalbumId = cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID);
            int vid = cursor.getColumnIndex(MediaStore.Video.VideoColumns._ID);
            do {
                bucketdisplayName = cursor.getString(photoLocation);
                bucketdate = cursor.getString(photoLocationDate);
                bucketdata = cursor.getString(photoPath);
                int videoid =cursor.getInt(vid);

                Uri uri= Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,Integer.toString(videoid) );

                bucketid = cursor.getInt(photoalbumId);
                // Buckets with a null or empty name are skipped and do not advance albumid.
                if (bucketdisplayName != null && bucketdisplayName.length() > 0) {
                    ROITA_GalleryPhotoAlbum objAlbum = new ROITA_GalleryPhotoAlbum();
                    objAlbum.setbucketId(bucketid);
                    objAlbum.setbucket(bucketdisplayName);
                    objAlbum.setdate(bucketdate);
                    objAlbum.setdata(bucketdata);
                    objAlbum.setUri(uri.toString());
                    objAlbum.setad(false);
                    // Counted by a second query per bucket, so loading costs one extra query for
                    // each album.
                    int totalCount = photoCountByAlbum(bucketdisplayName);
                    objAlbum.setTotalCount(totalCount);
                    Log.d("contrd", bucketdisplayName + "");
                    arrayListAlbums.add(objAlbum);

                    // An ad row is added right after albums 0, 10, 20 and so on, only while a
                    // mobile or Wi-Fi network is up. It copies the album's fields without a URI
                    // and is flagged with setad(true).
                    if (ROITA_Utils.isInternetConnected(this)) {
                        if (ROITA_Utils.adViewPosition.contains(albumid)) {
                            ROITA_GalleryPhotoAlbum objAlbum1 = new ROITA_GalleryPhotoAlbum();
                            objAlbum1.setbucketId(bucketid);
                            objAlbum1.setbucket(bucketdisplayName);
                            objAlbum1.setdate(bucketdate);
                            objAlbum1.setdata(bucketdata);
                            int totalCount1 = photoCountByAlbum(bucketdisplayName);
                            objAlbum1.setTotalCount(totalCount1);
                            objAlbum1.setad(true);
                            arrayListAlbums.add(objAlbum1);
                        }
                    }
                    albumid += 1;
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * Matches on display name rather than bucket id, so buckets sharing a name are counted
     * together. Returns 0 when nothing matches or the query throws.
     */
    private int photoCountByAlbum(String bucketdisplayName) {
        int photoCount = 0;
        try {
            String selection = MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " = ?";
            Cursor cursor = this.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, selection, new String[]{bucketdisplayName}, MediaStore.Video.Media.DATE_TAKEN + " DESC");
            if (cursor.getCount() > 0) {
                photoCount = cursor.getCount();
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return photoCount;
    }
    /**
     * Appends the bucket's videos, newest first, to ROITA_Utils.cursorData. extractMediaList reads
     * columns 0, 1 and 3 of this all-columns cursor by position, and a failure during extraction
     * leaves cursorData unchanged.
     */
    private void initPhotoImages(String bucketName) {

        try {

            String selection = MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " = ?";
            Cursor cursor = this.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, selection, new String[]{bucketName}, MediaStore.Video.Media.DATE_TAKEN + " DESC");
            if (cursor.getCount() > 0)
            {
                ROITA_Utils.cursorData.addAll(ROITA_Utils.extractMediaList(cursor, ROITA_MediaType.VIDEO));
                Log.d("cursorsize", ROITA_Utils.cursorData.size()+"");
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class loadVideo extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            // The non-cancelable dialog keeps the user from acting until onPostExecute dismisses
            // it.
            pd = new ProgressDialog(ROITA_GallaryListActivity.this);
            pd.setMessage("Loading...");
            pd.setCancelable(false);
            pd.setCanceledOnTouchOutside(false);
            pd.show();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Runs off the main thread; onPostExecute does not use the returned value.
            getPhotoList();
            return null;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            pd.dismiss();
            // Runs on the main thread after getPhotoList has filled arrayListAlbums, so the
            // adapter gets the full list.
            adapter = new ROITA_GallarylistAdapter(getApplicationContext(), arrayListAlbums,imgLoader);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Cleared first so cursorData holds only this album. initPhotoImages runs
                    // synchronously here, so the data is ready before the next screen starts.
                    ROITA_Utils.cursorData.clear();
                    // An ad row carries its album's name, so tapping it opens that same album.
                    initPhotoImages(arrayListAlbums.get(position).getbucket());
                    Intent intent = new Intent(getApplicationContext(), ROITA_GallaryPhotosActivity.class);
                    // The receiving screen must read this same key spelling.
                    intent.putExtra("AlubumName", arrayListAlbums.get(position).getbucket());
                    startActivity(intent);
                    finish();
                }
            });

        }}
}
