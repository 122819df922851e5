/*
 * Binds the item_payment_method_selection card and exposes its logo image and name text as
 * non-null fields. inflate builds the card and then calls bind, which finds the two children in
 * order. bind throws on the first missing child, naming it, so a returned binding always has both
 * views.
 */
package com.elnonix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonix.app.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemPaymentMethodSelectionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivMethodLogo;

  @NonNull
  public final TextView tvMethodName;

  private ItemPaymentMethodSelectionBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView ivMethodLogo, @NonNull TextView tvMethodName) {
    this.rootView = rootView;
    this.ivMethodLogo = ivMethodLogo;
    this.tvMethodName = tvMethodName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentMethodSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the XML root's layout attributes do not take effect.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentMethodSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; if attachToParent is true the view is added
    // below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_payment_method_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentMethodSelectionBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.ivMethodLogo;
      // The logo is checked first, so if both views are missing only its id appears in the
      // message.
      ImageView ivMethodLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivMethodLogo == null) {
        break missingId;
      }

      id = R.id.tvMethodName;
      TextView tvMethodName = ViewBindings.findChildViewById(rootView, id);
      if (tvMethodName == null) {
        break missingId;
      }

      // An unchecked cast: a root that is not a MaterialCardView throws ClassCastException.
      return new ItemPaymentMethodSelectionBinding((MaterialCardView) rootView, ivMethodLogo,
          tvMethodName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
