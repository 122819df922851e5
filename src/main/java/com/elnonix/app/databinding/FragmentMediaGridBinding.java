/*
 * Holds typed references to the views of the fragment_media_grid layout so callers can reach the
 * search field and its input layout, the item list, the empty-state layout, the refresh container
 * and the toolbar without doing their own lookups. Both inflate overloads end in bind, which
 * checks the six required views in a fixed order and builds an instance only when all six are
 * found. getRoot returns the CoordinatorLayout that the caller shows as the fragment's view. If a
 * required view is absent, binding stops with a NullPointerException that names that view's
 * resource.
 */
package com.elnonix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonix.app.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentMediaGridBinding implements ViewBinding {
  /**
   * This is the root of the inflated layout. bind casts the view it receives to CoordinatorLayout,
   * so a layout with a different root type fails at that cast with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final TextInputLayout layoutSearch;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The constructor is private, so instances only come from bind, and bind has already checked
   * that every argument is non-null.
   */
  private FragmentMediaGridBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputEditText etSearch, @NonNull LinearLayout layoutEmpty,
      @NonNull TextInputLayout layoutSearch, @NonNull RecyclerView rvItems,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.layoutEmpty = layoutEmpty;
    this.layoutSearch = layoutSearch;
    this.rvItems = rvItems;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot set to false, so parent supplies layout parameters
   * but the view is not added yet. When attachToParent is true, the view is then added with
   * addView, which needs parent to be non-null.
   */
  @NonNull
  public static FragmentMediaGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_media_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaGridBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.etSearch;
      // findChildViewById searches only inside rootView's own hierarchy, so a view with the same
      // id elsewhere in the window is never picked up.
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layoutSearch;
      TextInputLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentMediaGridBinding((CoordinatorLayout) rootView, etSearch, layoutEmpty,
          layoutSearch, rvItems, swipeRefresh, toolbar);
    }
    // Yields a message such as "Missing required view with ID: com.elnonix.app:id/rvItems".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
