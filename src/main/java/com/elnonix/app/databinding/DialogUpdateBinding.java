/*
 * Gives typed, direct access to the update dialog's views: a header icon, title, version and
 * changelog texts, and two action buttons. Both inflate overloads build R.layout.dialog_update and
 * pass its root to bind. bind looks up every required child by ID and throws if any is absent.
 * Each field is final and set once by the private constructor, and getRoot hands back the CardView
 * root.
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

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnLater;

  @NonNull
  public final MaterialButton btnUpdateNow;

  @NonNull
  public final ImageView imgHeaderIcon;

  @NonNull
  public final TextView tvChangelog;

  @NonNull
  public final TextView tvUpdateTitle;

  @NonNull
  public final TextView tvVersion;

  private DialogUpdateBinding(@NonNull CardView rootView, @NonNull MaterialButton btnLater,
      @NonNull MaterialButton btnUpdateNow, @NonNull ImageView imgHeaderIcon,
      @NonNull TextView tvChangelog, @NonNull TextView tvUpdateTitle, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnLater = btnLater;
    this.btnUpdateNow = btnUpdateNow;
    this.imgHeaderIcon = imgHeaderIcon;
    this.tvChangelog = tvChangelog;
    this.tvUpdateTitle = tvUpdateTitle;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no container layout params and
    // the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root pick up layout params for that container, while false makes
    // inflate return the layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    // Attaching happens here instead of inside inflate; with attachToParent true, a null parent
    // makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup stores its ID in id first, so a break out of this labeled block leaves id
    // naming the first view not found; searches run in field order and stop at that first miss.
    missingId: {
      id = R.id.btnLater;
      MaterialButton btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.btnUpdateNow;
      MaterialButton btnUpdateNow = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateNow == null) {
        break missingId;
      }

      id = R.id.imgHeaderIcon;
      ImageView imgHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgHeaderIcon == null) {
        break missingId;
      }

      id = R.id.tvChangelog;
      TextView tvChangelog = ViewBindings.findChildViewById(rootView, id);
      if (tvChangelog == null) {
        break missingId;
      }

      id = R.id.tvUpdateTitle;
      TextView tvUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTitle == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all six children exist; the root itself must then be a CardView, or this
      // cast throws ClassCastException.
      return new DialogUpdateBinding((CardView) rootView, btnLater, btnUpdateNow, imgHeaderIcon,
          tvChangelog, tvUpdateTitle, tvVersion);
    }
    // Resolves the numeric ID to its full resource name, such as com.elnonix.app:id/tvVersion, so
    // the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
