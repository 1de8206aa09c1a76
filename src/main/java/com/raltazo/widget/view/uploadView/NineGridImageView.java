/*
 * Measures with the width spec on both axes, so under an exact width of 344 px the image is
 * measured at 344 by 344, whatever height the parent offered.
 */
package com.raltazo.widget.view.uploadView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A square image cell: its height follows its width.
 */
public class NineGridImageView extends AppCompatImageView {
    public NineGridImageView(Context context) {
        super(context);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
