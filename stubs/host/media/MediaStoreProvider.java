/*
 * Imitates Android's media provider with an in-memory SQLite table that is rescanned from the disk
 * before every query.
 */
package host.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for Android's media provider (authority "media"), a host program that Robolectric
 * lacks; tests and runs past the main screen register it with Robolectric.setupContentProvider.
 * It answers content://media/external/video/media from an SQLite table of the video files under
 * external storage, brought in line with the disk on each query, through SQLiteQueryBuilder with
 * the caller's selection, arguments and order. With no projection the columns come in Android's
 * order: _id, _data, _display_name, _size first.
 */
public class MediaStoreProvider extends ContentProvider {

    private static final String TABLE = "video";
    private static final Map<String, String> VIDEO_TYPES = new HashMap<>();

    static {
        VIDEO_TYPES.put("mp4", "video/mp4");
        VIDEO_TYPES.put("m4v", "video/mp4");
        VIDEO_TYPES.put("3gp", "video/3gpp");
        VIDEO_TYPES.put("mkv", "video/x-matroska");
        VIDEO_TYPES.put("webm", "video/webm");
        VIDEO_TYPES.put("avi", "video/avi");
        VIDEO_TYPES.put("mov", "video/quicktime");
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE,"
                + " _display_name TEXT, _size INTEGER, mime_type TEXT, date_added INTEGER, datetaken INTEGER,"
                + " duration INTEGER, bucket_id INTEGER, bucket_display_name TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        scan();
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(TABLE);
        return builder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(TABLE, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // Android's provider returns a MIME type for its media URIs; this stub returns null.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Android's provider accepts inserts and updates; this stub throws on both.
        throw new UnsupportedOperationException("the media stand-in finds files by itself");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the media stand-in finds files by itself");
    }

    /** Adds new video files, drops rows whose file is gone and renews changed ones; ids stay. */
    private void scan() {
        Map<String, Long> known = new HashMap<>();
        Cursor rows = db.query(TABLE, new String[]{"_data", "datetaken"}, null, null, null, null, null);
        while (rows.moveToNext()) {
            known.put(rows.getString(0), rows.getLong(1));
        }
        rows.close();
        for (String path : known.keySet()) {
            if (!new File(path).isFile()) {
                db.delete(TABLE, "_data = ?", new String[]{path});
            }
        }
        List<File> videos = new ArrayList<>();
        collectVideos(Environment.getExternalStorageDirectory(), videos);
        for (File video : videos) {
            Long taken = known.get(video.getPath());
            if (taken == null) {
                db.insert(TABLE, null, describe(video));
            } else if (taken != video.lastModified()) {
                db.update(TABLE, describe(video), "_data = ?", new String[]{video.getPath()});
            }
        }
    }

    private static void collectVideos(File dir, List<File> videos) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collectVideos(file, videos);
            } else if (VIDEO_TYPES.containsKey(extension(file))) {
                videos.add(file);
            }
        }
    }

    private static String extension(File file) {
        String name = file.getName();
        return name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
    }

    private static ContentValues describe(File video) {
        File folder = video.getParentFile();
        ContentValues values = new ContentValues();
        values.put("_data", video.getPath());
        values.put("_display_name", video.getName());
        values.put("_size", video.length());
        values.put("mime_type", VIDEO_TYPES.get(extension(video)));
        values.put("date_added", video.lastModified() / 1000);
        values.put("datetaken", video.lastModified());
        values.put("duration", durationMillis(video));
        values.put("bucket_id", folder.getPath().toLowerCase(Locale.US).hashCode());
        values.put("bucket_display_name", folder.getName());
        return values;
    }

    /** The video's duration as ffprobe reads it, or 0 where it can't. */
    private static long durationMillis(File video) {
        try {
            Process ffprobe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                    "-of", "csv=p=0", video.getPath()).redirectErrorStream(true).start();
            String seconds = new BufferedReader(new InputStreamReader(ffprobe.getInputStream())).readLine();
            ffprobe.waitFor();
            return Math.round(Double.parseDouble(seconds.trim()) * 1000);
        } catch (Exception e) {
            return 0;
        }
    }
}
