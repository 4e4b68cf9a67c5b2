// Stand-in for com.google.android.material.progressindicator.LinearProgressIndicator (Material Components 1.3+, while the build has 1.2.1): a horizontal ProgressBar whose indicator colour can be set; only the members the app uses (made from a layout).
package com.google.android.material.progressindicator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class LinearProgressIndicator extends ProgressBar {

    public LinearProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    /** Colours the indicator; the first colour is used. */
    public void setIndicatorColor(int... indicatorColors) {
        if (indicatorColors.length > 0) {
            setProgressTintList(ColorStateList.valueOf(indicatorColors[0]));
        }
    }
}
