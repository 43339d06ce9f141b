/*
 * Places children left to right and starts a new row when the next child would pass the available
 * width. onMeasure measures every child with the parent's specs, takes the spec's width as its own
 * width, and gets its height from getWrapHeight, which replays the row wrapping over
 * margin-inclusive widths. onLayout repeats that wrapping against the bounds it is given and
 * positions each child. Both passes cast child params to the inner WrapLayoutParams, which the two
 * generate overrides supply.
 */
package com.ch.htcxs.customs.hh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class WarpLinearLayout extends ViewGroup {
    public WarpLinearLayout(Context context)
    {
        super(context);
    }
    public WarpLinearLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    public WarpLinearLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int parentwidth = getWrapHeight(widthMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), parentwidth);
    }
    /**
     * Adds each child's margin-inclusive width to a running sum and counts a new row when the sum
     * passes the spec width. The result is the last child's height times the row count, so a
     * layout with no children measures 0. Example: width 300 and three children 120 wide and 40
     * tall give sums 120, then 240, then 360 > 300, which starts row 2, so the height is 40 × 2 =
     * 80.
     */
    private int getWrapHeight(int widthMeasure)
    {
        int parentWidth = MeasureSpec.getSize(widthMeasure);
        int line_width = 0;
        int line_height = 0;
        int line_feed_num = 1;
        for (int i = 0; i < getChildCount(); i++)
        {
            View child = getChildAt(i);
            // Every child carries WrapLayoutParams (see generateDefaultLayoutParams), which this cast needs.
            WrapLayoutParams childparms = (WrapLayoutParams)child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + childparms.leftMargin + childparms.rightMargin;
            int childHeight = child.getMeasuredHeight() + childparms.topMargin + childparms.bottomMargin;


            line_width += childWidth;
            if (line_width > parentWidth)
            {
                // The child that wraps opens the new row, so its own width seeds the running sum.
                line_width = childWidth;
                line_feed_num++;
            }
            line_height = childHeight * line_feed_num;

        }

        return line_height;
    }

    /**
     * Wraps when the child's right edge would pass the layout's width. Each row's top is the row
     * index times the current child's height; children are placed in this layout's own
     * coordinates, inside their margins.
     */
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        int curWidth = 0;
        int curHeight = 0;
        int cols = 0;
        for (int i = 0; i < getChildCount(); i++)
        {
            View child = getChildAt(i);
            WrapLayoutParams childparms = (WrapLayoutParams)child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + childparms.leftMargin + childparms.rightMargin;
            int childHeight = child.getMeasuredHeight() + childparms.bottomMargin + childparms.topMargin;
            // Compares against r - l, the width the parent assigned, rather than the measure spec,
            // so rows match the measured height only when the two widths agree.
            if (curWidth + childWidth > r - l)
            {
                cols++;
                curWidth = 0;
            }
            curHeight =cols*childHeight;
            child.layout(curWidth + childparms.leftMargin, curHeight + childparms.topMargin, curWidth + childparms.leftMargin + child.getMeasuredWidth(), curHeight + childparms.topMargin + child.getMeasuredHeight());


            curWidth += childWidth;
        }
    }

    /**
     * Makes children inflated from XML, or added without params, get WrapLayoutParams, which the
     * measure and layout casts require.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams()
    {
        return new WrapLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Reads layout_width, layout_height and the layout_margin attributes from XML into the params.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs)
    {
        return new WrapLayoutParams(getContext(), attrs);
    }

    /**
     * Holds only margins; as a non-static inner class, each instance keeps a reference to its
     * enclosing layout.
     */
    public class WrapLayoutParams extends MarginLayoutParams
    {
        public WrapLayoutParams(Context c, AttributeSet attr)
        {
            super(c, attr);
        }
        public WrapLayoutParams(int width, int height)
        {
            super(width, height);
        }
    }
}
