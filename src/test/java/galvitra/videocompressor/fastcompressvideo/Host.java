package galvitra.videocompressor.fastcompressvideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.VideoView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.media.MediaStoreProvider;

/** What the tests do in the host's place: the media provider, videos on storage, the looper. */
public final class Host {

    private Host() {
    }

    /** Registers the media stand-in and runs each AsyncTask's background part at once. */
    static void registerMediaStore() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /** Makes a test-pattern video of the given length under external storage, with ffmpeg's output options. */
    static File video(String relativePath, int seconds, String... options) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), relativePath);
        file.getParentFile().mkdirs();
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i",
                "testsrc=duration=" + seconds + ":size=320x240:rate=25",
                "-pix_fmt", "yuv420p", "-c:v", "libx264", "-preset", "ultrafast"));
        command.addAll(Arrays.asList(options));
        command.add(file.getPath());
        run(command.toArray(new String[0]));
        return file;
    }

    public static double durationSeconds(File video) throws Exception {
        return Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", video.getPath()));
    }

    private static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        if (process.waitFor() != 0) {
            throw new AssertionError(String.join(" ", command) + ": " + output);
        }
        return output;
    }

    /** The main screen, its storage and network permissions granted as the user would. */
    static ROITA_MainActivity mainScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET",
                "android.permission.ACCESS_NETWORK_STATE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE");
        return start(ROITA_MainActivity.class, null);
    }

    /** Does the media host's part for a VideoView: prepares a player on the file and reports it. */
    static void prepare(VideoView view, File video) throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()),
                new ShadowMediaPlayer.MediaInfo((int) Math.round(durationSeconds(video) * 1000), 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(video.getPath());
        player.prepare();
        shadowOf(view).getOnPreparedListener().onPrepared(player);
    }

    static <T extends Activity> T start(Class<T> activity, Intent intent) {
        T started = Robolectric.buildActivity(activity, intent).setup().get();
        idle();
        return started;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
