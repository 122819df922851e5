/*
 * Gives typed access to the three required children of the dialog_payment_selection layout under
 * its MaterialCardView root: a close button, a RecyclerView and a title. inflate creates the view
 * tree and forwards its root to bind. bind finds each child by id and builds the instance, or
 * throws a NullPointerException naming the first child it cannot find.
 */
package com.elnonix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonix.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class DialogPaymentSelectionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnClose;

  /**
   * The RecyclerView is bound here without an adapter or layout manager; the caller sets those.
   */
  @NonNull
  public final RecyclerView rvPaymentMethods;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogPaymentSelectionBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnClose, @NonNull RecyclerView rvPaymentMethods,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.rvPaymentMethods = rvPaymentMethods;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true requires a non-null parent, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.dialog_payment_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentSelectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message below.
    int id;
    // If only rvPaymentMethods is absent, btnClose passes, id is left at R.id.rvPaymentMethods,
    // and tvDialogTitle is not looked up before the throw.
    missingId: {
      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rvPaymentMethods;
      RecyclerView rvPaymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentMethods == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The root must be a MaterialCardView for this cast to succeed.
      return new DialogPaymentSelectionBinding((MaterialCardView) rootView, btnClose,
          rvPaymentMethods, tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
