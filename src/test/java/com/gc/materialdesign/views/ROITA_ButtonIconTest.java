/*
 * Drives ROITA_ButtonIcon with raw touch events on a laid-out 100×100 view, then renders frames
 * into a bitmap. It checks where the ripple starts, that the click fires once when the ripple
 * ends, and that a release outside the view cancels everything. An x of -1 is read as no ripple
 * running.
 */
package com.gc.materialdesign.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics mode makes Robolectric actually rasterise the Canvas, so getPixel reflects what
 * draw painted.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ROITA_ButtonIconTest {

    private final ROITA_ButtonIcon button = new ROITA_ButtonIcon(RuntimeEnvironment.getApplication(), null);
    private final int[] clicks = new int[1];

    {
        // Layout gives the view its 100×100 size; without it getWidth and getHeight would be 0 and
        // the base class's inside check would treat every touch as outside.
        button.layout(0, 0, 100, 100);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks[0]++;
            }
        });
    }

    private void touch(int action, float x, float y) {
        // Down time, event time and meta state are all 0; only the action and coordinates matter
        // to these tests.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void aReleasedPressRipplesFromTheCentreAndClicksWhenTheRippleEnds() {
        assertEquals(-1, button.x, 0);
        touch(MotionEvent.ACTION_DOWN, 10, 20);
        // The press is at (10, 20), but the ripple is expected at (50, 50), the centre of the
        // view.
        assertEquals(50, button.x, 0);
        assertEquals(50, button.y, 0);
        touch(MotionEvent.ACTION_UP, 10, 20);

        Bitmap frame = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        button.draw(new Canvas(frame));
        assertEquals(button.makePressColor(), frame.getPixel(50, 50));
        // The corner pixel stays fully transparent (0), so the first frame paints only near the
        // centre.
        assertEquals(0, frame.getPixel(2, 2));
        int draws = 1;
        // The cap of 100 draws makes a ripple that never ends fail the assertion instead of
        // looping forever. The click count must stay 0 until x returns to -1.
        while (button.x != -1 && draws < 100) {
            assertEquals(0, clicks[0]);
            button.draw(new Canvas(frame));
            draws++;
        }
        assertTrue("the ripple grew over several draws", draws > 5);
        assertEquals(1, clicks[0]);
        // One more draw after the ripple has ended must not fire a second click.
        button.draw(new Canvas(frame));
        assertEquals(1, clicks[0]);
    }

    @Test
    public void aPressReleasedOutsideNeitherRipplesNorClicks() {
        touch(MotionEvent.ACTION_DOWN, 50, 50);
        // x = 150 lies beyond the 100-pixel width, so this release is outside the view and must
        // cancel the ripple.
        touch(MotionEvent.ACTION_UP, 150, 50);
        assertEquals(-1, button.x, 0);
        button.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        assertEquals(0, clicks[0]);
    }
}
