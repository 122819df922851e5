/*
 * Binds the placeholder_dashboard_shimmer layout, a ConstraintLayout root with five required
 * placeholder views, to typed fields. The placeholders are held only as plain Views, so bind
 * checks that each id exists under the root but places no demand on its class. Instances come only
 * from bind, called through either inflate overload or directly.
 */
package com.elnonix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonix.app.R;

public final class PlaceholderDashboardShimmerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View shimmerBalanceCard;

  @NonNull
  public final View shimmerMainCard;

  @NonNull
  public final View shimmerProfile;

  @NonNull
  public final View shimmerTitle1;

  @NonNull
  public final View shimmerTitle2;

  private PlaceholderDashboardShimmerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View shimmerBalanceCard, @NonNull View shimmerMainCard, @NonNull View shimmerProfile,
      @NonNull View shimmerTitle1, @NonNull View shimmerTitle2) {
    this.rootView = rootView;
    this.shimmerBalanceCard = shimmerBalanceCard;
    this.shimmerMainCard = shimmerMainCard;
    this.shimmerProfile = shimmerProfile;
    this.shimmerTitle1 = shimmerTitle1;
    this.shimmerTitle2 = shimmerTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderDashboardShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderDashboardShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Adding to it is done by addView below, which needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.placeholder_dashboard_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The five lookups run in order and the first missing id is kept. If shimmerProfile is absent,
   * id ends as R.id.shimmerProfile and the two title lookups never run.
   */
  @NonNull
  public static PlaceholderDashboardShimmerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.shimmerBalanceCard;
      // Typed as View, so any view class carrying this id satisfies the lookup; only a missing id
      // fails.
      View shimmerBalanceCard = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBalanceCard == null) {
        break missingId;
      }

      id = R.id.shimmerMainCard;
      View shimmerMainCard = ViewBindings.findChildViewById(rootView, id);
      if (shimmerMainCard == null) {
        break missingId;
      }

      id = R.id.shimmerProfile;
      View shimmerProfile = ViewBindings.findChildViewById(rootView, id);
      if (shimmerProfile == null) {
        break missingId;
      }

      id = R.id.shimmerTitle1;
      View shimmerTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTitle1 == null) {
        break missingId;
      }

      id = R.id.shimmerTitle2;
      View shimmerTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTitle2 == null) {
        break missingId;
      }

      // The root cast is the only class requirement in this binding; a ViewGroup root that is not
      // a ConstraintLayout throws ClassCastException here.
      return new PlaceholderDashboardShimmerBinding((ConstraintLayout) rootView, shimmerBalanceCard,
          shimmerMainCard, shimmerProfile, shimmerTitle1, shimmerTitle2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
