/*
 * A segmented tab control built on ConstraintLayout. setItems builds one vertical guideline per
 * item at equal fractions, a CardView indicator, and a centred label per item that spans its pair
 * of guidelines. Selecting a tab re-attaches the indicator to that tab's boundaries and recolours
 * every label, with optional animation. The items come either from a comma-separated XML attribute
 * read in the constructor or from setItems. A label click selects its tab and notifies the
 * listener only when the selection changes.
 */
package ir.obredex.presentation.widgets;


import app.theme.ViewExtensionsKt;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.view.ViewCompat;

import ir.obredex.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TabSwitcher extends ConstraintLayout implements View.OnClickListener {

  private int selectedTextColor = Color.WHITE;
  private int unselectedTextColor = Color.BLACK;

  /**
   * Guideline i sits at (i + 1) / n of the width, so the last one is at the right edge. Tab i
   * spans from guideline i - 1 (or the parent for the first tab) to guideline i.
   */
  private List<Guideline> guidelines;
  private CardView indicatorCard;
  private List<TextView> tabViews;
  List<String> items;
  /**
   * Must stay in 0..items.size() - 1 whenever the selection is updated; selectTab does not check
   * the range.
   */
  private int selectedIndex = 0;
  private OnTabSelectedListener listener;
  private float cornerRadius;
  private float elevation;
  private int verticalMargin;
  private int horizontalMargin;

  public TabSwitcher(Context context, AttributeSet attrs) {
    super(context, attrs);
    readAttributes(attrs);
  }

  /**
   * The animator comes from ValueAnimator.ofArgb, so the animated value is an int colour.
   */
  private static void updateTextColor(TextView view, ValueAnimator animator) {
    int value = (int) animator.getAnimatedValue();
    view.setTextColor(value);
  }

  private void updateSelection(boolean animated) {
    updateIndicator(animated);
    updateTabColors(animated);
  }

  private void updateIndicator(boolean animated) {
    // Example with 3 items and index 1: the card runs from the guideline at 1/3 to the one at 2/3.
    // Index 0 starts at the parent and the last index ends at the parent.
    int startGuidelineId = selectedIndex == 0 ? ConstraintSet.PARENT_ID
        : guidelines.get(selectedIndex - 1).getId();
    int endGuidelineId = selectedIndex == items.size() - 1 ? ConstraintSet.PARENT_ID
        : guidelines.get(selectedIndex).getId();

    if (animated) {
      ConstraintSet constraintSet1 = new ConstraintSet();
      // The clone copies the top and bottom constraints set earlier by the non-animated path in
      // setItems. The animated path depends on that first update.
      constraintSet1.clone(this);
      ConstraintSet constraintSet = new ConstraintSet();
      constraintSet.clone(this);
      constraintSet.connect(indicatorCard.getId(), ConstraintSet.LEFT, startGuidelineId, ConstraintSet.LEFT);
      constraintSet.connect(indicatorCard.getId(), ConstraintSet.RIGHT, endGuidelineId, ConstraintSet.RIGHT);
      // Must come before applyTo so that the framework animates from the old bounds to the new
      // ones.
      TransitionManager.beginDelayedTransition(this);
      constraintSet.applyTo(this);
    } else {
      ConstraintLayout.LayoutParams layoutParams =
          (ConstraintLayout.LayoutParams) indicatorCard.getLayoutParams();
      layoutParams.leftToLeft = startGuidelineId;
      layoutParams.rightToRight = endGuidelineId;
      // The card is created without vertical constraints, so the non-animated path also pins its
      // top and bottom to the parent.
      layoutParams.topToTop = ConstraintSet.PARENT_ID;
      layoutParams.bottomToBottom = ConstraintSet.PARENT_ID;
      indicatorCard.setLayoutParams(layoutParams);
    }
  }

  private void updateTabColors(boolean animated) {
    for (int i = 0; i < tabViews.size(); i++) {
      if (i == selectedIndex) {
        animateTabColor(tabViews.get(i), selectedTextColor, animated);
      } else {
        animateTabColor(tabViews.get(i), unselectedTextColor, animated);
      }
    }
  }

  private void animateTabColor(final TextView tabView, int targetColor, boolean animated) {
    // ValueAnimator.ofArgb exists only from Lollipop on, so older versions switch colour at once.
    if (!animated || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      tabView.setTextColor(targetColor);
      return;
    }

    // Starts from the colour shown now, so a new selection continues from wherever an earlier
    // animation had reached.
    int currentColor = tabView.getCurrentTextColor();
    ValueAnimator valueAnimator = ValueAnimator.ofArgb(currentColor, targetColor);
    valueAnimator.addUpdateListener(
        animation -> ir.obredex.presentation.widgets.TabSwitcher.updateTextColor(tabView, animation));
    valueAnimator.start();
  }

  void readAttributes(AttributeSet attrs) {
    // The dimensions must be read before setItems runs below, because setItems uses them for the
    // indicator.
    cornerRadius = getContext().getResources().getDimension(R.dimen.tab_switcher_radius);
    elevation = getContext().getResources().getDimension(R.dimen.elevation_tab_switcher);
    horizontalMargin = getContext().getResources()
        .getDimensionPixelSize(R.dimen.tab_switcher_horizontal_margin);
    verticalMargin = getContext().getResources()
        .getDimensionPixelSize(R.dimen.tab_switcher_vertical_margin);
    setBackgroundResource(R.drawable.bg_search_actives_tab);
    if (attrs != null) {
      TypedArray a = getContext().getTheme()
          .obtainStyledAttributes(attrs, R.styleable.TAB_SWITCHER, 0, 0);

      try {
        // The string is split on commas without trimming. For example, "Map,List" gives two tabs,
        // and "Map, List" gives " List" with a leading space.
        String itemsList = a.getString(0);

        if (!TextUtils.isEmpty(itemsList)) {
          String[] itemsArray;
          try {
            itemsArray = itemsList.split(",");
          } catch (Exception e) {
            e.printStackTrace();
            itemsArray = null;
          }

          if (itemsArray != null && itemsArray.length > 0) {
            setItems(Arrays.asList(itemsArray));
          }
        }
      } finally {
        a.recycle();
      }
    }
  }

  public void selectTab(int index, boolean animated) {
    this.selectedIndex = index;
    updateSelection(animated);
  }

  public OnTabSelectedListener getListener() {
    return listener;
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Overrides any height from the layout XML. getLayoutParams is assumed to be set by the parent
    // by the time the view is attached.
    getLayoutParams().height =
        (int) getContext().getResources().getDimension(R.dimen.tab_switcher_height);
  }

  /**
   * Tabs are matched by identity. Clicking the tab that is already selected does nothing and does
   * not notify the listener.
   */
  @Override public void onClick(View v) {
    for (int i = 0; i < tabViews.size(); i++) {
      if (v == tabViews.get(i)) {
        if (selectedIndex != i) {
          selectTab(i, true);
          if (listener != null) {
            listener.onTabSelected(i);
          }
        }
        break;
      }
    }
  }

  /**
   * selectedIndex is kept, so it must be smaller than the new size. An empty list ends in an
   * IndexOutOfBoundsException in updateIndicator, which asks for guideline 0.
   */
  public void setItems(List<String> items) {
    this.items = items;
    // Removes the previous guidelines, indicator and labels; fresh ids are generated below.
    removeAllViews();

    guidelines = new ArrayList<>();
    for (int i = 0; i < items.size(); i++) {
      Guideline guideline = new Guideline(getContext());
      ConstraintLayout.LayoutParams layoutParams = new LayoutParams(0, 0);
      layoutParams.orientation = ConstraintLayout.LayoutParams.VERTICAL;
      // For example, 4 items give 0.25, 0.5, 0.75 and 1.0.
      layoutParams.guidePercent = (float) (i + 1) / items.size();
      guideline.setLayoutParams(layoutParams);
      guideline.setId(ViewCompat.generateViewId());
      addView(guideline);
      guidelines.add(guideline);
    }

    indicatorCard = new CardView(getContext());
    // A size of 0 with constraints on both sides lets the card stretch between the bounds of its
    // tab. The margins inset it from those bounds, and updateSelection(false) adds the constraints
    // later.
    LayoutParams indicatorCardLayoutParams = new LayoutParams(0, 0);
    indicatorCardLayoutParams.rightMargin = indicatorCardLayoutParams.leftMargin =
        horizontalMargin;
    indicatorCardLayoutParams.bottomMargin = indicatorCardLayoutParams.topMargin = verticalMargin;
    indicatorCard.setLayoutParams(indicatorCardLayoutParams);
    indicatorCard.setRadius(cornerRadius);
    indicatorCard.setCardBackgroundColor(ViewExtensionsKt.getThemeColor(getContext(), R.attr.appIndicatorColor));
    indicatorCard.setId(ViewCompat.generateViewId());
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      indicatorCard.setElevation(elevation);
    }
    // Adding the card before the labels also places it below them in drawing order.
    addView(indicatorCard);

    tabViews = new ArrayList<>();
    for (int i = 0; i < items.size(); i++) {
      AppCompatTextView tv = new AppCompatTextView(getContext());
      ConstraintLayout.LayoutParams layoutParams = new LayoutParams(0, 0);
      if (i == 0) {
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
      } else {
        layoutParams.leftToLeft = guidelines.get(i - 1)
            .getId();
      }
      layoutParams.rightToRight = guidelines.get(i)
          .getId();
      layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
      layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
      tv.setLayoutParams(layoutParams);
      tv.setGravity(Gravity.CENTER);
      tv.setText(items.get(i));
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        // Keep the labels drawn above the indicator card
        tv.setElevation((float) (indicatorCard.getElevation() + 0.01));
      }
      addView(tv);
      // Every label shares this listener, and onClick maps the view back to its index through
      // tabViews.
      tv.setOnClickListener(this);
      tv.setId(ViewCompat.generateViewId());
      tabViews.add(tv);
    }

    // The non-animated placement gives the new card its first constraints and sets the starting
    // label colours.
    updateSelection(false);
  }

  public void setListener(OnTabSelectedListener listener) {
    this.listener = listener;
  }

  /**
   * Called only from onClick on a changed selection, never from selectTab or setItems.
   */
  public interface OnTabSelectedListener {
    void onTabSelected(int index);
  }
}
