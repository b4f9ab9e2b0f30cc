package com.gc.materialdesign.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A button that ripples where it is touched. x and y are -1 while no ripple runs; a press inside
 * the view starts one at the touch, and on release the ripple grows on each draw until a subclass's
 * onDraw ends it, then fires onClickListener when clickAfterRipple is set.
 */
public class ROITA_ButtonFloat extends View {

    protected float rippleSpeed = 10f;
    protected int rippleSize = 3;
    protected float x = -1;
    protected float y = -1;
    protected float radius = -1;
    protected int backgroundColor = Color.parseColor("#1E88E5");
    protected OnClickListener onClickListener;
    protected boolean clickAfterRipple = true;

    public ROITA_ButtonFloat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        invalidate();
        if (!isEnabled()) {
            return true;
        }
        boolean inside = event.getX() >= 0 && event.getX() <= getWidth() && event.getY() >= 0 && event.getY() <= getHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                radius = getHeight() / rippleSize;
                x = event.getX();
                y = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (x != -1 && inside) {
                    // Past its resting size the ripple grows on each draw.
                    radius++;
                    break;
                }
                // A release outside the view cancels the ripple, as does ACTION_CANCEL.
            case MotionEvent.ACTION_CANCEL:
                x = -1;
                y = -1;
                break;
        }
        return true;
    }

    /** The colour of the ripple. */
    protected int makePressColor() {
        return Color.argb(128, Color.red(backgroundColor), Color.green(backgroundColor), Color.blue(backgroundColor));
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        onClickListener = l;
    }
}
