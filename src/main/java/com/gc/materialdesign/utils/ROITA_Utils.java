package com.gc.materialdesign.utils;

import android.content.res.Resources;
import android.util.TypedValue;

public class ROITA_Utils {

    /** Converts density-independent pixels to whole pixels for these resources. */
    public static int dpToPx(float dp, Resources resources) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }
}
