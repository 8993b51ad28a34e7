package com.talrono.obshapecrop.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The shape crop's background panel pager (Transparent / Color / Gradients / Pattern tabs).
 */
public class ObCShapeMyViewPager extends ViewPager {

    public ObCShapeMyViewPager(Context context) {
        super(context);
    }

    public ObCShapeMyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
