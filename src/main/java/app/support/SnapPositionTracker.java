/*
 * Extends pager-style snapping in a RecyclerView to report the adapter position of the snapped
 * item. Each findSnapView call that finds a view compares its position with the last stored
 * position and notifies the listener only when it changes. resetPosition sets the stored value
 * back to 0, so a later snap to position 0 is not reported.
 */
package app.support;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import logging.Logger;

public class SnapPositionTracker extends PagerSnapHelper {
    private int scrollPosition = 0;
    private PositionListener listener;

    private void notifyPositionIfChanged(RecyclerView.LayoutManager layoutManager, View snapView) {
        // findSnapView may run more than once for the same resting item, so the comparison below
        // filters out repeats.
        int currentPosition = layoutManager.getPosition(snapView);
        Logger.log("snapp positon changed" + currentPosition);
        // The field starts at 0, so a first snap to position 0 gives no callback. A snap to 3
        // after that reports 3, and a second snap to 3 reports nothing.
        if (scrollPosition != currentPosition) {
            scrollPosition = currentPosition;
            if (listener != null) {
                listener.onPositionChanged(scrollPosition);
            }
        }
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View snappedView = super.findSnapView(layoutManager);
        if (snappedView != null) {
            notifyPositionIfChanged(layoutManager, snappedView);
        }
        return snappedView;
    }

    public void resetPosition() {
        scrollPosition = 0;
    }

    public void setPositionListener(PositionListener listener) {
        this.listener = listener;
    }

    public interface PositionListener {
        void onPositionChanged(int position);
    }
}
