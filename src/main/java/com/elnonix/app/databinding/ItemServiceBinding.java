/*
 * Wraps the inflated item_service card and gives typed references to its eleven child views, so
 * callers skip repeated lookups. Both inflate overloads end in bind, which resolves every child by
 * id once and stops at the first missing one. Otherwise bind hands all references to the private
 * constructor. Each public field is final and set once, and getRoot returns the same card that was
 * inflated or passed to bind.
 */
package com.elnonix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonix.app.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemServiceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from View to
   * MaterialCardView so callers need no cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button btnSubscribe;

  @NonNull
  public final ImageView imgServiceIcon;

  @NonNull
  public final LinearLayout layoutDuration;

  @NonNull
  public final LinearLayout layoutQuota;

  @NonNull
  public final LinearLayout layoutServiceFeatures;

  @NonNull
  public final TextView tvDurationUnit;

  @NonNull
  public final TextView tvDurationValue;

  @NonNull
  public final TextView tvQuotaUnit;

  @NonNull
  public final TextView tvQuotaValue;

  @NonNull
  public final TextView tvServiceName;

  @NonNull
  public final TextView tvServicePrice;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already been
   * checked for null there.
   */
  private ItemServiceBinding(@NonNull MaterialCardView rootView, @NonNull Button btnSubscribe,
      @NonNull ImageView imgServiceIcon, @NonNull LinearLayout layoutDuration,
      @NonNull LinearLayout layoutQuota, @NonNull LinearLayout layoutServiceFeatures,
      @NonNull TextView tvDurationUnit, @NonNull TextView tvDurationValue,
      @NonNull TextView tvQuotaUnit, @NonNull TextView tvQuotaValue,
      @NonNull TextView tvServiceName, @NonNull TextView tvServicePrice) {
    this.rootView = rootView;
    this.btnSubscribe = btnSubscribe;
    this.imgServiceIcon = imgServiceIcon;
    this.layoutDuration = layoutDuration;
    this.layoutQuota = layoutQuota;
    this.layoutServiceFeatures = layoutServiceFeatures;
    this.tvDurationUnit = tvDurationUnit;
    this.tvDurationValue = tvDurationValue;
    this.tvQuotaUnit = tvQuotaUnit;
    this.tvQuotaValue = tvQuotaValue;
    this.tvServiceName = tvServiceName;
    this.tvServicePrice = tvServicePrice;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the card gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ItemServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching. The parent still supplies layout params, and the inflater
    // then returns the card itself rather than the parent, which bind needs as its root.
    View root = inflater.inflate(R.layout.item_service, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // A full walk returns from inside the block; any break skips that return and falls through
    // with id still holding the failed lookup.
    missingId: {
      id = R.id.btnSubscribe;
      // Lookups run in field order, so when several views are absent only the first in this
      // sequence is reported, such as btnSubscribe before tvServiceName.
      Button btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.imgServiceIcon;
      ImageView imgServiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgServiceIcon == null) {
        break missingId;
      }

      id = R.id.layoutDuration;
      LinearLayout layoutDuration = ViewBindings.findChildViewById(rootView, id);
      if (layoutDuration == null) {
        break missingId;
      }

      id = R.id.layoutQuota;
      LinearLayout layoutQuota = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuota == null) {
        break missingId;
      }

      id = R.id.layoutServiceFeatures;
      LinearLayout layoutServiceFeatures = ViewBindings.findChildViewById(rootView, id);
      if (layoutServiceFeatures == null) {
        break missingId;
      }

      id = R.id.tvDurationUnit;
      TextView tvDurationUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationUnit == null) {
        break missingId;
      }

      id = R.id.tvDurationValue;
      TextView tvDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationValue == null) {
        break missingId;
      }

      id = R.id.tvQuotaUnit;
      TextView tvQuotaUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotaUnit == null) {
        break missingId;
      }

      id = R.id.tvQuotaValue;
      TextView tvQuotaValue = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotaValue == null) {
        break missingId;
      }

      id = R.id.tvServiceName;
      TextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName == null) {
        break missingId;
      }

      id = R.id.tvServicePrice;
      TextView tvServicePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvServicePrice == null) {
        break missingId;
      }

      // The cast assumes the layout root is a MaterialCardView; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new ItemServiceBinding((MaterialCardView) rootView, btnSubscribe, imgServiceIcon,
          layoutDuration, layoutQuota, layoutServiceFeatures, tvDurationUnit, tvDurationValue,
          tvQuotaUnit, tvQuotaValue, tvServiceName, tvServicePrice);
    }
    // Converts the numeric id to its full resource name so the message names the view rather than
    // an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
