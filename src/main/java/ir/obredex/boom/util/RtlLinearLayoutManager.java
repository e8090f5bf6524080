/*
 * Linear layout manager that always lays items out right to left by fixing isLayoutRTL to true,
 * ignoring the RecyclerView's own layout direction; its constructors only pass their arguments
 * through.
 */
package ir.obredex.boom.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class RtlLinearLayoutManager extends LinearLayoutManager {
    @Override
    protected boolean isLayoutRTL() {
        return true;
    }

    public RtlLinearLayoutManager(Context context) {
        super(context);
    }

    public RtlLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public RtlLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
