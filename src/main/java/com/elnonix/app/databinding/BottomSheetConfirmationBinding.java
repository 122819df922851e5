/*
 * Holds typed references to the views of the confirmation bottom sheet layout, whose root is a
 * LinearLayout. Both inflate overloads lead to bind, which finds ten child views by ID. It
 * constructs the binding only once all ten are found, so every public field is non-null for the
 * life of the instance.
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

public final class BottomSheetConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the lookup accepts any TextView subclass, Button included, whereas
   * btnSheetConfirm must be an AppCompatButton or a subclass of it.
   */
  @NonNull
  public final TextView btnSheetCancel;

  @NonNull
  public final AppCompatButton btnSheetConfirm;

  /**
   * Typed as plain View, so a view of any type at this ID satisfies the lookup.
   */
  @NonNull
  public final View dividerBalance;

  @NonNull
  public final LinearLayout layoutBalance;

  @NonNull
  public final ConstraintLayout layoutPlanDetails;

  @NonNull
  public final TextView tvDialogCurrentBalance;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final TextView tvPlanPrice;

  @NonNull
  public final TextView tvSheetMessage;

  @NonNull
  public final TextView tvSheetTitle;

  /**
   * Private, so only bind creates instances, and only after every argument has been checked as
   * non-null.
   */
  private BottomSheetConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSheetCancel, @NonNull AppCompatButton btnSheetConfirm,
      @NonNull View dividerBalance, @NonNull LinearLayout layoutBalance,
      @NonNull ConstraintLayout layoutPlanDetails, @NonNull TextView tvDialogCurrentBalance,
      @NonNull TextView tvPlanName, @NonNull TextView tvPlanPrice, @NonNull TextView tvSheetMessage,
      @NonNull TextView tvSheetTitle) {
    this.rootView = rootView;
    this.btnSheetCancel = btnSheetCancel;
    this.btnSheetConfirm = btnSheetConfirm;
    this.dividerBalance = dividerBalance;
    this.layoutBalance = layoutBalance;
    this.layoutPlanDetails = layoutPlanDetails;
    this.tvDialogCurrentBalance = tvDialogCurrentBalance;
    this.tvPlanName = tvPlanName;
    this.tvPlanPrice = tvPlanPrice;
    this.tvSheetMessage = tvSheetMessage;
    this.tvSheetTitle = tvSheetTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller then places getRoot into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes this return the LinearLayout root rather than parent, which the root
    // cast in bind depends on.
    View root = inflater.inflate(R.layout.bottom_sheet_confirmation, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the ten IDs in declaration order and sets id before each lookup, so a null result can
   * break out of missingId with the failing ID in hand. For instance, a layout lacking both
   * tvPlanPrice and tvSheetTitle is reported as missing tvPlanPrice.
   */
  @NonNull
  public static BottomSheetConfirmationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnSheetCancel;
      TextView btnSheetCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnSheetCancel == null) {
        break missingId;
      }

      id = R.id.btnSheetConfirm;
      AppCompatButton btnSheetConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnSheetConfirm == null) {
        break missingId;
      }

      id = R.id.dividerBalance;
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

      id = R.id.tvSheetMessage;
      TextView tvSheetMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSheetMessage == null) {
        break missingId;
      }

      id = R.id.tvSheetTitle;
      TextView tvSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSheetTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view given to bind is not a LinearLayout;
      // it runs only after all ten lookups succeed.
      return new BottomSheetConfirmationBinding((LinearLayout) rootView, btnSheetCancel,
          btnSheetConfirm, dividerBalance, layoutBalance, layoutPlanDetails, tvDialogCurrentBalance,
          tvPlanName, tvPlanPrice, tvSheetMessage, tvSheetTitle);
    }
    // Only a break reaches this point. The ID is converted to its resource name for the message,
    // and NullPointerException is thrown instead of a partial binding being returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
