/*
 * Binds a contact card layout, R.layout.item_contact_card, whose root is a MaterialCardView. The
 * card holds an action button, an icon image and two text views. inflate creates the tree and
 * passes it to bind. bind looks up the four children by id and returns an immutable holder, or
 * throws naming the first one it could not find.
 */
package com.elnonix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonix.app.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemContactCardBinding implements ViewBinding {
  /**
   * The card root, returned by getRoot so an adapter or container can place it.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button btnContactAction;

  @NonNull
  public final ImageView ivWhatsAppIcon;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvContactPhone;

  private ItemContactCardBinding(@NonNull MaterialCardView rootView,
      @NonNull Button btnContactAction, @NonNull ImageView ivWhatsAppIcon,
      @NonNull TextView tvContactName, @NonNull TextView tvContactPhone) {
    this.rootView = rootView;
    this.btnContactAction = btnContactAction;
    this.ivWhatsAppIcon = ivWhatsAppIcon;
    this.tvContactName = tvContactName;
    this.tvContactPhone = tvContactPhone;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done below with addView rather than by the inflater. A true attachToParent
    // with a null parent throws there.
    View root = inflater.inflate(R.layout.item_contact_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactCardBinding bind(@NonNull View rootView) {
    // Track the id of each lookup so a missing view can be reported by its resource name.
    int id;
    // The search order is btnContactAction, ivWhatsAppIcon, tvContactName, then tvContactPhone. If
    // both name and phone are missing, only R.id.tvContactName reaches the message.
    missingId: {
      id = R.id.btnContactAction;
      Button btnContactAction = ViewBindings.findChildViewById(rootView, id);
      if (btnContactAction == null) {
        break missingId;
      }

      id = R.id.ivWhatsAppIcon;
      ImageView ivWhatsAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsAppIcon == null) {
        break missingId;
      }

      id = R.id.tvContactName;
      TextView tvContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactName == null) {
        break missingId;
      }

      id = R.id.tvContactPhone;
      TextView tvContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvContactPhone == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView only here, after all four children are found; any
      // other root type throws ClassCastException.
      return new ItemContactCardBinding((MaterialCardView) rootView, btnContactAction,
          ivWhatsAppIcon, tvContactName, tvContactPhone);
    }
    // Reached only after a break; uses the stored id to name the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
