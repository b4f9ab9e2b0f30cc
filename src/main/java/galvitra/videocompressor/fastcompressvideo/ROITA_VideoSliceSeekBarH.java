package galvitra.videocompressor.fastcompressvideo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Two-thumb slider over 0..max that picks the part of a video to keep. Dragging a thumb or setting
 * a progress moves it within the range, keeps the left thumb at or before the right one, and tells
 * the listener. While the video plays, a small mark shows the playing position.
 */
public class ROITA_VideoSliceSeekBarH extends View {

    public interface SeekBarChangeListener {
        void SeekBarValueChanged(int leftThumb, int rightThumb);
    }

    private static final int NO_THUMB = 0;
    public static final int LEFT_THUMB = 1;
    private static final int RIGHT_THUMB = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private SeekBarChangeListener listener;
    private int maxValue = 100;
    private int leftProgress;
    private int rightProgress;
    private int selectedThumb = NO_THUMB;
    private boolean sliceBlocked;
    /** The playing position, or -1 while no video plays. */
    private int videoProgress = -1;

    public ROITA_VideoSliceSeekBarH(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = 12 * getResources().getDisplayMetrics().density;
    }

    public void setSeekBarChangeListener(SeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setLeftProgress(int progress) {
        leftProgress = Math.max(0, Math.min(progress, rightProgress));
        notifyChange();
    }

    public void setRightProgress(int progress) {
        rightProgress = Math.max(leftProgress, Math.min(progress, maxValue));
        notifyChange();
    }

    public int getLeftProgress() {
        return leftProgress;
    }

    public int getRightProgress() {
        return rightProgress;
    }

    /** 1 while the left thumb is dragged, 2 while the right one is, else 0. */
    public int getSelectedThumb() {
        return selectedThumb;
    }

    /** While blocked, touches move no thumb. */
    public void setSliceBlocked(boolean sliceBlocked) {
        this.sliceBlocked = sliceBlocked;
    }

    public void videoPlayingProgress(int progress) {
        videoProgress = progress;
        invalidate();
    }

    public void removeVideoStatusThumb() {
        videoProgress = -1;
        invalidate();
    }

    private void notifyChange() {
        if (listener != null) {
            listener.SeekBarValueChanged(leftProgress, rightProgress);
        }
        invalidate();
    }

    private float toX(int progress) {
        return thumbRadius + (getWidth() - 2 * thumbRadius) * progress / maxValue;
    }

    private int toProgress(float x) {
        return Math.round((x - thumbRadius) * maxValue / (getWidth() - 2 * thumbRadius));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (sliceBlocked) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb within reach is picked; from between two thumbs at one place,
                // the side of the touch decides.
                float toLeft = Math.abs(event.getX() - toX(leftProgress));
                float toRight = Math.abs(event.getX() - toX(rightProgress));
                if (Math.min(toLeft, toRight) > 2 * thumbRadius) {
                    selectedThumb = NO_THUMB;
                } else if (toLeft < toRight || (toLeft == toRight && event.getX() < toX(leftProgress))) {
                    selectedThumb = LEFT_THUMB;
                } else {
                    selectedThumb = RIGHT_THUMB;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (selectedThumb == LEFT_THUMB) {
                    setLeftProgress(toProgress(event.getX()));
                } else if (selectedThumb == RIGHT_THUMB) {
                    setRightProgress(toProgress(event.getX()));
                }
                break;
            default:
                selectedThumb = NO_THUMB;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float left = toX(leftProgress);
        float right = toX(rightProgress);
        paint.setStrokeWidth(thumbRadius / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(toX(0), y, toX(maxValue), y, paint);
        paint.setColor(Color.rgb(0x15, 0x65, 0xC0));
        canvas.drawLine(left, y, right, y, paint);
        canvas.drawCircle(left, y, thumbRadius, paint);
        canvas.drawCircle(right, y, thumbRadius, paint);
        if (videoProgress >= 0) {
            paint.setColor(Color.RED);
            canvas.drawCircle(toX(videoProgress), y, thumbRadius / 2, paint);
        }
    }
}
