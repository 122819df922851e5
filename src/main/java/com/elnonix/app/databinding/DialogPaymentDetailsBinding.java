/*
 * Binds the dialog_payment_details layout, whose root is a MaterialCardView, to one object that
 * holds its ten required child views as typed final fields. These are two text fields, a button, a
 * nested MaterialCardView, an image, a RelativeLayout and four text views. inflate produces the
 * view tree and passes it to bind, which resolves every child by id and then builds the instance
 * through the private constructor. Callers read the fields and show getRoot; the object keeps no
 * other state and does no work after binding.
 */
package com.elnonix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonix.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

public final class DialogPaymentDetailsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnConfirmDeposit;

  /**
   * This is a card view rather than a Button subclass; if the view under this id is some other
   * class, bind fails with ClassCastException.
   */
  @NonNull
  public final MaterialCardView btnCopyPhone;

  @NonNull
  public final TextInputEditText etAmount;

  @NonNull
  public final TextInputEditText etSenderPhone;

  @NonNull
  public final ImageView ivMethodLogo;

  @NonNull
  public final RelativeLayout layoutReceiverPhone;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvMethodName;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvReceiverPhone;

  private DialogPaymentDetailsBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnConfirmDeposit, @NonNull MaterialCardView btnCopyPhone,
      @NonNull TextInputEditText etAmount, @NonNull TextInputEditText etSenderPhone,
      @NonNull ImageView ivMethodLogo, @NonNull RelativeLayout layoutReceiverPhone,
      @NonNull TextView tvHeaderTitle, @NonNull TextView tvMethodName, @NonNull TextView tvNotes,
      @NonNull TextView tvReceiverPhone) {
    this.rootView = rootView;
    this.btnConfirmDeposit = btnConfirmDeposit;
    this.btnCopyPhone = btnCopyPhone;
    this.etAmount = etAmount;
    this.etSenderPhone = etSenderPhone;
    this.ivMethodLogo = ivMethodLogo;
    this.layoutReceiverPhone = layoutReceiverPhone;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvMethodName = tvMethodName;
    this.tvNotes = tvNotes;
    this.tvReceiverPhone = tvReceiverPhone;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached here. Attaching, if asked for, is done by the
    // addView call below, which needs a non-null parent or throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_payment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message below.
    int id;
    // Lookups run in field order and stop at the first absent view, which leaves id holding that
    // view's id. For example, with etSenderPhone missing, btnConfirmDeposit, btnCopyPhone and
    // etAmount pass, the fourth check breaks out, and the message names etSenderPhone. Later views
    // such as tvNotes are never looked up.
    missingId: {
      id = R.id.btnConfirmDeposit;
      MaterialButton btnConfirmDeposit = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmDeposit == null) {
        break missingId;
      }

      id = R.id.btnCopyPhone;
      MaterialCardView btnCopyPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyPhone == null) {
        break missingId;
      }

      id = R.id.etAmount;
      TextInputEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etSenderPhone;
      TextInputEditText etSenderPhone = ViewBindings.findChildViewById(rootView, id);
      if (etSenderPhone == null) {
        break missingId;
      }

      id = R.id.ivMethodLogo;
      ImageView ivMethodLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivMethodLogo == null) {
        break missingId;
      }

      id = R.id.layoutReceiverPhone;
      RelativeLayout layoutReceiverPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutReceiverPhone == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tvMethodName;
      TextView tvMethodName = ViewBindings.findChildViewById(rootView, id);
      if (tvMethodName == null) {
        break missingId;
      }

      id = R.id.tvNotes;
      TextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tvReceiverPhone;
      TextView tvReceiverPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverPhone == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast requires a MaterialCardView root.
      return new DialogPaymentDetailsBinding((MaterialCardView) rootView, btnConfirmDeposit,
          btnCopyPhone, etAmount, etSenderPhone, ivMethodLogo, layoutReceiverPhone, tvHeaderTitle,
          tvMethodName, tvNotes, tvReceiverPhone);
    }
    // getResourceName returns the package:type/entry form, for example
    // com.elnonix.app:id/etAmount.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though no argument was null, so catch sites see a
    // missing view as an NPE carrying this message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
