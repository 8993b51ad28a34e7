package com.talrono.obinhouseads.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The ViewPager of the in-house ad screens' sliding banner strip.
 */
public class ObAdsMyViewPager extends ViewPager {

    public ObAdsMyViewPager(Context context) {
        super(context);
    }

    public ObAdsMyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
