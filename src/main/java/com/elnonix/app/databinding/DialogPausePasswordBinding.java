/*
 * Wraps the views of the dialog_pause_password layout, rooted in a CardView, so callers reach its
 * five required child views as typed final fields instead of looking them up by id. Either inflate
 * overload inflates the layout and passes its root to bind. bind looks up each child in turn and
 * hands them all to the private constructor. An instance is either complete or never made, because
 * bind throws on the first child it cannot find.
 */
package com.elnonix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonix.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class DialogPausePasswordBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnPasswordAction;

  @NonNull
  public final TextView btnSkipPassword;

  @NonNull
  public final TextInputEditText etPausePassword;

  @NonNull
  public final ImageView imgPasswordIcon;

  @NonNull
  public final TextView tvPasswordTitle;

  private DialogPausePasswordBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnPasswordAction, @NonNull TextView btnSkipPassword,
      @NonNull TextInputEditText etPausePassword, @NonNull ImageView imgPasswordIcon,
      @NonNull TextView tvPasswordTitle) {
    this.rootView = rootView;
    this.btnPasswordAction = btnPasswordAction;
    this.btnSkipPassword = btnSkipPassword;
    this.etPausePassword = etPausePassword;
    this.imgPasswordIcon = imgPasswordIcon;
    this.tvPasswordTitle = tvPasswordTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPausePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPausePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout params here, and the attaching is done below by
    // hand. Passing attachToParent true with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_pause_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPausePasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message below.
    int id;
    missingId: {
      id = R.id.btnPasswordAction;
      MaterialButton btnPasswordAction = ViewBindings.findChildViewById(rootView, id);
      if (btnPasswordAction == null) {
        break missingId;
      }

      id = R.id.btnSkipPassword;
      TextView btnSkipPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnSkipPassword == null) {
        break missingId;
      }

      id = R.id.etPausePassword;
      TextInputEditText etPausePassword = ViewBindings.findChildViewById(rootView, id);
      if (etPausePassword == null) {
        break missingId;
      }

      id = R.id.imgPasswordIcon;
      ImageView imgPasswordIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgPasswordIcon == null) {
        break missingId;
      }

      id = R.id.tvPasswordTitle;
      TextView tvPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a CardView; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new DialogPausePasswordBinding((CardView) rootView, btnPasswordAction, btnSkipPassword,
          etPausePassword, imgPasswordIcon, tvPasswordTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
