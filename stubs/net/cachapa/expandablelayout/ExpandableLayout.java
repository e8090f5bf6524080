// Stand-in for the expandable-layout library (net.cachapa, not served): a FrameLayout that shows or hides its content.
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Starts collapsed and ignores the layout attributes and animate, switching at once, unlike the
 * library, which animates the height. The listener hears only 0 or 1, states never pass through
 * COLLAPSING or EXPANDING, and children are hidden with GONE.
 */
public class ExpandableLayout extends FrameLayout {

    public static final class State {
        public static final int COLLAPSED = 0;
        public static final int COLLAPSING = 1;
        public static final int EXPANDING = 2;
        public static final int EXPANDED = 3;

        private State() {
        }
    }

    public interface OnExpansionUpdateListener {
        void onExpansionUpdate(float expansionFraction, int state);
    }

    private int state = State.COLLAPSED;
    private OnExpansionUpdateListener listener;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyState(State.COLLAPSED);
    }

    public int getState() {
        return state;
    }

    public boolean isExpanded() {
        return state == State.EXPANDED;
    }

    public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
        this.listener = listener;
    }

    public void toggle() {
        if (isExpanded()) {
            collapse(true);
        } else {
            expand(true);
        }
    }

    public void expand(boolean animate) {
        applyState(State.EXPANDED);
    }

    public void collapse(boolean animate) {
        applyState(State.COLLAPSED);
    }

    private void applyState(int newState) {
        state = newState;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(newState == State.EXPANDED ? VISIBLE : GONE);
        }
        if (listener != null) {
            listener.onExpansionUpdate(newState == State.EXPANDED ? 1f : 0f, newState);
        }
    }

    @Override
    public void onViewAdded(android.view.View child) {
        super.onViewAdded(child);
        child.setVisibility(isExpanded() ? VISIBLE : GONE);
    }
}
