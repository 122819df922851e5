/*
 * Binds the login layout, with its logo, titles, card, username and password fields and their
 * wrappers, and the login button, to typed final fields. inflate builds the layout from resources
 * and passes its root to bind. bind looks up each child by id and builds the instance only when
 * all eleven are present, so no field is ever null. getRoot returns the same root view that bind
 * was given.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonix.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etUsername;

  @NonNull
  public final ImageView ivLoginLogo;

  @NonNull
  public final ConstraintLayout layoutLoginCard;

  @NonNull
  public final FrameLayout layoutPassContainer;

  @NonNull
  public final FrameLayout layoutUserContainer;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextInputLayout tilUsername;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Private, so bind is the only way to get an instance; it passes the root plus one argument per
   * view, in the order they are declared.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnLogin,
      @NonNull TextInputEditText etPassword, @NonNull TextInputEditText etUsername,
      @NonNull ImageView ivLoginLogo, @NonNull ConstraintLayout layoutLoginCard,
      @NonNull FrameLayout layoutPassContainer, @NonNull FrameLayout layoutUserContainer,
      @NonNull TextInputLayout tilPassword, @NonNull TextInputLayout tilUsername,
      @NonNull TextView tvAppName, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.ivLoginLogo = ivLoginLogo;
    this.layoutLoginCard = layoutLoginCard;
    this.layoutPassContainer = layoutPassContainer;
    this.layoutUserContainer = layoutUserContainer;
    this.tilPassword = tilPassword;
    this.tilUsername = tilUsername;
    this.tvAppName = tvAppName;
    this.tvSubtitle = tvSubtitle;
  }

  /**
   * Returns the view passed to bind, typed as the ConstraintLayout it was cast to there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent, so the root is neither attached nor
   * given parent layout parameters.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; parent is used only to create layout
    // parameters. The root is attached below only when attachToParent is true, which then requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, and the first failed lookup breaks out of the
    // block with that id still set. For example, if btnLogin and etPassword are found but
    // etUsername is not, id holds R.id.etUsername, the rest of the lookups are skipped, and the
    // exception names that view.
    missingId: {
      id = R.id.btnLogin;
      // The lookups run in a fixed order, so when several views are missing, only the first one in
      // that order is reported.
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etUsername;
      TextInputEditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.ivLoginLogo;
      ImageView ivLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginLogo == null) {
        break missingId;
      }

      id = R.id.layoutLoginCard;
      ConstraintLayout layoutLoginCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginCard == null) {
        break missingId;
      }

      id = R.id.layoutPassContainer;
      FrameLayout layoutPassContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassContainer == null) {
        break missingId;
      }

      id = R.id.layoutUserContainer;
      FrameLayout layoutUserContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserContainer == null) {
        break missingId;
      }

      id = R.id.tilPassword;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.tilUsername;
      TextInputLayout tilUsername = ViewBindings.findChildViewById(rootView, id);
      if (tilUsername == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The cast requires the layout's outermost view to be a ConstraintLayout; any other root
      // type fails here even after every child was found.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnLogin, etPassword, etUsername,
          ivLoginLogo, layoutLoginCard, layoutPassContainer, layoutUserContainer, tilPassword,
          tilUsername, tvAppName, tvSubtitle);
    }
    // Reached only through a break, so id always refers to a view the lookup did not find;
    // getResourceName turns the number into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
