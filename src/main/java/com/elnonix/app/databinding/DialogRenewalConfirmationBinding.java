/*
 * Binds the dialog_renewal_confirmation layout, rooted in a MaterialCardView, to ten required
 * child views held as typed final fields. Among them are two layout containers, a plain View and
 * an AppCompatButton. Either inflate overload creates the view tree and calls bind, which resolves
 * each child by id in field order. Only when all ten are found does bind pass them to the private
 * constructor. A missing child stops bind with a NullPointerException that names it, so no partly
 * bound instance exists.
 */
package com.elnonix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonix.app.R;
import com.google.android.material.card.MaterialCardView;

public final class DialogRenewalConfirmationBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final View dividerBalance;

  @NonNull
  public final LinearLayout layoutBalance;

  @NonNull
  public final ConstraintLayout layoutPlanDetails;

  @NonNull
  public final TextView tvConfirmMessage;

  @NonNull
  public final TextView tvConfirmTitle;

  @NonNull
  public final TextView tvDialogCurrentBalance;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final TextView tvPlanPrice;

  /**
   * Private, so every instance comes out of bind and each field points into the same inflated
   * tree.
   */
  private DialogRenewalConfirmationBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView btnCancel, @NonNull AppCompatButton btnConfirm,
      @NonNull View dividerBalance, @NonNull LinearLayout layoutBalance,
      @NonNull ConstraintLayout layoutPlanDetails, @NonNull TextView tvConfirmMessage,
      @NonNull TextView tvConfirmTitle, @NonNull TextView tvDialogCurrentBalance,
      @NonNull TextView tvPlanName, @NonNull TextView tvPlanPrice) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.dividerBalance = dividerBalance;
    this.layoutBalance = layoutBalance;
    this.layoutPlanDetails = layoutPlanDetails;
    this.tvConfirmMessage = tvConfirmMessage;
    this.tvConfirmTitle = tvConfirmTitle;
    this.tvDialogCurrentBalance = tvDialogCurrentBalance;
    this.tvPlanName = tvPlanName;
    this.tvPlanPrice = tvPlanPrice;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenewalConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenewalConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to inflate; the addView below does the attaching and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_renewal_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenewalConfirmationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message below.
    int id;
    // For example, if tvDialogCurrentBalance is absent, the first seven checks pass and the eighth
    // breaks out with id set to R.id.tvDialogCurrentBalance. tvPlanName and tvPlanPrice are then
    // never looked up.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.dividerBalance;
      // The typed lookups around this one cast to their declared class and throw
      // ClassCastException on a mismatch. This one accepts any view class that carries the id.
      View dividerBalance = ViewBindings.findChildViewById(rootView, id);
      if (dividerBalance == null) {
        break missingId;
      }

      id = R.id.layoutBalance;
      LinearLayout layoutBalance = ViewBindings.findChildViewById(rootView, id);
      if (layoutBalance == null) {
        break missingId;
      }

      id = R.id.layoutPlanDetails;
      ConstraintLayout layoutPlanDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlanDetails == null) {
        break missingId;
      }

      id = R.id.tvConfirmMessage;
      TextView tvConfirmMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmMessage == null) {
        break missingId;
      }

      id = R.id.tvConfirmTitle;
      TextView tvConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmTitle == null) {
        break missingId;
      }

      id = R.id.tvDialogCurrentBalance;
      TextView tvDialogCurrentBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCurrentBalance == null) {
        break missingId;
      }

      id = R.id.tvPlanName;
      TextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      id = R.id.tvPlanPrice;
      TextView tvPlanPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanPrice == null) {
        break missingId;
      }

      // Reached only after all ten checks pass; the cast needs a MaterialCardView root.
      return new DialogRenewalConfirmationBinding((MaterialCardView) rootView, btnCancel, btnConfirm,
          dividerBalance, layoutBalance, layoutPlanDetails, tvConfirmMessage, tvConfirmTitle,
          tvDialogCurrentBalance, tvPlanName, tvPlanPrice);
    }
    // getResourceName yields the package:type/entry form, such as com.elnonix.app:id/tvPlanPrice.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException rather than a resource exception, and it is thrown
    // whichever of the ten views is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
