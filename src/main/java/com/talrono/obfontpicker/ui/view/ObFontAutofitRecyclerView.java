/*
 * Keeps a RecyclerView grid's column count in step with its width. The constructors read
 * android:columnWidth once and install a one-column GridLayoutManager, and each measure pass
 * resets the span count to the number of whole columns that fit. It also fills in grid-style
 * animation parameters, so a grid layout animation on this view can stagger children by row and
 * column.
 */
package com.talrono.obfontpicker.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The font picker's grid of font catalogs: a RecyclerView with a grid that fits as many columns
 * of android:columnWidth as its width holds (one column when no width is given).
 */
public class ObFontAutofitRecyclerView extends RecyclerView {

    public GridLayoutManager manager;
    /**
     * -1 means no column width was set, and onMeasure then leaves the span count at its starting
     * 1.
     */
    public int columnWidth = -1;

    public ObFontAutofitRecyclerView(Context context) {
        super(context);
        init(context, null);
    }

    public ObFontAutofitRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ObFontAutofitRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.columnWidth});
            // The value is in pixels, with -1 when the attribute is absent. A value of 0 also
            // keeps the grid fixed, because onMeasure needs a positive width.
            columnWidth = array.getDimensionPixelSize(0, -1);
            array.recycle();
        }
        manager = new GridLayoutManager(context, 1);
        setLayoutManager(manager);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (columnWidth > 0) {
            // Counts whole columns by integer division, with a minimum of one. A 1080 px view with
            // columnWidth 300 gets 3 columns; a 200 px view still gets 1.
            manager.setSpanCount(Math.max(1, getMeasuredWidth() / columnWidth));
        }
    }

    /** The grid's layout animation reads each child's column and row, as GridView gives them. */
    @Override
    public void attachLayoutAnimationParameters(View child, ViewGroup.LayoutParams params, int index, int count) {
        GridLayoutAnimationController.AnimationParameters animationParams = new GridLayoutAnimationController.AnimationParameters();
        int columns = manager.getSpanCount();
        animationParams.count = count;
        animationParams.index = index;
        animationParams.columnsCount = columns;
        // Integer division drops a partial last row: 7 children in 3 columns give rowsCount 2,
        // while child 6 sits at row 2, column 0.
        animationParams.rowsCount = count / columns;
        animationParams.column = index % columns;
        animationParams.row = index / columns;
        // The parameters are stored on the child's layout params, where a
        // GridLayoutAnimationController reads them to work out each child's delay.
        params.layoutAnimationParameters = animationParams;
    }
}
