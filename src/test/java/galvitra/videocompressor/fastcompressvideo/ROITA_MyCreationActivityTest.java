/*
 * Tests the My Creation screen over two clips in the VideoCompressor folder and one outside it,
 * with Older.mp4 dated a minute before Newer.mp4. It checks that only the app folder is listed,
 * newest first, and that a tap opens the player with the file's path and size. It also checks that
 * delete asks first and then removes the file, its media row and its list entry, and that sharing
 * sends a provider content URI. Search must filter by name without regard to case, while each
 * filtered row still acts on its own video.
 */
package galvitra.videocompressor.fastcompressvideo;

import static galvitra.videocompressor.fastcompressvideo.Host.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ROITA_MyCreationActivityTest {

    private File older;
    private File newer;
    private ROITA_MyCreationActivity creation;
    private RecyclerView list;

    @Before
    public void openMyCreation() throws Exception {
        // Set up before the screen starts, so its list query reaches the registered provider and
        // its AsyncTask work completes during Host.start.
        Host.registerMediaStore();
        older = Host.video("VideoCompressor/Older.mp4", 1);
        newer = Host.video("VideoCompressor/Newer.mp4", 1);
        Host.video("Movies/other.mp4", 1);
        // Dating Older.mp4 a minute before Newer.mp4 fixes the expected order however quickly the
        // two files were written.
        older.setLastModified(newer.lastModified() - 60_000);
        Host.mainScreen().findViewById(R.id.btn_mycreation).performClick();
        creation = Host.start(ROITA_MyCreationActivity.class, nextStarted());
        list = (RecyclerView) creation.findViewById(R.id.recycler_view1);
    }

    private RecyclerView.ViewHolder row(int position) {
        // RecyclerView creates view holders only during layout, so each lookup first measures and
        // lays out the list at screen width and 800 px tall; a row beyond that height would come
        // back null.
        list.measure(0, 0);
        list.layout(0, 0, creation.getResources().getDisplayMetrics().widthPixels, 800);
        return list.findViewHolderForAdapterPosition(position);
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        // Names are read from bound rows rather than from a data list, so they show what the
        // adapter currently displays, filter included.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(i).itemView.findViewById(R.id.tv_videoName)).getText().toString());
        }
        return names;
    }

    private int mediaStoreRows(File video) {
        // Counts provider rows whose DATA column equals the exact file path; a confirmed delete
        // must bring this count to 0.
        Cursor cursor = creation.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Video.Media.DATA + " = ?", new String[]{video.getPath()}, null);
        int rows = cursor.getCount();
        cursor.close();
        return rows;
    }

    @Test
    public void listsTheAppFolderNewestFirstAndATapPlaysTheVideo() throws Exception {
        assertEquals(Arrays.asList("Newer.mp4", "Older.mp4"), names());
        View name = row(0).itemView.findViewById(R.id.tv_videoName);
        // The name column must take at least a quarter of the root width, so names are not
        // squeezed to nothing.
        assertTrue(name.getWidth() >= name.getRootView().getWidth() / 4);
        row(0).itemView.findViewById(R.id.ll_background).performClick();
        ROITA_PlayVideo player = Host.start(ROITA_PlayVideo.class, nextStarted());
        assertEquals("Newer.mp4", ((TextView) player.findViewById(R.id.song_name)).getText().toString());
        // From My Creation the size line is only the file size passed through
        // humanReadableByteCount, with no original size beside it.
        assertEquals(ROITA_VideoConvert.humanReadableByteCount(newer.length(), true),
                ((TextView) player.findViewById(R.id.video_size)).getText().toString());
        VideoView video = (VideoView) player.findViewById(R.id.videoView1);
        assertEquals(newer.getPath(), shadowOf(video).getVideoPath());
        // Host.prepare fires the VideoView's prepared listener with a ready player, and that
        // listener must start playback.
        Host.prepare(video, newer);
        assertTrue(video.isPlaying());
    }

    private void answerDelete(int position, int button) {
        row(position).itemView.findViewById(R.id.btn_del).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        Host.idle();
    }

    @Test
    public void deleteRemovesTheVideoOnlyOnceConfirmed() {
        // After the negative answer, the file, its media row and the list must all stay as they
        // were.
        answerDelete(0, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(newer.exists());
        assertEquals(1, mediaStoreRows(newer));
        assertEquals(Arrays.asList("Newer.mp4", "Older.mp4"), names());

        // The positive answer must remove the file from storage, its row from the provider, and
        // its entry from both the adapter and the static videoDataList.
        answerDelete(0, DialogInterface.BUTTON_POSITIVE);
        assertFalse(newer.exists());
        assertEquals(0, mediaStoreRows(newer));
        assertEquals(Arrays.asList("Older.mp4"), names());
        assertEquals(1, ROITA_MyCreationActivity.videoDataList.size());
    }

    @Test
    public void shareSendsTheVideoAsAContentUri() {
        // Row 1 is Older.mp4. The chooser must wrap an ACTION_SEND whose stream is a content URI
        // under the app's provider authority, not a file URI.
        row(1).itemView.findViewById(R.id.btn_share).performClick();
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("galvitra.videocompressor.fastcompressvideo.provider", uri.getAuthority());
        assertTrue(uri.getPath(), uri.getPath().endsWith("/VideoCompressor/Older.mp4"));
    }

    @Test
    public void searchBarFiltersIgnoringCaseAndClosesOnTheNextTap() {
        shadowOf(creation).clickMenuItem(R.id.action_search);
        ActionBar bar = creation.getSupportActionBar();
        EditText search = (EditText) bar.getCustomView().findViewById(R.id.edtSearch);
        // "oLDER" must match Older.mp4, because the filter ignores case.
        search.setText("oLDER");
        assertEquals(Arrays.asList("Older.mp4"), names());

        // A filtered row plays and deletes its own video, and a deleted one stays gone.
        row(0).itemView.findViewById(R.id.ll_background).performClick();
        // Position 0 of the filtered list must play Older.mp4, not Newer.mp4, which is position 0
        // of the full list.
        assertEquals(older.getPath(), nextStarted().getStringExtra("path"));
        answerDelete(0, DialogInterface.BUTTON_POSITIVE);
        // Clearing the filter must not bring the deleted video back.
        search.setText("");
        assertEquals(Arrays.asList("Newer.mp4"), names());
        row(0).itemView.findViewById(R.id.ll_background).performClick();
        assertEquals(newer.getPath(), nextStarted().getStringExtra("path"));

        shadowOf(creation).clickMenuItem(R.id.action_search);
        // A second tap on the search item must hide the custom search view, which leaves the
        // DISPLAY_SHOW_CUSTOM bit cleared.
        assertEquals(0, bar.getDisplayOptions() & ActionBar.DISPLAY_SHOW_CUSTOM);
    }
}
