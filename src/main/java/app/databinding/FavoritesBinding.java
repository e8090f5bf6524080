/*
 * Wraps the favorites layout and exposes typed references to its list and its selection toolbar,
 * so callers need no repeated view lookups. A caller gets an instance from inflate, which builds
 * the view tree and hands it to bind, or calls bind directly on a tree that already exists. bind
 * resolves each required child once and stops at the first child that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import ir.obredex.boom.toolbar.AppToolbar;

/**
 * Views of R.layout.favorites under a LinearLayout root.
 */
public final class FavoritesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFavorites;

  @NonNull
  public final AppToolbar selectionBar;

  private FavoritesBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvFavorites,
      @NonNull AppToolbar selectionBar) {
    this.rootView = rootView;
    this.rvFavorites = rvFavorites;
    this.selectionBar = selectionBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the layout's own root rather than the parent,
    // while a given parent still supplies layout parameters. Attaching is then done by addView, so
    // a non-null parent is required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_favorites;
      RecyclerView rvFavorites = ViewBindings.findChildViewById(rootView, id);
      if (rvFavorites == null) {
        break missingId;
      }

      id = R.id.selection_bar;
      AppToolbar selectionBar = ViewBindings.findChildViewById(rootView, id);
      if (selectionBar == null) {
        break missingId;
      }

      return new FavoritesBinding((LinearLayout) rootView, rvFavorites, selectionBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
