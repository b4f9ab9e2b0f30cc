/*
 * Checks how the two-thumb slider clamps its progresses and picks the thumb to drag, on a slider
 * laid out 424 px wide with a maximum of 1000. Each listener call is recorded as
 * left-right/selected thumb, where 0 means no thumb, 1 the left and 2 the right, and the tests
 * compare the whole list of calls.
 */
package galvitra.videocompressor.fastcompressvideo;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ROITA_VideoSliceSeekBarHTest {

    // At the default density a thumb's radius is 12 px: 424 px wide leaves 400 px for 0..1000.
    private final ROITA_VideoSliceSeekBarH slider = new ROITA_VideoSliceSeekBarH(RuntimeEnvironment.getApplication(), null);
    private final List<String> heard = new ArrayList<>();

    {
        slider.layout(0, 0, 424, 40);
        slider.setMaxValue(1000);
        slider.setSeekBarChangeListener(new ROITA_VideoSliceSeekBarH.SeekBarChangeListener() {
            @Override
            public void SeekBarValueChanged(int leftThumb, int rightThumb) {
                heard.add(leftThumb + "-" + rightThumb + "/" + slider.getSelectedThumb());
            }
        });
    }

    private void touch(int action, float x) {
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 20, 0));
    }

    @Test
    public void progressesStayInRangeAndInOrder() {
        // 5000 is clamped to 1000, and -5 to 0. A left value of 2000 stops at the right one, 1000,
        // and the right one cannot go below it; every set reports once, even when nothing moved.
        slider.setRightProgress(5000);
        slider.setLeftProgress(-5);
        slider.setLeftProgress(2000);
        slider.setRightProgress(10);
        assertEquals(Arrays.asList("0-1000/0", "0-1000/0", "1000-1000/0", "1000-1000/0"), heard);
    }

    @Test
    public void draggingMovesTheNearerThumbWithinRange() {
        slider.setRightProgress(1000);
        heard.clear();
        touch(MotionEvent.ACTION_DOWN, 14);
        // (112 - 12) / 400 × 1000 = 250. The next move works out to 1220, which stops at the right
        // thumb's 1000.
        touch(MotionEvent.ACTION_MOVE, 112);
        touch(MotionEvent.ACTION_MOVE, 500);
        touch(MotionEvent.ACTION_UP, 500);
        // Both thumbs now stand at 412 px: a touch right of them takes the right one.
        touch(MotionEvent.ACTION_DOWN, 414);
        // The right thumb cannot pass the left one at 1000, so it stays put.
        touch(MotionEvent.ACTION_MOVE, -50);
        touch(MotionEvent.ACTION_UP, -50);
        assertEquals(Arrays.asList("250-1000/1", "1000-1000/1", "1000-1000/2"), heard);
        assertEquals(0, slider.getSelectedThumb());

        heard.clear();
        // Both thumbs sit at 412 px, so a touch at 200 takes no thumb; once blocked, even a touch
        // beside them moves nothing.
        touch(MotionEvent.ACTION_DOWN, 200);
        touch(MotionEvent.ACTION_MOVE, 300);
        slider.setSliceBlocked(true);
        touch(MotionEvent.ACTION_DOWN, 410);
        touch(MotionEvent.ACTION_MOVE, 300);
        assertEquals(Arrays.asList(), heard);
    }
}
