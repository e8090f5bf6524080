/*
 * Wraps the floor chooser panel. Butter Knife binds the panel root and its floor list from the
 * given view, and the constructor then builds a reversed vertical list backed by
 * FloorChooserAdapter, which every row's listener comes from. setFloors and setSelectedFloor
 * forward to that adapter. show and hide fade the panel's alpha and switch its visibility at the
 * matching end of the animation.
 */
package ir.obredex.presentation.indoor.floorchooser;

import android.animation.Animator;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import ir.obredex.R;

import java.util.List;

public class FloorChooserHandler {

    @BindView(R.id.rvFloors)
    RecyclerView rvFloors;
    @BindView(R.id.floorChooser)
    View rootView;
    @BindColor(R.color.transparent)
    int divider;

    private View view;
    private FloorChooserAdapter adapter;

    public FloorChooserHandler(View view, FloorChooserAdapter.FloorSelectListener listener) {
        this.view = view;
        // Binding must come before setupRecyclerView, which uses rvFloors; it fails if the view
        // lacks either id.
        ButterKnife.bind(this, view);
        setupRecyclerView(listener);
    }

    private void setupRecyclerView(FloorChooserAdapter.FloorSelectListener listener) {
        adapter = new FloorChooserAdapter();
        adapter.setListener(listener);
        rvFloors.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        // Reverse layout puts index 0 at the bottom, so floors appear bottom-up in list order.
        layoutManager.setReverseLayout(true);

        rvFloors.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(view.getContext(), DividerItemDecoration.VERTICAL);
        // Replaces the default divider with the app's divider drawable between rows.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.divider));
        rvFloors.addItemDecoration(dividerItemDecoration);
        rvFloors.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Stop the list as soon as it starts settling, so a fling does not keep it moving
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    recyclerView.stopScroll();
                }
            }
        });
    }

    /**
     * Fades to transparent and sets GONE only when the fade ends, so the panel stays laid out
     * while it fades. Each call of show or hide replaces the animator's listener, so only the
     * latest of them changes visibility.
     */
    public void hide() {
        rootView.animate().setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                rootView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).alpha(0f);
    }


    public void setFloors(List<String> floors) {
        adapter.setFloors(floors);
    }

    public void setSelectedFloor(int selectedFloor) {
        adapter.setSelectedIndex(selectedFloor);
    }

    /**
     * Makes the panel visible as the fade-in starts, so it is seen rising from its current alpha
     * to 1.
     */
    public void show() {
        rootView.animate().setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                rootView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).alpha(1f);
    }
}
