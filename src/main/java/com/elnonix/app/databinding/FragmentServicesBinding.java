/*
 * Binds the fragment_services layout, whose root is itself a SwipeRefreshLayout and whose
 * descendants include a NestedScrollView, two RecyclerViews and a header made of a background view
 * and a text layout. bind resolves the child views by id, reuses the root for swipeRefresh instead
 * of searching for it, and then builds the binding. The inflate overloads only create the view
 * tree and delegate to bind.
 */
package com.elnonix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonix.app.R;

public final class FragmentServicesBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout layoutHeaderText;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final RecyclerView rvAddons;

  @NonNull
  public final RecyclerView rvLoans;

  /**
   * This field refers to the same object as rootView and as the value getRoot returns, so setting
   * the refresh state through either one affects the same layout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final View viewHeaderBg;

  /**
   * rvAddons and rvLoans have the same type, so a call that swapped them would still compile. bind
   * passes them in the order this parameter list expects.
   */
  private FragmentServicesBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout layoutHeaderText, @NonNull NestedScrollView nestedScroll,
      @NonNull RecyclerView rvAddons, @NonNull RecyclerView rvLoans,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull View viewHeaderBg) {
    this.rootView = rootView;
    this.layoutHeaderText = layoutHeaderText;
    this.nestedScroll = nestedScroll;
    this.rvAddons = rvAddons;
    this.rvLoans = rvLoans;
    this.swipeRefresh = swipeRefresh;
    this.viewHeaderBg = viewHeaderBg;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false keeps root as the SwipeRefreshLayout itself, which
    // the casts in bind depend on. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServicesBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.layoutHeaderText;
      LinearLayout layoutHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderText == null) {
        break missingId;
      }

      id = R.id.nestedScroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.rvAddons;
      RecyclerView rvAddons = ViewBindings.findChildViewById(rootView, id);
      if (rvAddons == null) {
        break missingId;
      }

      id = R.id.rvLoans;
      RecyclerView rvLoans = ViewBindings.findChildViewById(rootView, id);
      if (rvLoans == null) {
        break missingId;
      }

      // The refresh layout is the root itself, and findChildViewById only checks descendants, so
      // it would not find it; this step therefore has no id check. If rootView is not a
      // SwipeRefreshLayout, this cast throws a ClassCastException before viewHeaderBg is looked
      // up.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.viewHeaderBg;
      View viewHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderBg == null) {
        break missingId;
      }

      return new FragmentServicesBinding((SwipeRefreshLayout) rootView, layoutHeaderText,
          nestedScroll, rvAddons, rvLoans, swipeRefresh, viewHeaderBg);
    }
    // Names the first missing view in lookup order, for example "com.elnonix.app:id/rvAddons".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
