/*
 * Binds a daily usage card layout, R.layout.item_daily_usage. The root is a MaterialCardView
 * holding a ProgressBar and three text views for the date, details and total. inflate creates the
 * tree and bind looks up each child by id, returning an immutable holder. If a child is missing,
 * bind throws and names the first absent id.
 */
package com.elnonix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonix.app.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemDailyUsageBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Typed as a ProgressBar, so the layout must declare a ProgressBar or a subclass under this id.
   */
  @NonNull
  public final ProgressBar iconBg;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvTotalUsage;

  private ItemDailyUsageBinding(@NonNull MaterialCardView rootView, @NonNull ProgressBar iconBg,
      @NonNull TextView tvDate, @NonNull TextView tvDetails, @NonNull TextView tvTotalUsage) {
    this.rootView = rootView;
    this.iconBg = iconBg;
    this.tvDate = tvDate;
    this.tvDetails = tvDetails;
    this.tvTotalUsage = tvTotalUsage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyUsageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach, and the view is added by hand below. That needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_daily_usage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyUsageBinding bind(@NonNull View rootView) {
    // Track the id of each lookup so a missing view can be reported by its resource name.
    int id;
    // The four lookups run in order, and the first null exits with id still pointing at it. If
    // iconBg is absent, for instance, the message names R.id.iconBg and the text views are not
    // searched.
    missingId: {
      id = R.id.iconBg;
      ProgressBar iconBg = ViewBindings.findChildViewById(rootView, id);
      if (iconBg == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tvTotalUsage;
      TextView tvTotalUsage = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalUsage == null) {
        break missingId;
      }

      // The cast to MaterialCardView comes after every child is found.
      return new ItemDailyUsageBinding((MaterialCardView) rootView, iconBg, tvDate, tvDetails,
          tvTotalUsage);
    }
    // Builds the exception message from the resource name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
