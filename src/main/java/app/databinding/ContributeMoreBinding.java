/*
 * Resolves ten child views of the contribute_more layout under a CoordinatorLayout root and
 * exposes them as public final fields. Callers either inflate, which creates the tree and passes
 * it to bind, or call bind on an existing root. bind resolves the ids f, b, g, c, h, n, m, i, j
 * and d in that order and returns a holder only when every one is found. Otherwise it throws,
 * naming the first id that was absent. The root itself is kept privately and returned by getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import ir.obredex.boom.toolbar.AppToolbar;
import ir.obredex.presentation.LoadingErrorView;

/**
 * Views of R.layout.contribute_more under a CoordinatorLayout root.
 */
public final class ContributeMoreBinding implements ViewBinding {
  /**
   * getRoot returns this field; it is the same view object passed to bind, cast to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout f;

  @NonNull
  public final AppBarLayout b;

  @NonNull
  public final CollapsingToolbarLayout g;

  @NonNull
  public final AppToolbar c;

  @NonNull
  public final ImageView h;

  @NonNull
  public final TextView n;

  @NonNull
  public final TextView m;

  @NonNull
  public final LoadingErrorView i;

  @NonNull
  public final RecyclerView j;

  @NonNull
  public final MaterialButton d;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null; the argument order must match that call.
   */
  private ContributeMoreBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout f,
      @NonNull AppBarLayout b, @NonNull CollapsingToolbarLayout g, @NonNull AppToolbar c,
      @NonNull ImageView h, @NonNull TextView n, @NonNull TextView m, @NonNull LoadingErrorView i,
      @NonNull RecyclerView j, @NonNull MaterialButton d) {
    this.rootView = rootView;
    this.f = f;
    this.b = b;
    this.g = g;
    this.c = c;
    this.h = h;
    this.n = n;
    this.m = m;
    this.i = i;
    this.j = j;
    this.d = d;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContributeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContributeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but without attaching; the explicit addView below
    // attaches it when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.contribute_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContributeMoreBinding bind(@NonNull View rootView) {
    int id;
    // The ids are checked in field order; the first null lookup breaks out with id still holding
    // that view's id, so if every view through h is found but n is missing, the exception names n.
    missingId: {
      id = R.id.f;
      CoordinatorLayout f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.b;
      AppBarLayout b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.g;
      CollapsingToolbarLayout g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.c;
      AppToolbar c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.h;
      ImageView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.n;
      TextView n = ViewBindings.findChildViewById(rootView, id);
      if (n == null) {
        break missingId;
      }

      id = R.id.m;
      TextView m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = R.id.i;
      LoadingErrorView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.j;
      RecyclerView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.d;
      MaterialButton d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      return new ContributeMoreBinding((CoordinatorLayout) rootView, f, b, g, c, h, n, m, i, j, d);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message; the
    // failure is reported as a plain NullPointerException, so callers that want to handle it must
    // catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
