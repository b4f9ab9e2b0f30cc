/*
 * Follows the path from the main screen's start button through the album list and the album grid
 * to the converter intent, using real video files on external storage indexed by the registered
 * media provider. Each screen is started from the intent the previous one issued, read back with
 * nextStarted.
 */
package galvitra.videocompressor.fastcompressvideo;

import static galvitra.videocompressor.fastcompressvideo.Host.nextStarted;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ROITA_GallaryListActivityTest {

    @Before
    public void setUp() {
        // Registers the media provider and makes AsyncTask background work run synchronously, so
        // album loading finishes inside Host.start's idle.
        Host.registerMediaStore();
    }

    private ListView openAlbums() {
        Host.mainScreen().findViewById(R.id.btn_start).performClick();
        return (ListView) Host.start(ROITA_GallaryListActivity.class, nextStarted()).findViewById(R.id.listView);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void albumsListTheirVideosAndAVideoOpensTheConverter() throws Exception {
        Host.video("Movies/clip.mp4", 1);
        File holiday = Host.video("DCIM/Holiday/beach.mp4", 1);
        Host.video("DCIM/Holiday/sea.mp4", 1);
        // Dating beach.mp4 a minute in the future makes it the newest video, which decides both
        // the album order and its place in the grid.
        holiday.setLastModified(System.currentTimeMillis() + 60_000);

        ListView albums = openAlbums();
        // Rows are gathered as a set of "name count" strings, so this check ignores order; order
        // is asserted separately for the first row.
        Set<String> rows = new HashSet<>();
        for (int i = 0; i < albums.getCount(); i++) {
            View row = albums.getAdapter().getView(i, null, albums);
            rows.add(text(row, R.id.textViewList) + " " + text(row, R.id.textViewTotal));
        }
        assertEquals(new HashSet<>(Arrays.asList("Holiday 2", "Movies 1")), rows);
        // The album with the newest video comes first, and its newest video first in the grid.
        assertEquals("Holiday", text(albums.getAdapter().getView(0, null, albums), R.id.textViewList));

        // Opening row 0 must send the album name under "AlubumName", which the grid screen then
        // shows as its title.
        albums.performItemClick(null, 0, 0);
        Intent album = nextStarted();
        assertEquals("Holiday", album.getStringExtra("AlubumName"));
        ROITA_GallaryPhotosActivity photos = Host.start(ROITA_GallaryPhotosActivity.class, album);
        assertEquals("Holiday", ((TextView) photos.findViewById(R.id.txtAlbumName)).getText().toString());
        GridView grid = (GridView) photos.findViewById(R.id.gridView);
        assertEquals(2, grid.getCount());

        // Grid position 0 must be beach.mp4, the album's newest video; the size extra is its byte
        // length as a decimal string.
        grid.performItemClick(null, 0, 0);
        Intent convert = nextStarted();
        assertEquals(ROITA_VideoConvert.class.getName(), convert.getComponent().getClassName());
        assertEquals("beach.mp4", convert.getStringExtra("name"));
        assertEquals(holiday.getPath(), convert.getStringExtra("original_path"));
        assertEquals(holiday.getPath(), convert.getStringExtra("path"));
        assertEquals(String.valueOf(holiday.length()), convert.getStringExtra("size"));
    }

    @Test
    public void emptyStorageGivesAnEmptyList() {
        // With no video files the provider returns nothing, and the list must have no rows rather
        // than fail.
        assertEquals(0, openAlbums().getCount());
    }
}
