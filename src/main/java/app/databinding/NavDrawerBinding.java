/*
 * Binds the nav_drawer layout, a FrameLayout root, to 32 typed child fields: two buttons, a footer
 * card, three image views, a circle view, three layout containers, nine drawer items and thirteen
 * text views. inflate creates the root and calls bind. bind finds each child by id in one fixed
 * order, throws a NullPointerException naming the first id it cannot find, and then passes all of
 * them positionally into the constructor. Every field is final and set once, so a binding either
 * holds every child or is never created.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.github.florent37.shapeofview.shapes.CircleView;

import ir.obredex.R;
import ir.obredex.boom.view.BoomCardView;
import ir.obredex.presentation.home.drawer.NavDrawerItemView;

public final class NavDrawerBinding implements ViewBinding {
  /**
   * Cast from the view given to bind; getRoot returns it. It is not one of the 32 children looked
   * up by id.
   */
  private final FrameLayout rootView;

  /**
   * button is a plain Button and materialButton a MaterialButton; they come from different ids,
   * R.id.btn_download and R.id.material_button.
   */
  public final Button btnDownload;

  public final MaterialButton materialButton;

  /**
   * Filled from R.id.cv_footer. It is a BoomCardView, the card class that other bindings here use
   * as their root.
   */
  public final BoomCardView cvFooter;

  /**
   * Filled from R.id.footer_layout as an AppCompatImageView.
   */
  public final AppCompatImageView footerLayout;

  /**
   * Filled from R.id.header_layout as a CircleView.
   */
  public final CircleView headerLayout;

  public final AppCompatImageView iconImage;

  /**
   * A plain ImageView, unlike the AppCompatImageView fields footerLayout and iconImage. Filled
   * from R.id.items_layout.
   */
  public final ImageView itemsLayout;

  /**
   * Filled from R.id.constraint_layout. This is a child found by id, separate from the FrameLayout
   * root.
   */
  public final ConstraintLayout constraintLayout;

  public final LinearLayout firstLinearLayout;

  /**
   * firstItem and secondItem come from R.id.first_item and R.id.second_item. Together with
   * navItem3 through navItemDesignSystem, except navItem6, they make up the nine NavDrawerItemView
   * fields.
   */
  public final NavDrawerItemView firstItem;

  public final NavDrawerItemView secondItem;

  public final NavDrawerItemView navItem3;

  /**
   * Filled from R.id.nav_item5 and passed as the fourth item argument. From here on, the item
   * parameter numbers and the field suffixes no longer match.
   */
  public final NavDrawerItemView navItem5;

  /**
   * A LinearLayout, not a NavDrawerItemView, though it sits among the numbered item fields. bind
   * casts the R.id.nav_item6 child to LinearLayout, so the view under that id must be a
   * LinearLayout or a subclass of it.
   */
  public final LinearLayout navItem6;

  public final NavDrawerItemView navItem7;

  public final NavDrawerItemView navItem8;

  public final NavDrawerItemView navItem9;

  public final NavDrawerItemView navItemBugReport;

  public final NavDrawerItemView navItemDesignSystem;

  /**
   * The thirteen TextView fields start here. Each is filled from the id matching its name, except
   * text4.
   */
  public final TextView firstTextView;

  public final TextView text1;

  public final TextView text11;

  public final TextView text12;

  public final TextView text13;

  public final TextView text2;

  /**
   * Filled from R.id.footer_text, the seventh TextView lookup in bind.
   */
  public final TextView text4;

  public final TextView text6;

  public final TextView text7;

  public final TextView text8;

  public final TextView text9;

  public final TextView tvCarServices;

  public final TextView tvSnapshots;

  /**
   * All 33 parameters are positional and many share a type, so a reordered argument still compiles
   * and quietly binds the wrong view. The parameter names count items and text views in lookup
   * order, not by the numbers in the field names.
   */
  private NavDrawerBinding(FrameLayout rootView, Button button, MaterialButton materialButton, BoomCardView cardView, AppCompatImageView firstImageView, CircleView circleView, AppCompatImageView secondImageView, ImageView imageView, ConstraintLayout constraintLayout, LinearLayout firstLinearLayout, NavDrawerItemView firstItem, NavDrawerItemView secondItem, NavDrawerItemView thirdItem, NavDrawerItemView fourthItem, LinearLayout secondLinearLayout, NavDrawerItemView fifthItem, NavDrawerItemView sixthItem, NavDrawerItemView seventhItem, NavDrawerItemView eighthItem, NavDrawerItemView ninthItem, TextView firstTextView, TextView secondTextView, TextView thirdTextView, TextView fourthTextView, TextView fifthTextView, TextView sixthTextView, TextView seventhTextView, TextView eighthTextView, TextView ninthTextView, TextView tenthTextView, TextView eleventhTextView, TextView twelfthTextView, TextView thirteenthTextView) {
    // Nothing is checked here: bind has already rejected every null, and each final field is
    // assigned exactly once.
    this.rootView = rootView;
    this.btnDownload = button;
    this.materialButton = materialButton;
    this.cvFooter = cardView;
    this.footerLayout = firstImageView;
    this.headerLayout = circleView;
    this.iconImage = secondImageView;
    this.itemsLayout = imageView;
    this.constraintLayout = constraintLayout;
    this.firstLinearLayout = firstLinearLayout;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.navItem3 = thirdItem;
    // fourthItem goes to navItem5, because the item bind finds after nav_item3 comes from
    // R.id.nav_item5.
    this.navItem5 = fourthItem;
    this.navItem6 = secondLinearLayout;
    this.navItem7 = fifthItem;
    this.navItem8 = sixthItem;
    this.navItem9 = seventhItem;
    this.navItemBugReport = eighthItem;
    this.navItemDesignSystem = ninthItem;
    this.firstTextView = firstTextView;
    this.text1 = secondTextView;
    this.text11 = thirdTextView;
    this.text12 = fourthTextView;
    this.text13 = fifthTextView;
    this.text2 = sixthTextView;
    // seventhTextView is the R.id.footer_text view; it is stored as text4.
    this.text4 = seventhTextView;
    this.text6 = eighthTextView;
    this.text7 = ninthTextView;
    this.text8 = tenthTextView;
    this.text9 = eleventhTextView;
    this.tvCarServices = twelfthTextView;
    this.tvSnapshots = thirteenthTextView;
  }

  /**
   * Walks 32 ids in one fixed order, each lookup nested under the success of the one before. A
   * miss throws from the matching else path. Example: if every id through nav_item5 resolves but
   * nav_item6 does not, the exception names nav_item6 and the remaining 18 lookups never run.
   */
  public static NavDrawerBinding bind(View view) {
    Button button = (Button)ViewBindings.findChildViewById(view, R.id.btn_download);
    if (button != null) {
      // Each cast in this chain needs the layout to declare that class, or a subclass, under the
      // id. A mismatch throws ClassCastException before any later id is checked.
      MaterialButton materialButton = (MaterialButton)ViewBindings.findChildViewById(view, R.id.material_button);
      if (materialButton != null) {
        BoomCardView boomCardView = (BoomCardView)ViewBindings.findChildViewById(view, R.id.cv_footer);
        if (boomCardView != null) {
          // firstImageView and secondImageView share a type; only their ids, R.id.footer_layout
          // and R.id.icon_image, tell them apart.
          AppCompatImageView appCompatImageView1 = (AppCompatImageView)ViewBindings.findChildViewById(view, R.id.footer_layout);
          if (appCompatImageView1 != null) {
            CircleView circleView = (CircleView)ViewBindings.findChildViewById(view, R.id.header_layout);
            if (circleView != null) {
              AppCompatImageView appCompatImageView2 = (AppCompatImageView)ViewBindings.findChildViewById(view, R.id.icon_image);
              if (appCompatImageView2 != null) {
                // items_layout must resolve to an ImageView or a subclass for this cast to
                // succeed.
                ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, R.id.items_layout);
                if (imageView != null) {
                  ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, R.id.constraint_layout);
                  if (constraintLayout != null) {
                    // first_linear_layout is the first of two LinearLayout lookups; the other is
                    // nav_item6.
                    LinearLayout linearLayout1 = (LinearLayout)ViewBindings.findChildViewById(view, R.id.first_linear_layout);
                    if (linearLayout1 != null) {
                      NavDrawerItemView navDrawerItemView1 = (NavDrawerItemView)ViewBindings.findChildViewById(view, R.id.first_item);
                      if (navDrawerItemView1 != null) {
                        NavDrawerItemView navDrawerItemView2 = (NavDrawerItemView)ViewBindings.findChildViewById(view, R.id.second_item);
                        if (navDrawerItemView2 != null) {
                          NavDrawerItemView navDrawerItemView3 = (NavDrawerItemView)ViewBindings.findChildViewById(view, R.id.nav_item3);
                          if (navDrawerItemView3 != null) {
                            NavDrawerItemView navDrawerItemView4 = (NavDrawerItemView)ViewBindings.findChildViewById(view, R.id.nav_item5);
                            if (navDrawerItemView4 != null) {
                              // Cast to LinearLayout, unlike the item ids around it, which are
                              // cast to NavDrawerItemView.
                              LinearLayout linearLayout2 = (LinearLayout)ViewBindings.findChildViewById(view, R.id.nav_item6);
                              if (linearLayout2 != null) {
                                NavDrawerItemView navDrawerItemView5 = (NavDrawerItemView)ViewBindings.findChildViewById(view, R.id.nav_item7);
                                if (navDrawerItemView5 != null) {
                                  NavDrawerItemView navDrawerItemView6 = (NavDrawerItemView)ViewBindings.findChildViewById(view, R.id.nav_item8);
                                  if (navDrawerItemView6 != null) {
                                    NavDrawerItemView navDrawerItemView7 = (NavDrawerItemView)ViewBindings.findChildViewById(view, R.id.nav_item9);
                                    if (navDrawerItemView7 != null) {
                                      NavDrawerItemView navDrawerItemView8 = (NavDrawerItemView)ViewBindings.findChildViewById(view, R.id.nav_item_bug_report);
                                      if (navDrawerItemView8 != null) {
                                        // nav_item_design_system is the last item lookup. Once it
                                        // succeeds, only the thirteen TextView lookups remain.
                                        NavDrawerItemView navDrawerItemView9 = (NavDrawerItemView)ViewBindings.findChildViewById(view, R.id.nav_item_design_system);
                                        if (navDrawerItemView9 != null) {
                                          // first_text_view starts the TextView lookups. text1,
                                          // text11, text12, text13 and text2 are then searched in
                                          // that order, not in numeric order.
                                          TextView textView1 = (TextView)ViewBindings.findChildViewById(view, R.id.first_text_view);
                                          if (textView1 != null) {
                                            // The second and third TextViews use adjacent ids,
                                            // R.id.text1 and R.id.text11, as do the twelfth and
                                            // thirteenth, R.id.tv_car_services and R.id.tv_snapshots; keep them
                                            // apart when reordering.
                                            TextView textView2 = (TextView)ViewBindings.findChildViewById(view, R.id.text1);
                                            if (textView2 != null) {
                                              TextView textView3 = (TextView)ViewBindings.findChildViewById(view, R.id.text11);
                                              if (textView3 != null) {
                                                TextView textView4 = (TextView)ViewBindings.findChildViewById(view, R.id.text12);
                                                if (textView4 != null) {
                                                  TextView textView5 = (TextView)ViewBindings.findChildViewById(view, R.id.text13);
                                                  if (textView5 != null) {
                                                    TextView textView6 = (TextView)ViewBindings.findChildViewById(view, R.id.text2);
                                                    if (textView6 != null) {
                                                      // The seventh TextView comes from R.id.footer_text,
                                                      // not from a textN id, and the constructor stores it
                                                      // in text4.
                                                      TextView textView7 = (TextView)ViewBindings.findChildViewById(view, R.id.footer_text);
                                                      if (textView7 != null) {
                                                        TextView textView8 = (TextView)ViewBindings.findChildViewById(view, R.id.text6);
                                                        if (textView8 != null) {
                                                          TextView textView9 = (TextView)ViewBindings.findChildViewById(view, R.id.text7);
                                                          if (textView9 != null) {
                                                            TextView textView10 = (TextView)ViewBindings.findChildViewById(view, R.id.text8);
                                                            if (textView10 != null) {
                                                              TextView textView11 = (TextView)ViewBindings.findChildViewById(view, R.id.text9);
                                                              if (textView11 != null) {
                                                                TextView textView12 = (TextView)ViewBindings.findChildViewById(view, R.id.tv_car_services);
                                                                if (textView12 != null) {
                                                                  TextView textView13 = (TextView)ViewBindings.findChildViewById(view, R.id.tv_snapshots);
                                                                  // Only here, with all 32 children found, is the root
                                                                  // cast to FrameLayout. A root of another type
                                                                  // therefore fails with ClassCastException only when
                                                                  // every child is present.
                                                                  if (textView13 != null)
                                                                    return new NavDrawerBinding((FrameLayout)view, button, materialButton, boomCardView, appCompatImageView1, circleView, appCompatImageView2, imageView, constraintLayout, linearLayout1, navDrawerItemView1, navDrawerItemView2, navDrawerItemView3, navDrawerItemView4, linearLayout2, navDrawerItemView5, navDrawerItemView6, navDrawerItemView7, navDrawerItemView8, navDrawerItemView9, textView1, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13); 
                                                                  // This throw and the ones after it appear in reverse
                                                                  // lookup order, one per nesting level. Each is
                                                                  // reached only when its own lookup returned null.
                                                                  throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(R.id.tv_snapshots) }));
                                                                } 
                                                                throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(R.id.tv_car_services) }));
                                                              } 
                                                              throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(R.id.text9) }));
                                                            } 
                                                            throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(R.id.text8) }));
                                                          } 
                                                          throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(R.id.text7) }));
                                                        } 
                                                        throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(R.id.text6) }));
                                                      } 
                                                      throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(R.id.footer_text) }));
                                                    } 
                                                    throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(R.id.text2) }));
                                                  } 
                                                  throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(R.id.text13) }));
                                                } 
                                                throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(R.id.text12) }));
                                              } 
                                              throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(R.id.text11) }));
                                            } 
                                            throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(R.id.text1) }));
                                          } 
                                          // first_text_view is the twentieth lookup, so this throw
                                          // separates the item throws above from the TextView
                                          // throws below.
                                          throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(R.id.first_text_view) }));
                                        } 
                                        throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(R.id.nav_item_design_system) }));
                                      } 
                                      throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(R.id.nav_item_bug_report) }));
                                    } 
                                    throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(R.id.nav_item9) }));
                                  } 
                                  throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(R.id.nav_item8) }));
                                } 
                                throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(R.id.nav_item7) }));
                              } 
                              throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(R.id.nav_item6) }));
                            } 
                            throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(R.id.nav_item5) }));
                          } 
                          throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(R.id.nav_item3) }));
                        } 
                        throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(R.id.second_item) }));
                      } 
                      throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(R.id.first_item) }));
                    } 
                    throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(R.id.first_linear_layout) }));
                  } 
                  throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(R.id.constraint_layout) }));
                } 
                throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(R.id.items_layout) }));
              } 
              throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(R.id.icon_image) }));
            } 
            throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(R.id.header_layout) }));
          } 
          throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(R.id.footer_layout) }));
        } 
        throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(R.id.cv_footer) }));
      } 
      throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(R.id.material_button) }));
    } 
    // Reached only when the very first lookup, R.id.btn_download, fails.
    throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(R.id.btn_download) }));
  }

  /**
   * Inflates R.layout.nav_drawer unattached so parent can supply layout params. When
   * attachToParent is true the root is added before bind, so parent must then be non-null, and a
   * failing bind leaves the view attached.
   */
  public static NavDrawerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.nav_drawer, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public FrameLayout getRoot() {
    return this.rootView;
  }
}
