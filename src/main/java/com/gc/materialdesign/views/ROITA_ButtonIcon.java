/*
 * A transparent round button that draws a filled circle centered on itself after a touch. Each
 * onDraw grows the radius by one step and schedules another frame until it nearly reaches half the
 * width, then resets and may fire the click listener.
 */
package com.gc.materialdesign.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.gc.materialdesign.utils.ROITA_Utils;

/**
 * A material button that shows a ripple when the user touches it.
 *
 */
public class ROITA_ButtonIcon extends ROITA_ButtonFloat {

	public ROITA_ButtonIcon(Context context, AttributeSet attrs) {
		super(context, attrs);

		// setBackground is tried first; where that method is missing, NoSuchMethodError falls back
		// to setBackgroundDrawable with the same transparent color.
		try {
    		setBackground(new ColorDrawable(getResources().getColor(android.R.color.transparent)) );
		}catch (NoSuchMethodError e){
    		setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)) );
		}
    	// Assigned after super(...), so these replace any values the superclass constructor
    	// stored.
    	rippleSpeed = ROITA_Utils.dpToPx(2f, getResources());
    	rippleSize = ROITA_Utils.dpToPx(5, getResources());
	}
    
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
    	boolean ret = super.onTouchEvent(event);
    	// When x is not -1, x and y are moved to the view center, so onDraw draws the circle
    	// there.
    	if (x != -1) {
	    	x = getWidth()/2;
	    	y = getHeight()/2;
    	}
    	return ret;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
    	if (x != -1)
    	{
    		Paint paintCircle = new Paint();
    		paintCircle.setAntiAlias(true);
        	paintCircle.setColor(makePressColor());
    		canvas.drawCircle(x, y, radius, paintCircle);
    		
    		// Growth starts only once radius exceeds getHeight()/rippleSize; for example, a height
    		// of 100 and rippleSize of 10 need a radius above 10.
    		if ( radius > getHeight()/rippleSize )
    			radius += rippleSpeed;
    		
    		// Once radius reaches half the width minus one step, x and y become -1, radius returns
    		// to the threshold, and the listener runs only if it is set and clickAfterRipple is
    		// true.
    		if(radius >= getWidth()/2-rippleSpeed)
    		{
    			x = -1;
      			y = -1;
      			radius = getHeight()/rippleSize;
    			if (onClickListener != null && clickAfterRipple)
    				onClickListener.onClick(this);
    		}
    		// Requests another onDraw, so the circle keeps growing frame by frame while x is not
    		// -1.
    		invalidate();
    	}

    }

	/**
	 * The press color is backgroundColor unchanged.
	 */
	@Override
	protected int makePressColor() {
		return backgroundColor;
	}

}
