/*
 * A TabLayout that, after each layout pass, checks whether its tabs plus 4dp of padding on each
 * side of every tab fit inside the screen width. When they are narrower, it gives each tab view an
 * equal minimum width so that together they span the screen. getTabWidthSum and onLayout both read
 * the tab views from the first child, which they cast to a ViewGroup. dpToPx converts the 4dp
 * padding.
 */
package ir.obredex.presentation.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

public class CustomTabLayout extends TabLayout {

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {

    }

    /**
     * Uses the widths measured in the latest pass. For example, three tabs of 100px at density 2
     * give 300 + 2 * 3 * 8 = 348px.
     */
    private int getTabWidthSum() {
        int sum = 0;
        ViewGroup tabChildren = (ViewGroup) getChildAt(0);
        for (int i = 0 ; i < tabChildren.getChildCount() ; i++) {
            sum += tabChildren.getChildAt(i).getMeasuredWidth();
        }

        sum += 2 * getTabCount() * dpToPx(4);

        return sum;
    }

    /**
     * Rounds to the nearest pixel. For example, 4dp at density 2.625 is 10.5, which rounds to
     * 11px.
     */
    int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // The first child must be a ViewGroup that holds the tab views. With no tab views there is
        // nothing to stretch.
        ViewGroup tabChildren = (ViewGroup) getChildAt(0);
        if (tabChildren.getChildCount() == 0)
            return;

        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();

        // Stretch the tabs to fill the screen width when they are narrower than it
        if (getTabWidthSum() < displayMetrics.widthPixels) {
            // Example: a 1080px screen, 3 tabs and density 2 give (1080 - 48) / 3 = 344px. Integer
            // division drops any remainder. The new minimum only affects a later measure, not the
            // layout that just finished.
            int dynamicMinWidth = (displayMetrics.widthPixels - (getTabCount() * 2 * dpToPx(4))) / tabChildren.getChildCount();

            for (int i = 0 ; i < tabChildren.getChildCount() ; i++) {
                View child = tabChildren.getChildAt(i);
                child.setMinimumWidth(dynamicMinWidth);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
