/*
 * Binds the Xtream credentials dialog layout to typed fields: a close button, two copy buttons,
 * three row containers, and text views for host, username, password, expiry and connections.
 * Either inflate overload builds R.layout.dialog_xtream_credentials and passes the result to bind.
 * bind finds all eleven children by ID and throws on the first one absent. Every field is final
 * and set once, and getRoot exposes the LinearLayout root for callers to display.
 */
package com.elnonix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonix.app.R;
import com.google.android.material.button.MaterialButton;

public final class DialogXtreamCredentialsBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, which returns it typed as a LinearLayout rather than a plain
   * View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnCloseXtream;

  @NonNull
  public final MaterialButton btnCopyAllXtream;

  @NonNull
  public final MaterialButton btnCopyM3u;

  /**
   * The three row layouts are required views as well, so removing a row's ID from the layout makes
   * bind fail even if its TextView remains.
   */
  @NonNull
  public final LinearLayout rowXtreamHost;

  @NonNull
  public final LinearLayout rowXtreamPassword;

  @NonNull
  public final LinearLayout rowXtreamUsername;

  @NonNull
  public final TextView tvXtreamConnections;

  @NonNull
  public final TextView tvXtreamExpiry;

  @NonNull
  public final TextView tvXtreamHost;

  @NonNull
  public final TextView tvXtreamPassword;

  @NonNull
  public final TextView tvXtreamUsername;

  private DialogXtreamCredentialsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnCloseXtream, @NonNull MaterialButton btnCopyAllXtream,
      @NonNull MaterialButton btnCopyM3u, @NonNull LinearLayout rowXtreamHost,
      @NonNull LinearLayout rowXtreamPassword, @NonNull LinearLayout rowXtreamUsername,
      @NonNull TextView tvXtreamConnections, @NonNull TextView tvXtreamExpiry,
      @NonNull TextView tvXtreamHost, @NonNull TextView tvXtreamPassword,
      @NonNull TextView tvXtreamUsername) {
    this.rootView = rootView;
    this.btnCloseXtream = btnCloseXtream;
    this.btnCopyAllXtream = btnCopyAllXtream;
    this.btnCopyM3u = btnCopyM3u;
    this.rowXtreamHost = rowXtreamHost;
    this.rowXtreamPassword = rowXtreamPassword;
    this.rowXtreamUsername = rowXtreamUsername;
    this.tvXtreamConnections = tvXtreamConnections;
    this.tvXtreamExpiry = tvXtreamExpiry;
    this.tvXtreamHost = tvXtreamHost;
    this.tvXtreamPassword = tvXtreamPassword;
    this.tvXtreamUsername = tvXtreamUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogXtreamCredentialsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent; the returned root is detached and has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogXtreamCredentialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false returns the dialog's own root with params
    // suited to parent, and leaves adding it to the step below.
    View root = inflater.inflate(R.layout.dialog_xtream_credentials, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogXtreamCredentialsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search so that, once a break exits the block, it still holds the
    // ID of the missing child. The checks run in field order and only the first miss is reported:
    // if both rowXtreamHost and tvXtreamHost are absent, only rowXtreamHost is named.
    missingId: {
      id = R.id.btnCloseXtream;
      ImageButton btnCloseXtream = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseXtream == null) {
        break missingId;
      }

      id = R.id.btnCopyAllXtream;
      MaterialButton btnCopyAllXtream = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyAllXtream == null) {
        break missingId;
      }

      id = R.id.btnCopyM3u;
      MaterialButton btnCopyM3u = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyM3u == null) {
        break missingId;
      }

      id = R.id.rowXtreamHost;
      LinearLayout rowXtreamHost = ViewBindings.findChildViewById(rootView, id);
      if (rowXtreamHost == null) {
        break missingId;
      }

      id = R.id.rowXtreamPassword;
      LinearLayout rowXtreamPassword = ViewBindings.findChildViewById(rootView, id);
      if (rowXtreamPassword == null) {
        break missingId;
      }

      id = R.id.rowXtreamUsername;
      LinearLayout rowXtreamUsername = ViewBindings.findChildViewById(rootView, id);
      if (rowXtreamUsername == null) {
        break missingId;
      }

      id = R.id.tvXtreamConnections;
      TextView tvXtreamConnections = ViewBindings.findChildViewById(rootView, id);
      if (tvXtreamConnections == null) {
        break missingId;
      }

      id = R.id.tvXtreamExpiry;
      TextView tvXtreamExpiry = ViewBindings.findChildViewById(rootView, id);
      if (tvXtreamExpiry == null) {
        break missingId;
      }

      id = R.id.tvXtreamHost;
      TextView tvXtreamHost = ViewBindings.findChildViewById(rootView, id);
      if (tvXtreamHost == null) {
        break missingId;
      }

      id = R.id.tvXtreamPassword;
      TextView tvXtreamPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvXtreamPassword == null) {
        break missingId;
      }

      id = R.id.tvXtreamUsername;
      TextView tvXtreamUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvXtreamUsername == null) {
        break missingId;
      }

      // All eleven lookups succeeded; the root must itself be a LinearLayout, or this cast throws
      // ClassCastException.
      return new DialogXtreamCredentialsBinding((LinearLayout) rootView, btnCloseXtream,
          btnCopyAllXtream, btnCopyM3u, rowXtreamHost, rowXtreamPassword, rowXtreamUsername,
          tvXtreamConnections, tvXtreamExpiry, tvXtreamHost, tvXtreamPassword, tvXtreamUsername);
    }
    // getResourceName yields the package:type/name form of the ID, so the message says which view
    // was missing rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
