/*
 * Measures its height as width times ratio whenever the width spec is exact and ratio is positive.
 * The ratio comes from the XML attributes ratio_width and ratio_height, or from setRatio.
 * Otherwise it measures as a plain FrameLayout.
 */
package com.dorrirel.dwg.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dorrirel.dwg.R;

/**
 * A FrameLayout whose height follows its width: height = width x ratio, when ratio > 0.
 */
public class RatioFrameLayout extends FrameLayout {
    /**
     * Defaults to 0, which turns the ratio off. The XML constructor sets it to height/width only
     * when both attributes are positive; for example, 16 and 9 give 0.5625.
     */
    public double ratio;

    public RatioFrameLayout(Context context) {
        super(context);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioFrameLayout);
        float width = a.getFloat(R.styleable.RatioFrameLayout_ratio_width, 0);
        float height = a.getFloat(R.styleable.RatioFrameLayout_ratio_height, 0);
        a.recycle();
        if (width > 0 && height > 0) {
            ratio = height / width;
        }
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
        // requestLayout makes onMeasure run again with the new ratio.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (ratio > 0 && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            // The cast truncates: a width of 1080 and a ratio of 0.5625 give 607.5, measured as
            // 607.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
