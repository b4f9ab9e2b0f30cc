/*
 * Drives the video convert screen from start to finish under Robolectric. Each test reaches the
 * screen from the main screen through the album list and photo grid. It prepares the screen's
 * VideoView with a generated clip, presses done, and checks the dialog or toast, the files written
 * under VideoCompressor on external storage, and their durations as Host measures them.
 * nextStarted hands each started intent to the next Host.start, so screens must be opened in the
 * order the app starts them.
 */
package galvitra.videocompressor.fastcompressvideo;

import static galvitra.videocompressor.fastcompressvideo.Host.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.security.Permission;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ROITA_VideoConvertTest {

    /**
     * Clicks start on the main screen, then the first album, then the first video in the grid.
     * Each Host.start takes the intent the previous screen just started, so the steps must run in
     * this order. The tests call Host.registerMediaStore and create a clip first, so the list and
     * grid are not empty.
     */
    private ROITA_VideoConvert openFromTheAlbumGrid() {
        Host.mainScreen().findViewById(R.id.btn_start).performClick();
        ListView albums = (ListView) Host.start(ROITA_GallaryListActivity.class, nextStarted()).findViewById(R.id.listView);
        albums.performItemClick(null, 0, 0);
        GridView grid = (GridView) Host.start(ROITA_GallaryPhotosActivity.class, nextStarted()).findViewById(R.id.gridView);
        grid.performItemClick(null, 0, 0);
        return Host.start(ROITA_VideoConvert.class, nextStarted());
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The file the app is expected to write for clip.mp4; for example, output("Low") is
     * VideoCompressor/clip_Compressed_Low.mp4 under external storage.
     */
    private static File output(String quality) {
        return new File(Environment.getExternalStorageDirectory(), "VideoCompressor/clip_Compressed_" + quality + ".mp4");
    }

    /** Presses OK on the success dialog; its System.exit(0) is refused so that the tests go on. */
    private static void pressOkKeepingTheJvm(AlertDialog dialog) {
        // The empty checkPermission lets every other permission through, including the one that
        // the finally block needs to remove this manager again.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit refused");
            }
        });
        try {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Host.idle();
        } catch (SecurityException refused) {
            // Only the refused exit may end the click this way; any other SecurityException fails
            // the test here.
            assertEquals("exit refused", refused.getMessage());
        } finally {
            // Removing the manager keeps later tests and Robolectric free of the exit check.
            System.setSecurityManager(null);
        }
    }

    @Test
    public void trimsAndCompressesAtTheChosenQualityThenPlaysTheResult() throws Exception {
        Host.registerMediaStore();
        File source = Host.video("Movies/clip.mp4", 4);
        ROITA_VideoConvert convert = openFromTheAlbumGrid();
        View screen = convert.getWindow().getDecorView();
        assertEquals("clip.mp4", text(screen, R.id.song_name));
        for (int id : new int[]{R.id.im1_low, R.id.im2_medium, R.id.im3_high}) {
            View quality = convert.findViewById(id); // each whole on a 320dp-wide screen
            assertEquals(quality.getBackground().getIntrinsicWidth(), quality.getWidth());
        }

        // Preparing the player sets the slider range to the clip length: 4000 ms for the 4 s clip,
        // shown as 00:04.
        Host.prepare((VideoView) convert.findViewById(R.id.videoView1), source);
        ROITA_VideoSliceSeekBarH slider = (ROITA_VideoSliceSeekBarH) convert.findViewById(R.id.seek_bar);
        assertEquals(4000, slider.getRightProgress());
        assertEquals("00:04", text(screen, R.id.right_pointer));

        convert.findViewById(R.id.im1_low).performClick();
        float y = slider.getHeight() / 2f;
        // The thumb radius is 12 dp, so x = thumb is the left thumb's centre at progress 0.
        float thumb = 12 * convert.getResources().getDisplayMetrics().density;
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, thumb, y, 0));
        // Moves the left thumb 30% along the track (width less both radii), about 1200 of 4000 ms,
        // which the left pointer shows as 00:01.
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, thumb + (slider.getWidth() - 2 * thumb) * 0.3f, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, y, 0));
        assertEquals("00:01", text(screen, R.id.left_pointer));

        convert.findViewById(R.id.btnDone).performClick();
        Host.idle();
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(done).getMessage().toString().contains("Video Compressed  Successfully !"));
        // The tolerance of 0.2 s checks that about one second was cut from the 4 s source by the
        // left thumb.
        assertEquals(Host.durationSeconds(source) - 1, Host.durationSeconds(output("Low")), 0.2);

        // The trim stays set, so this second run at High quality, started from the menu, must also
        // lose about a second and give a bigger file than Low.
        convert.findViewById(R.id.im3_high).performClick();
        shadowOf(convert).clickMenuItem(R.id.action_done);
        Host.idle();
        File high = output("High");
        assertEquals(Host.durationSeconds(source) - 1, Host.durationSeconds(high), 0.2);
        assertTrue(output("Low").length() < high.length());

        // Pressing OK on the High dialog starts the player with the high file; its name, its two
        // sizes and its path are checked before it plays.
        pressOkKeepingTheJvm(ShadowAlertDialog.getLatestAlertDialog());
        Intent play = nextStarted();
        assertEquals(ROITA_PlayVideo.class.getName(), play.getComponent().getClassName());
        ROITA_PlayVideo player = Host.start(ROITA_PlayVideo.class, play);
        assertEquals("clip.mp4_MP3", text(player.getWindow().getDecorView(), R.id.song_name));
        assertEquals("Original: " + ROITA_VideoConvert.humanReadableByteCount(source.length(), true)
                        + "   Compressed: " + ROITA_VideoConvert.humanReadableByteCount(high.length(), true),
                text(player.getWindow().getDecorView(), R.id.video_size));
        VideoView video = (VideoView) player.findViewById(R.id.videoView1);
        assertEquals(high.getPath(), shadowOf(video).getVideoPath());
        Host.prepare(video, high);
        assertTrue(video.isPlaying());
    }

    @Test
    public void aTwoGigabyteVideoWithDotsInItsNameAndALongDescriptionIsCompressed() throws Exception {
        Host.registerMediaStore();
        StringBuilder description = new StringBuilder();
        for (int line = 0; line < 2000; line++) {
            description.append("line ").append(line).append(" of the description\n"); // ffmpeg prints each line
        }
        // The 2000-line comment gives ffmpeg a long metadata dump to print.
        File source = Host.video("Movies/my.holiday.mp4", 2, "-metadata", "comment=" + description);
        try (RandomAccessFile file = new RandomAccessFile(source, "rw")) {
            // 1L << 31 bytes is 2 GiB, one past Integer.MAX_VALUE, so any size held in an int
            // would overflow; 2^31 / 2^20 gives the 2048.0MB shown.
            file.setLength(1L << 31);
        }
        ROITA_VideoConvert convert = openFromTheAlbumGrid();
        assertEquals("2048.0MB", text(convert.getWindow().getDecorView(), R.id.video_size));

        Host.prepare((VideoView) convert.findViewById(R.id.videoView1), source);
        ScheduledExecutorService watchdog = Executors.newSingleThreadScheduledExecutor(); // a stalled ffmpeg fails the test
        // After 60 s every child process is killed, so a stalled ffmpeg ends the click with a
        // failure instead of hanging the test; shutdownNow cancels this once done.
        watchdog.schedule(() -> ProcessHandle.current().descendants().forEach(ProcessHandle::destroyForcibly), 60, TimeUnit.SECONDS);
        convert.findViewById(R.id.btnDone).performClick();
        Host.idle();
        watchdog.shutdownNow();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Successfully"));
        // No quality was picked, so Medium is expected, and the name keeps every dot of
        // my.holiday.
        File output = new File(Environment.getExternalStorageDirectory(), "VideoCompressor/my.holiday_Compressed_Medium.mp4");
        assertEquals(2, Host.durationSeconds(output), 0.2);
    }

    @Test
    public void aDamagedVideoOrAMissingFfmpegIsReportedAsAFailure() throws Exception {
        Host.registerMediaStore();
        // Overwrites the clip so that ffmpeg cannot decode it.
        Files.write(Host.video("Movies/clip.mp4", 1).toPath(), "not a video".getBytes());
        ROITA_VideoConvert convert = openFromTheAlbumGrid();
        convert.findViewById(R.id.btnDone).performClick();
        Host.idle();
        assertEquals("Video compression failed", ShadowToast.getTextOfLatestToast());

        // Resetting makes sure the second assertion sees a new toast, not the one from the first
        // failure.
        ShadowToast.reset();
        // The file must exist, which shows the binary was put there; deleting it makes the second
        // run fail for lack of ffmpeg.
        assertTrue(new File(convert.getFilesDir(), "ffmpeg").delete());
        convert.findViewById(R.id.btnDone).performClick();
        Host.idle();
        assertEquals("Video compression failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void timeAndSizeFormatting() {
        // 125000 ms is 2 min 5 s; the true flag adds the hour field.
        assertEquals("00:02:05", ROITA_VideoConvert.getTimeForTrackFormat(125_000, true));
        assertEquals("02:05", ROITA_VideoConvert.formatTimeUnit(125_000));
        // 3725000 ms is 62 min 5 s; minutes do not wrap at 60.
        assertEquals("62:05", ROITA_VideoConvert.formatTimeUnit(3_725_000));
        assertEquals("1.5 MB", ROITA_VideoConvert.humanReadableByteCount(1_500_000, true));
        assertEquals("999 B", ROITA_VideoConvert.humanReadableByteCount(999, true));
        // With si false the unit is 1024 and a KiB suffix is used.
        assertEquals("1.0 KiB", ROITA_VideoConvert.humanReadableByteCount(1024, false));
    }
}
