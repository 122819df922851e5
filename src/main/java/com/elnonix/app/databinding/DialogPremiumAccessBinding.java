/*
 * Exposes the dialog_premium_access layout as one object: its MaterialCardView root plus four
 * required children, held as typed final fields. The children are a button, an icon image and two
 * text views. inflate builds the tree and passes its root to bind, which looks up each child by id
 * in order. bind then either builds the instance through the private constructor or throws a
 * NullPointerException naming the first view it could not find.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class DialogPremiumAccessBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnPremiumAction;

  @NonNull
  public final ImageView imgPremiumIcon;

  @NonNull
  public final TextView tvPremiumMessage;

  @NonNull
  public final TextView tvPremiumTitle;

  private DialogPremiumAccessBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnPremiumAction, @NonNull ImageView imgPremiumIcon,
      @NonNull TextView tvPremiumMessage, @NonNull TextView tvPremiumTitle) {
    this.rootView = rootView;
    this.btnPremiumAction = btnPremiumAction;
    this.imgPremiumIcon = imgPremiumIcon;
    this.tvPremiumMessage = tvPremiumMessage;
    this.tvPremiumTitle = tvPremiumTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPremiumAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPremiumAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only while attachToParent is false; otherwise the addView below throws.
    View root = inflater.inflate(R.layout.dialog_premium_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPremiumAccessBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message below.
    int id;
    // For example, a layout missing both imgPremiumIcon and tvPremiumTitle fails at the second
    // check, so only imgPremiumIcon is named; tvPremiumTitle is never reached.
    missingId: {
      id = R.id.btnPremiumAction;
      MaterialButton btnPremiumAction = ViewBindings.findChildViewById(rootView, id);
      if (btnPremiumAction == null) {
        break missingId;
      }

      id = R.id.imgPremiumIcon;
      ImageView imgPremiumIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgPremiumIcon == null) {
        break missingId;
      }

      id = R.id.tvPremiumMessage;
      TextView tvPremiumMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumMessage == null) {
        break missingId;
      }

      id = R.id.tvPremiumTitle;
      TextView tvPremiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumTitle == null) {
        break missingId;
      }

      // Needs the root to be a MaterialCardView, or this cast throws ClassCastException.
      return new DialogPremiumAccessBinding((MaterialCardView) rootView, btnPremiumAction,
          imgPremiumIcon, tvPremiumMessage, tvPremiumTitle);
    }
    // getResourceName turns the numeric id left in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
