/*
 * Shows the videos whose MediaStore path contains the app's folder name in a RecyclerView, newest
 * first, and lets the user filter them from the action bar. onCreate makes sure the folder exists,
 * sets up the image loader and starts loadCursordata. That task fills the static videoDataList off
 * the UI thread, then builds the static mAdapter on it. Search filtering goes through mAdapter, so
 * it works only after the task has finished. callIntent opens ROITA_PlayVideo for a list position.
 */
package galvitra.videocompressor.fastcompressvideo;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.adapter.ROITA_MycreationListRecycleAdapter;
import com.model.ROITA_VideoData;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.utils.ROITA_Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

@SuppressLint("NewApi")
public class ROITA_MyCreationActivity extends AppCompatActivity {

    ListView list;
    ImageLoader imgLoader;
    ImageView btnBack;
    File folder;
    EditText edtSeach;
    /**
     * Static and replaced with a new empty list on each onCreate, so positions always refer to the
     * most recently loaded list.
     */
    public static ArrayList<ROITA_VideoData> videoDataList;
    /**
     * Static; stays null until loadCursordata.onPostExecute runs, and handleMenuSearch's filter
     * calls depend on it.
     */
    public static ROITA_MycreationListRecycleAdapter mAdapter;
    RecyclerView myRecycleView;
    Toolbar mToolbar;

    private MenuItem mSearchAction;

    /**
     * Tracks which branch handleMenuSearch takes next; each call flips it.
     */
    Boolean isSearchOpened = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.roita_activity_mycreation_new);

        createFolderProject();

        findById();

        String foldername=getResources().getString(R.string.foldername);
        folder = new File(Environment.getExternalStorageDirectory() + "/" + foldername);
        if (!folder.exists()) {
            folder.mkdirs();
        }

        initImageLoader();
        videoDataList = new ArrayList<ROITA_VideoData>();
        // The query runs in doInBackground, so the list appears only once onPostExecute attaches
        // the adapter.
        new loadCursordata().execute();

        btnBack=(ImageView)findViewById(R.id.btnBack);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Builds the same external-storage path as onCreate and creates any missing directories with
     * mkdirs.
     */
    void createFolderProject()
    {
        String foldername=getResources().getString(R.string.foldername);
        String path =Environment.getExternalStorageDirectory().getPath() + "/" + foldername;
        File file1 = new File(path);
        if (!file1.exists()) {
            file1.mkdirs();
        }
    }


    /**
     * Gives the RecyclerView a vertical linear layout; setAdapter is called later, in
     * loadCursordata.
     */
    void findById() {
        myRecycleView = (RecyclerView) findViewById(R.id.recycler_view1);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        myRecycleView.setLayoutManager(mLayoutManager);
    }

    /**
     * Toggles between the normal title and an EditText search bar in the action bar, keyed on
     * isSearchOpened, and swaps the menu icon to match.
     */
    protected void handleMenuSearch(){
        ActionBar action = getSupportActionBar(); //get the actionbar

        if(isSearchOpened){ //test if the search is open

            Log.e("","search open");
            // The keyboard is hidden through whichever view currently has focus; with none
            // focused, that step is skipped.
            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            action.setDisplayShowCustomEnabled(false); //disable a custom view inside the actionbar
            action.setDisplayShowTitleEnabled(true); //show the title in the action bar

            //add the search icon in the action bar
            mSearchAction.setIcon(getResources().getDrawable(R.drawable.ic_search));
            // Returning false lets the click continue to onOptionsItemSelected, so a later tap
            // first clears the filter and then reopens search through handleMenuSearch.
            mSearchAction.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    mAdapter.filter("");
                    return false;
                }
            });

            isSearchOpened = false;

        } else { //open the search entry

            Log.e("","search close");

            action.setDisplayShowCustomEnabled(true); //enable it to display a custom view
            // A fresh custom view is inflated on each open, so each open gets its own EditText and
            // its own TextWatcher below.
            action.setCustomView(R.layout.roita_search_bar);//add the custom view
            action.setDisplayShowTitleEnabled(false); //hide the title

            edtSeach = (EditText)action.getCustomView().findViewById(R.id.edtSearch); //the text editor
            edtSeach.requestFocus();

            InputMethodManager imgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imgr.showSoftInput(edtSeach, InputMethodManager.SHOW_IMPLICIT);
            //filter the list whenever the search text changes
            edtSeach.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable s) {
                    // The query is lowercased with the default locale before it reaches the
                    // adapter, e.g. "Trip" becomes "trip".
                    String text = edtSeach.getText().toString().toLowerCase(Locale.getDefault());
                    mAdapter.filter(text);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });

            mSearchAction.setIcon(getResources().getDrawable(R.drawable.ic_close));

            isSearchOpened = true;
        }
    }

    /**
     * Fills videoDataList from MediaStore and returns true when the query matched at least one
     * row, even if every row is later skipped for its size.
     */
    private boolean getVideoList() {
        boolean isVideoAvailable = false;
        String foldername= getResources().getString(R.string.foldername);
        final Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        final String[] projection = { MediaStore.Video.VideoColumns._ID,
                MediaStore.Video.VideoColumns.DATA,
                MediaStore.Video.VideoColumns.DISPLAY_NAME,
                MediaStore.Audio.AudioColumns.DURATION, MediaStore.Video.VideoColumns.DATE_ADDED, MediaStore.Video.Media.SIZE };
        final String whereClause = MediaStore.Video.Media.DATA + " like ? ";
        // LIKE with % on both sides matches the folder name anywhere in the path, not only as a
        // whole directory: "/sdcard/Name/a.mp4" and "/sdcard/Name2/b.mp4" both match "Name".
        final String[] selectionArgs = new String[] { "%" + foldername + "%" };
        // Newest rows come first, so position 0 is the most recently added video.
        final String sortOrder = MediaStore.Video.Media.DATE_ADDED + " DESC";
        final Cursor ecursor = managedQuery(uri, projection, whereClause,
                selectionArgs, sortOrder);
        int count = ecursor.getCount();
        if (count > 0) {
            isVideoAvailable = true;
            // The cursor must be moved to the first row before it is read; each pass then reads
            // one row and advances with moveToNext.
            ecursor.moveToFirst();
            for (int i = 0; i < count; i++) {
                String videoId = ROITA_Utils.getLong(ecursor);
                // Appending the row id to the video content URI gives a per-row URI, stored as a
                // string in ROITA_VideoData.
                Uri mediaUri = Uri.withAppendedPath(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoId);
                String title = ecursor.getString(ecursor
                        .getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DISPLAY_NAME));
                final String videoFullPath = ecursor.getString(ecursor
                        .getColumnIndex(MediaStore.Video.VideoColumns.DATA));
                String videoDuration = ROITA_Utils.getTime(ecursor,
                        MediaStore.Audio.AudioColumns.DURATION);
                String size = ecursor.getString(ecursor
                        .getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));

                // Zero-byte rows and rows with no size yet are skipped, so list positions can
                // differ from cursor row positions.
                if(size != null && Long.parseLong(size)>0) {
                    ROITA_VideoData vi = new ROITA_VideoData(title, mediaUri.toString(),
                            videoFullPath, videoDuration,size);
                    videoDataList.add(vi);
                }
                ecursor.moveToNext();
            }
            return isVideoAvailable;
        } else {
            return isVideoAvailable;
        }
    }

    /**
     * Sets shared defaults for image loads: memory and disk caching, RGB_565 bitmaps (2 bytes per
     * pixel instead of the 4 of ARGB_8888), and a 400 ms fade-in.
     */
    private void initImageLoader() {
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory()
                .cacheOnDisc()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(
                        new FadeInBitmapDisplayer(400)).build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext())
                .memoryCache(new WeakMemoryCache()).defaultDisplayImageOptions(defaultOptions)
                .build();

        // ImageLoader is a process-wide singleton; this instance is handed to the adapter in
        // onPostExecute.
        imgLoader = ImageLoader.getInstance();
        imgLoader.init(config);
    }

    /**
     * Shows a non-cancelable progress dialog, runs getVideoList on a worker thread, then on the UI
     * thread dismisses the dialog and attaches the adapter.
     */
    class loadCursordata extends AsyncTask<Void, Void, Boolean> {
        Cursor ecursor = null;
        ProgressDialog pd = null;

        @Override
        protected void onPreExecute() {
            pd = new ProgressDialog(ROITA_MyCreationActivity.this);
            pd.setMessage("Loading Audio...");
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            getVideoList();
            // The return value of getVideoList is dropped, so onPostExecute builds the adapter
            // even when the list is empty.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            // The isShowing check keeps dismiss from running on a dialog that is no longer shown.
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
            // Created on the UI thread only after the list is fully filled, so the adapter sees
            // the final contents.
            mAdapter=new ROITA_MycreationListRecycleAdapter(ROITA_MyCreationActivity.this,videoDataList,imgLoader);
            myRecycleView.setAdapter(mAdapter);
        }
    }

    /**
     * position must be an index into videoDataList, which can differ from the cursor row because
     * of skipped zero-size rows; an index out of range throws.
     */
    public void callIntent(int position) {
        Intent intent = new Intent(ROITA_MyCreationActivity.this, ROITA_PlayVideo.class);
        intent.putExtra("position", position);
        intent.putExtra("activity", "main");
        intent.putExtra("name", videoDataList.get(position).getVideoName());
        intent.putExtra("original_path",videoDataList.get(position).getvideoPath());
        // Both "original_path" and "path" carry the same file path.
        intent.putExtra("path", videoDataList.get(position).getvideoPath());
        // Prefixing with an empty string turns the size into a string extra whatever type getsize
        // returns.
        intent.putExtra("csize",""+videoDataList.get(position).getsize());
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu items for use in the action bar
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.mycreation_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Refreshed each time the menu is prepared, so handleMenuSearch must not run before this
        // has set mSearchAction.
        mSearchAction = menu.findItem(R.id.action_search);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id==R.id.action_search){
            handleMenuSearch();
        }
        // Calling super runs after the search toggle; it does not undo the toggle.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        // Back press closes the screen directly, the same as the btnBack listener.
        finish();
    }
}
