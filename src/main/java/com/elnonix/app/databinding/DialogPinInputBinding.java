/*
 * Holds the dialog_pin_input layout's ConstraintLayout root and its five required children as
 * typed final fields. The TextInputLayout tilPin and the TextInputEditText etPin are kept as
 * separate fields. Both inflate overloads end in bind, which resolves each child by id under the
 * root and stops at the first absent one. When all five are found, bind passes them to the private
 * constructor, and getRoot then returns the root typed as ConstraintLayout.
 */
package com.elnonix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonix.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogPinInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancelPin;

  @NonNull
  public final MaterialButton btnConfirmPin;

  @NonNull
  public final TextInputEditText etPin;

  /**
   * Bound apart from etPin, so callers can set state on the TextInputLayout, such as an error,
   * while reading the text from etPin.
   */
  @NonNull
  public final TextInputLayout tilPin;

  @NonNull
  public final TextView tvPinMessage;

  private DialogPinInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancelPin, @NonNull MaterialButton btnConfirmPin,
      @NonNull TextInputEditText etPin, @NonNull TextInputLayout tilPin,
      @NonNull TextView tvPinMessage) {
    this.rootView = rootView;
    this.btnCancelPin = btnCancelPin;
    this.btnConfirmPin = btnConfirmPin;
    this.etPin = etPin;
    this.tilPin = tilPin;
    this.tvPinMessage = tvPinMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPinInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPinInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; the conditional addView does. That call throws a
    // NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.dialog_pin_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPinInputBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message below.
    int id;
    // Checks follow field order, btnCancelPin first and tvPinMessage last, and each later lookup
    // runs only if every earlier one found its view.
    missingId: {
      id = R.id.btnCancelPin;
      TextView btnCancelPin = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelPin == null) {
        break missingId;
      }

      id = R.id.btnConfirmPin;
      MaterialButton btnConfirmPin = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmPin == null) {
        break missingId;
      }

      id = R.id.etPin;
      TextInputEditText etPin = ViewBindings.findChildViewById(rootView, id);
      if (etPin == null) {
        break missingId;
      }

      id = R.id.tilPin;
      TextInputLayout tilPin = ViewBindings.findChildViewById(rootView, id);
      if (tilPin == null) {
        break missingId;
      }

      id = R.id.tvPinMessage;
      TextView tvPinMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPinMessage == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a different root class throws
      // ClassCastException.
      return new DialogPinInputBinding((ConstraintLayout) rootView, btnCancelPin, btnConfirmPin,
          etPin, tilPin, tvPinMessage);
    }
    // The message carries the full resource name of the first missing view, such as
    // com.elnonix.app:id/etPin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
