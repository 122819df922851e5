/*
 * Binds the item_plan card, the largest of these layouts, and exposes its subscribe button, three
 * LinearLayout containers and six text views as non-null fields. inflate creates the card,
 * optionally adds it to a parent, and then calls bind. bind runs ten lookups in field order and
 * builds the binding only when every one of them succeeds. A missing child leaves its id in id,
 * and the code after the labelled block turns that id into a resource name and throws.
 */
package com.elnonix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonix.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ItemPlanBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnSubscribe;

  /**
   * A container view typed as LinearLayout, so the layout must declare this id on a LinearLayout
   * or a subclass of it.
   */
  @NonNull
  public final LinearLayout layoutFeatures;

  @NonNull
  public final LinearLayout layoutItemHeader;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvCurrentPlanBadge;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvQuota;

  @NonNull
  public final TextView tvSpeed;

  /**
   * Private; bind is the only caller, and it passes ten views that are already non-null plus the
   * cast root.
   */
  private ItemPlanBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnSubscribe, @NonNull LinearLayout layoutFeatures,
      @NonNull LinearLayout layoutItemHeader, @NonNull LinearLayout layoutPrice,
      @NonNull TextView tvCurrency, @NonNull TextView tvCurrentPlanBadge,
      @NonNull TextView tvPlanName, @NonNull TextView tvPrice, @NonNull TextView tvQuota,
      @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.btnSubscribe = btnSubscribe;
    this.layoutFeatures = layoutFeatures;
    this.layoutItemHeader = layoutItemHeader;
    this.layoutPrice = layoutPrice;
    this.tvCurrency = tvCurrency;
    this.tvCurrentPlanBadge = tvCurrentPlanBadge;
    this.tvPlanName = tvPlanName;
    this.tvPrice = tvPrice;
    this.tvQuota = tvQuota;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent ignores the XML root's layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only to build layout params; the optional add happens
    // below, and passing attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.btnSubscribe;
      // findChildViewById is generic, so the result is typed as MaterialButton; a view with this
      // id but an unrelated type would fail with ClassCastException at this assignment.
      MaterialButton btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      // The three LinearLayout lookups work the same way: the declared type must match the view in
      // the XML.
      id = R.id.layoutFeatures;
      LinearLayout layoutFeatures = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeatures == null) {
        break missingId;
      }

      id = R.id.layoutItemHeader;
      LinearLayout layoutItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemHeader == null) {
        break missingId;
      }

      id = R.id.layoutPrice;
      LinearLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.tvCurrency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tvCurrentPlanBadge;
      TextView tvCurrentPlanBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPlanBadge == null) {
        break missingId;
      }

      id = R.id.tvPlanName;
      TextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvQuota;
      TextView tvQuota = ViewBindings.findChildViewById(rootView, id);
      if (tvQuota == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      // Casts the root to MaterialCardView; a different root type throws ClassCastException at
      // this point rather than the missing-view exception.
      return new ItemPlanBinding((MaterialCardView) rootView, btnSubscribe, layoutFeatures,
          layoutItemHeader, layoutPrice, tvCurrency, tvCurrentPlanBadge, tvPlanName, tvPrice,
          tvQuota, tvSpeed);
    }
    // For example, if only tvQuota is missing, the nine earlier checks pass, id holds that view's
    // id, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
