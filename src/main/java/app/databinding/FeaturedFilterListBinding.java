/*
 * Exposes the featured filter RecyclerView from the featured_filter_list layout, alongside the
 * root it was found under. inflate creates the tree and forwards it to bind, and bind looks the
 * list up once and keeps it in a final field for the life of the binding.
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

/**
 * Views of R.layout.featured_filter_list under a LinearLayout root.
 */
public final class FeaturedFilterListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView featuredFilterRecycler;

  private FeaturedFilterListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView featuredFilterRecycler) {
    this.rootView = rootView;
    this.featuredFilterRecycler = featuredFilterRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeaturedFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.featured_filter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturedFilterListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.featured_filter_recycler;
      RecyclerView featuredFilterRecycler = ViewBindings.findChildViewById(rootView, id);
      if (featuredFilterRecycler == null) {
        break missingId;
      }

      // The cast requires the bound tree's root to be a LinearLayout; any other root type throws
      // ClassCastException, even after the child lookup has succeeded.
      return new FeaturedFilterListBinding((LinearLayout) rootView, featuredFilterRecycler);
    }
    // Reached only through the break, when featured_filter_recycler is absent; getResourceName
    // turns the numeric id into its readable resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
