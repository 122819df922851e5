/*
 * Binds the fragment_plans layout: a ConstraintLayout root with a back button, a header made of a
 * background view, a text layout and a title, a toolbar area, a plans RecyclerView, a
 * swipe-to-refresh container and a loading overlay. inflate builds the view tree and passes it to
 * bind, which finds the eight child views one at a time and stops at the first one that is absent.
 * Callers read the public final fields directly, and getRoot supplies the view to display.
 */
package com.elnonix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonix.app.R;

public final class FragmentPlansBinding implements ViewBinding {
  /**
   * This is the same object as the view passed to bind, typed by the cast in bind's final return.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout layoutHeaderText;

  /**
   * layoutToolbar is its own ConstraintLayout, separate from rootView even though the two have the
   * same type.
   */
  @NonNull
  public final ConstraintLayout layoutToolbar;

  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final RecyclerView rvPlans;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvHeaderTitle;

  /**
   * The field is typed as a plain View, so any widget class under this id satisfies both the
   * lookup and the assignment.
   */
  @NonNull
  public final View viewHeaderBg;

  private FragmentPlansBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull LinearLayout layoutHeaderText, @NonNull ConstraintLayout layoutToolbar,
      @NonNull FrameLayout loadingOverlay, @NonNull RecyclerView rvPlans,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvHeaderTitle,
      @NonNull View viewHeaderBg) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.layoutHeaderText = layoutHeaderText;
    this.layoutToolbar = layoutToolbar;
    this.loadingOverlay = loadingOverlay;
    this.rvPlans = rvPlans;
    this.swipeRefresh = swipeRefresh;
    this.tvHeaderTitle = tvHeaderTitle;
    this.viewHeaderBg = viewHeaderBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument overload with no parent, so the root gets no layout parameters from a
   * parent and stays detached.
   */
  @NonNull
  public static FragmentPlansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately means inflate returns the layout's own root
    // rather than the parent, and bind depends on receiving that root.
    View root = inflater.inflate(R.layout.fragment_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlansBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // The lookups follow the field order, so reordering them changes which id gets reported when
    // several views are missing.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.layoutHeaderText;
      LinearLayout layoutHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderText == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      ConstraintLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.rvPlans;
      RecyclerView rvPlans = ViewBindings.findChildViewById(rootView, id);
      if (rvPlans == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.viewHeaderBg;
      // Even this plain View must be present; if it is null, binding stops just as it would for a
      // typed widget.
      View viewHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderBg == null) {
        break missingId;
      }

      return new FragmentPlansBinding((ConstraintLayout) rootView, btnBack, layoutHeaderText,
          layoutToolbar, loadingOverlay, rvPlans, swipeRefresh, tvHeaderTitle, viewHeaderBg);
    }
    // Names the first view that failed in lookup order, for example "com.elnonix.app:id/btnBack".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
