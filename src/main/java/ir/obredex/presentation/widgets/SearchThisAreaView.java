/*
 * A rounded white card that shows one of three states: a search row, a progress indicator, or
 * nothing (the whole card GONE). setState stores the state and applies it. onViewAdded applies it
 * again whenever a child is added, and clicks are routed to the search row.
 */
package ir.obredex.presentation.widgets;

import app.main.AppUtils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import ir.obredex.R;

public class SearchThisAreaView extends CardView {

  @BindView(R.id.ll_search_this_area) View llSearchThisArea;
  @BindView(R.id.pb_loading) View pbLoading;

  public static final int STATE_SEARCHABLE = 0;
  public static final int STATE_LOADING = 1;
  public static final int STATE_HIDDEN = 2;

  /**
   * The starting state is HIDDEN, so inflating the layout already hides the card.
   */
  private int state = STATE_HIDDEN;

  public SearchThisAreaView(Context context, AttributeSet attrs) {
    super(context, attrs);

    setUpView();
  }

  private void setUpView() {
    setCardBackgroundColor(Color.WHITE);
    setCardElevation((float) 4.0);
    setRadius(AppUtils.dpToPx(getContext(), (float) 23.0));
    // Inflating adds children and so triggers onViewAdded before bind has set the fields. This
    // works only because the HIDDEN branch leaves those fields untouched. bind must come after
    // inflate so that the ids can be found.
    inflate(getContext(), R.layout.view_search_this_area, this);
    ButterKnife.bind(this, this);
  }

  /**
   * A value other than the three constants matches no case and leaves visibility as it was.
   */
  public void setState(int state) {
    this.state = state;
    updateVisibility();
  }

  @Override
  public void onViewAdded(View child) {
    super.onViewAdded(child);
    updateVisibility();
  }

  private void updateVisibility() {
    switch (state) {
      case STATE_SEARCHABLE:
        llSearchThisArea.setVisibility(VISIBLE);
        pbLoading.setVisibility(GONE);
        if (getVisibility() != VISIBLE) {
          setVisibility(VISIBLE);
        }
        break;
      case STATE_LOADING:
        llSearchThisArea.setVisibility(GONE);
        pbLoading.setVisibility(VISIBLE);
        if (getVisibility() != VISIBLE) {
          setVisibility(VISIBLE);
        }
        break;
      case STATE_HIDDEN:
        if (getVisibility() != GONE) {
          setVisibility(GONE);
        }
        break;
    }
  }

  /**
   * The listener is set on the search row, not on the card. While loading, that row is GONE, so
   * taps do not reach the listener.
   */
  @Override public void setOnClickListener(OnClickListener l) {
    llSearchThisArea.setOnClickListener(l);
  }
}
