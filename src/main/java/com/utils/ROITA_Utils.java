/*
 * Static helpers shared by the app's screens: they convert drawables to bitmaps, turn a MediaStore
 * video cursor into ROITA_MediaObject lists, check connectivity, convert between pixels and dp,
 * read the screen size, build the app's storage folder path and read cursor columns by name. Two
 * static lists carry state between screens. The album list query refills adViewPosition to mark
 * where ad rows go. cursorData is cleared and then refilled with the chosen album's videos before
 * the next screen opens. Nothing here is synchronized.
 */
package com.utils;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;

import com.model.ROITA_MediaObject;
import com.model.ROITA_MediaType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import galvitra.videocompressor.fastcompressvideo.R;

public class ROITA_Utils {
    /**
     * Album indices that get an ad row after them; the album list query fills it with 0, 10, 20
     * and so on.
     */
    public static ArrayList<Integer> adViewPosition=new ArrayList<Integer>();
    /**
     * Videos of the album the user opened; the album screen clears it before adding, so it holds
     * one album at a time.
     */
    public static  ArrayList<ROITA_MediaObject>cursorData=new ArrayList<>();

    /**
     * A BitmapDrawable hands back its own bitmap. Any other drawable is drawn onto a new ARGB_8888
     * bitmap of its intrinsic size, which must be positive for createBitmap to accept it.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Without bounds the drawable has an empty rectangle and draws nothing.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }
    /**
     * Reads columns by position: 0 as the numeric id, 1 as the file path and 3 as the size text,
     * so the cursor's column order must match. A null cursor gives an empty list, and this method
     * closes the cursor once it has read it.
     */
    public static List<ROITA_MediaObject> extractMediaList(Cursor mCursor, ROITA_MediaType mediaType) {

        List<ROITA_MediaObject> mediaObjectList = new ArrayList<>();

        if (mCursor == null) {
            return mediaObjectList;
        }
        if (mCursor.moveToFirst()) {
            do {

                final String id = getLong(mCursor);
                Uri contentUri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                String path = mCursor.getString(1);
                String filesize=mCursor.getString(3);
                // File.lastModified gives 0 when the path is missing or unreadable, so such videos
                // get creation date 0.
                long creationDate=ROITA_Utils.getCreationDate(path);
                ROITA_MediaObject mediaObject = new ROITA_MediaObject(mCursor.getInt(0), path, contentUri.toString(), mediaType, creationDate, filesize);
                Log.d("myvidsize",filesize+"");
                mediaObjectList.add(mediaObject);
            } while (mCursor.moveToNext());
        }
        mCursor.close();
        return mediaObjectList;
    }

    /**
     * Returns the _ID column as decimal text, for appending to a content URI; throws
     * IllegalArgumentException when the cursor has no _ID column.
     */
    public static String getLong(Cursor cursor) {

        return "" + cursor.getLong(cursor
                .getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
    }

    private static long getCreationDate(String path) {
        File file = new File(path);
        return file.lastModified();
    }
    /**
     * True when the mobile or Wi-Fi network is connected or connecting. Other network types are
     * not checked, and any exception yields false.
     */
    public static boolean isInternetConnected(Context context) {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo mobileInfo = connectivity
                        .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiInfo = connectivity
                        .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                if (mobileInfo != null) {
                    if (mobileInfo.isConnectedOrConnecting()) {
                        return true;
                    }
                }

                if (wifiInfo != null) {
                    if (wifiInfo.isConnectedOrConnecting()) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Divides by densityDpi over 160 and truncates; at 480 dpi the factor is 3, so 300 px gives
     * 100 dp.
     */
    public static int pxToDp(float px) {
        float densityDpi = Resources.getSystem().getDisplayMetrics().densityDpi;
        return (int) (px / (densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Multiplies by the system density and truncates; with density 2.625, 16 dp gives 42 px.
     */
    public static int dpToPx(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
    /**
     * External storage root plus the folder name from resources; the main screen creates this
     * directory at start.
     */
    public static String getPath(Context context) {
        return Environment.getExternalStorageDirectory().getPath()+ "/" +context. getResources().getString(R.string.foldername);
    }
    /**
     * Passes the column's int value to ROITA_TimeUtils.toFormattedTime; throws if the column is
     * missing.
     */
    public static String getTime(Cursor cursor, String column) {
        return ROITA_TimeUtils.toFormattedTime(getInt(cursor, column));
    }
    public static int getInt(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(column));
    }

}
