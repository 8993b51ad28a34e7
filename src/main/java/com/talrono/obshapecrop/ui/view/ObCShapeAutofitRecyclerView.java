/*
 * Sizes a RecyclerView grid's columns to its width. The constructors read android:columnWidth once
 * and start with a three-column GridLayoutManager. Each measure pass replaces the span count with
 * the number of whole columns that fit.
 */
package com.talrono.obshapecrop.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The shape list's grid: a RecyclerView with a grid that fits as many columns of android:columnWidth
 * as its width holds (three columns when no width is given).
 */
public class ObCShapeAutofitRecyclerView extends RecyclerView {

    public GridLayoutManager manager;
    /**
     * -1 (attribute absent) or 0 keeps the starting three columns, since onMeasure acts only on a
     * positive width.
     */
    public int columnWidth = -1;

    public ObCShapeAutofitRecyclerView(Context context) {
        super(context);
        init(context, null);
    }

    public ObCShapeAutofitRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ObCShapeAutofitRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.columnWidth});
            columnWidth = array.getDimensionPixelSize(0, -1);
            array.recycle();
        }
        manager = new GridLayoutManager(context, 3);
        setLayoutManager(manager);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (columnWidth > 0) {
            // A 720 px width with columnWidth 250 gives 2 columns; any width below one column
            // still gives 1.
            manager.setSpanCount(Math.max(1, getMeasuredWidth() / columnWidth));
        }
    }
}
