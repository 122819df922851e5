/*
 * Binds the layout_disabled_state layout, whose root is a LinearLayout, to typed fields: four
 * material buttons, three text views and the root again as layoutDisabled. Both inflate overloads
 * end in bind. bind looks up each required child by id and passes them to the private constructor,
 * so every instance holds non-null references. Callers either inflate a new tree or bind one
 * already inflated. They then reach the views through the public final fields and the tree through
 * getRoot.
 */
package com.elnonix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonix.app.R;
import com.google.android.material.button.MaterialButton;

public final class LayoutDisabledStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnBackHome;

  @NonNull
  public final MaterialButton btnSwitchAccount;

  @NonNull
  public final MaterialButton btnSyncSession;

  @NonNull
  public final MaterialButton btnUpgradePlan;

  @NonNull
  public final LinearLayout layoutDisabled;

  @NonNull
  public final TextView tvDisabledAccount;

  @NonNull
  public final TextView tvDisabledMessage;

  @NonNull
  public final TextView tvDisabledTitle;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private LayoutDisabledStateBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnBackHome, @NonNull MaterialButton btnSwitchAccount,
      @NonNull MaterialButton btnSyncSession, @NonNull MaterialButton btnUpgradePlan,
      @NonNull LinearLayout layoutDisabled, @NonNull TextView tvDisabledAccount,
      @NonNull TextView tvDisabledMessage, @NonNull TextView tvDisabledTitle) {
    this.rootView = rootView;
    this.btnBackHome = btnBackHome;
    this.btnSwitchAccount = btnSwitchAccount;
    this.btnSyncSession = btnSyncSession;
    this.btnUpgradePlan = btnUpgradePlan;
    this.layoutDisabled = layoutDisabled;
    this.tvDisabledAccount = tvDisabledAccount;
    this.tvDisabledMessage = tvDisabledMessage;
    this.tvDisabledTitle = tvDisabledTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDisabledStateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_ attributes and the returned tree is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDisabledStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from the root's
    // attributes. Attaching happens separately below, and attachToParent true needs a non-null
    // parent because addView is called on it.
    View root = inflater.inflate(R.layout.layout_disabled_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDisabledStateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups run in a fixed order and stop at the first miss. If btnBackHome is found but
    // btnSwitchAccount is not, id still holds R.id.btnSwitchAccount when control leaves the block.
    missingId: {
      id = R.id.btnBackHome;
      MaterialButton btnBackHome = ViewBindings.findChildViewById(rootView, id);
      if (btnBackHome == null) {
        break missingId;
      }

      id = R.id.btnSwitchAccount;
      MaterialButton btnSwitchAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchAccount == null) {
        break missingId;
      }

      id = R.id.btnSyncSession;
      MaterialButton btnSyncSession = ViewBindings.findChildViewById(rootView, id);
      if (btnSyncSession == null) {
        break missingId;
      }

      id = R.id.btnUpgradePlan;
      MaterialButton btnUpgradePlan = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgradePlan == null) {
        break missingId;
      }

      // layoutDisabled is the root view itself, cast rather than searched for, so rootView and
      // layoutDisabled refer to the same object. A ViewGroup root of another class throws
      // ClassCastException here, before the text view lookups run.
      LinearLayout layoutDisabled = (LinearLayout) rootView;

      id = R.id.tvDisabledAccount;
      TextView tvDisabledAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvDisabledAccount == null) {
        break missingId;
      }

      id = R.id.tvDisabledMessage;
      TextView tvDisabledMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDisabledMessage == null) {
        break missingId;
      }

      id = R.id.tvDisabledTitle;
      TextView tvDisabledTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDisabledTitle == null) {
        break missingId;
      }

      return new LayoutDisabledStateBinding((LinearLayout) rootView, btnBackHome, btnSwitchAccount,
          btnSyncSession, btnUpgradePlan, layoutDisabled, tvDisabledAccount, tvDisabledMessage,
          tvDisabledTitle);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
