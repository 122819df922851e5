/*
 * Binds the item_transaction card and gives typed access to its icon container, icon image and
 * four text views. Inflation always goes through bind, which searches the root for each id in turn
 * and reports the first absent view by resource name. Otherwise bind stores every reference in a
 * final field, alongside the card root that getRoot returns.
 */
package com.elnonix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonix.app.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemTransactionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Declared as FrameLayout, so the view with this id must be a FrameLayout or a subclass for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final FrameLayout cardTransIcon;

  @NonNull
  public final ImageView imgTransIcon;

  @NonNull
  public final TextView tvTransAmount;

  @NonNull
  public final TextView tvTransDate;

  @NonNull
  public final TextView tvTransDesc;

  @NonNull
  public final TextView tvTransType;

  /**
   * Stores the references unchanged; bind has already ensured none is null.
   */
  private ItemTransactionBinding(@NonNull MaterialCardView rootView,
      @NonNull FrameLayout cardTransIcon, @NonNull ImageView imgTransIcon,
      @NonNull TextView tvTransAmount, @NonNull TextView tvTransDate,
      @NonNull TextView tvTransDesc, @NonNull TextView tvTransType) {
    this.rootView = rootView;
    this.cardTransIcon = cardTransIcon;
    this.imgTransIcon = imgTransIcon;
    this.tvTransAmount = tvTransAmount;
    this.tvTransDate = tvTransDate;
    this.tvTransDesc = tvTransDesc;
    this.tvTransType = tvTransType;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false; passing true with a null parent would
    // fail at addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root pointing at the card, so bind receives the
    // layout root and not the parent.
    View root = inflater.inflate(R.layout.item_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // Each failed lookup breaks here with id naming it. For example, a missing tvTransDate leaves
    // id at R.id.tvTransDate, and the later lookups are skipped.
    missingId: {
      id = R.id.cardTransIcon;
      FrameLayout cardTransIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardTransIcon == null) {
        break missingId;
      }

      id = R.id.imgTransIcon;
      ImageView imgTransIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgTransIcon == null) {
        break missingId;
      }

      id = R.id.tvTransAmount;
      TextView tvTransAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTransAmount == null) {
        break missingId;
      }

      id = R.id.tvTransDate;
      TextView tvTransDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTransDate == null) {
        break missingId;
      }

      id = R.id.tvTransDesc;
      TextView tvTransDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTransDesc == null) {
        break missingId;
      }

      id = R.id.tvTransType;
      TextView tvTransType = ViewBindings.findChildViewById(rootView, id);
      if (tvTransType == null) {
        break missingId;
      }

      // The cast requires the layout root to be a MaterialCardView, matching the declared type of
      // rootView and getRoot.
      return new ItemTransactionBinding((MaterialCardView) rootView, cardTransIcon, imgTransIcon,
          tvTransAmount, tvTransDate, tvTransDesc, tvTransType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
