/*
 * Grid layout manager that always lays items out right to left, whatever the layout direction of
 * its RecyclerView, because isLayoutRTL is fixed to true.
 */
package ir.obredex.boom.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class RtlGridLayoutManager extends GridLayoutManager {
    @Override
    protected boolean isLayoutRTL() {
        return true;
    }

    public RtlGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public RtlGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

}
