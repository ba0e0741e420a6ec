/*
 * A flow layout for tags: children are placed left to right and wrap to a new row when the next
 * one would cross the right padding. onMeasure and onLayout walk the children by the same rules.
 * Every row takes the height of the first visible child, rows are separated by lineSpacing and
 * items by itemSpacing, and GONE children are skipped. A child that doesn't fit after others in
 * its row is retried on the next row by stepping the loop index back.
 */
package com.obdarex.appmanager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import xyz.obdarex.smartdrawer.R;

import app.log.DensityUtils;
import app.log.Logger;

/**
 * 标签流布局。
 * <p>
 * 此布局会自适应子View的长度，并且在子View总长度大于自己时自动换行。
 */
public class TagGroupView extends ViewGroup {

    public int itemSpacing = DensityUtils.dpToPx(12.0f);
    public int lineSpacing = DensityUtils.dpToPx(10.0f);

    public TagGroupView(Context context) {
        this(context, null);
    }

    public TagGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    private int getHorizontalPadding() {
        return getPaddingRight() + getPaddingLeft();
    }

    private int getVerticalPadding() {
        return getPaddingTop() + getPaddingBottom();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childRight = 0;
        int childBottom = 0;
        int x = 0;
        int y = 0;
        int childHeight = 0;
        // avaWidth is the right limit for child edges; x starts at the left padding.
        int avaWidth = r - l - getPaddingRight();
        int lineCount = 0;
        int lineIndex = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // This runs only for the first visible child, fixing the row height and placing y at
            // the bottom of the first row. From then on, y marks the current row's bottom edge.
            if (lineCount == 0 && lineIndex == 0) {
                childHeight = child.getMeasuredHeight();
                x = getPaddingLeft();
                y = childHeight + getPaddingTop();
            }
            // x already holds the itemSpacing after the previous item of the row.
            if (x + child.getMeasuredWidth() > avaWidth) {
                // A child that overflows as the first of its row is laid out clipped at the right
                // padding rather than retried, since a retry would overflow again forever. A later
                // child instead steps i back so it starts the next row.
                if (lineCount == 0) {
                    // 光荣地超了
                    childBottom = y;
                    childRight = r - getPaddingRight();
                    child.layout(x, childBottom - childHeight, childRight, childBottom);
                } else {
                    // Example: with avaWidth 300, no padding and itemSpacing 12, two children 150
                    // wide go as follows. The first is placed at 0..150, leaving x at 162. The
                    // second would need 312, so it is retried and laid at 0..150 on the next row.
                    i--;
                }
                lineCount = 0;
                lineIndex++;
                x = getPaddingLeft();
                y += childHeight + lineSpacing;
            } else {
                childRight = x + child.getMeasuredWidth();
                childBottom = y;
                child.layout(x, childBottom - childHeight, childRight, childBottom);
                x += child.getMeasuredWidth() + itemSpacing;
                lineCount++;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured against this view's own specs before the row walk reads their
        // measured sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        if (getChildCount() == 0) {
            width = getHorizontalPadding();
            height = getVerticalPadding();
        } else {
            height = getVerticalPadding();
            // Row height is taken from the first visible child.
            int childHeight = 0;
            int maxWidth = 0;
            width = getHorizontalPadding();
            int lineCount = 0;
            int lineIndex = 0;
            int childCross = 0;
            boolean hasVisibleChild = false;
            for (int i = 0; i < getChildCount(); i++) {
                debugLog("child index : " + i);
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                if (!hasVisibleChild) {
                    childHeight = child.getMeasuredHeight();
                }
                if (lineCount == 0) {
                    height += childHeight;
                    if (lineIndex > 0) {
                        height += lineSpacing;
                    }
                }
                childCross = child.getMeasuredWidth();
                if (lineCount > 0) {
                    childCross += itemSpacing;
                }
                debugLog("lineWidth:" + width + ", currentChildWidth:" + childCross + ", widthSize:" + widthSize);
                width += childCross;
                // width is the running row width including padding. On overflow, a child that is
                // first in its row still records its too-wide row in maxWidth, while a later child
                // is retried on a fresh row.
                if (width > widthSize) {
                    debugLog("超宽，换行");
                    if (lineCount != 0) {
                        i--;
                    } else {
                        maxWidth = Math.max(maxWidth, width);
                    }
                    lineIndex++;
                    width = getHorizontalPadding();
                    lineCount = 0;
                } else {
                    debugLog("未超宽，追加");
                    maxWidth = Math.max(maxWidth, width);
                    // 最后一个不需要增加Count
                    if (i < getChildCount() - 1) {
                        lineCount++;
                    }
                }
                hasVisibleChild = true;
            }
            if (hasVisibleChild) {
                // With more than one row the measured width is the widest row, limited to the
                // spec size unless the spec is UNSPECIFIED.
                if (lineIndex != 0) {
                    // Example: widthSize 300 AT_MOST, no padding, spacings 12 and 10, and two
                    // children 150 x 40. The second child overflows at 312 and is retried, giving
                    // two rows, height 40 + 10 + 40 = 90 and width min(150, 300) = 150. With a
                    // single row, that row's running width is kept.
                    width = widthMode == MeasureSpec.UNSPECIFIED ? maxWidth : Math.min(maxWidth, widthSize);
                }
            } else {
                width = getHorizontalPadding();
                height = getVerticalPadding();
            }
        }

        // An EXACTLY spec overrides the computed size in either dimension.
        width = widthMode == MeasureSpec.EXACTLY ? widthSize : width;
        height = heightMode == MeasureSpec.EXACTLY ? heightSize : height;

        debugLog("onMeasure > width:" + width + ", height:" + height);
        setMeasuredDimension(width, height);
    }

    public final void debugLog(String string) {
        if (getId() != R.id.customTagGroup) {
            // 只为指定id的实例输出日志
            return;
        }
        Logger.log(string);
    }
}
