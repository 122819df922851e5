/*
 * Binds the item_media card layout and exposes its poster and badge images plus four text views as
 * non-null fields. inflate builds the card, optionally adds it to a parent, and then calls bind.
 * bind checks the six children in a fixed order and returns only when all of them exist, so code
 * holding a binding can use every field without null checks. If a child is absent, it throws a
 * NullPointerException naming the first one that was not found.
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

public final class ItemMediaBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imgPoster;

  @NonNull
  public final ImageView imgProBadge;

  @NonNull
  public final TextView tvLiveBadge;

  @NonNull
  public final TextView tvMediaTitle;

  @NonNull
  public final TextView tvNowPlaying;

  @NonNull
  public final TextView tvYear;

  /**
   * Reached only from bind, after all six views have been found.
   */
  private ItemMediaBinding(@NonNull MaterialCardView rootView, @NonNull ImageView imgPoster,
      @NonNull ImageView imgProBadge, @NonNull TextView tvLiveBadge,
      @NonNull TextView tvMediaTitle, @NonNull TextView tvNowPlaying, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.imgPoster = imgPoster;
    this.imgProBadge = imgProBadge;
    this.tvLiveBadge = tvLiveBadge;
    this.tvMediaTitle = tvMediaTitle;
    this.tvNowPlaying = tvNowPlaying;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout attributes on the XML root are not applied against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; the view is added by hand so that inflate
    // and bind share one path, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // Checks run in this order, so if both the poster and the title are missing, only the
      // poster's id is reported.
      id = R.id.imgPoster;
      ImageView imgPoster = ViewBindings.findChildViewById(rootView, id);
      if (imgPoster == null) {
        break missingId;
      }

      id = R.id.imgProBadge;
      ImageView imgProBadge = ViewBindings.findChildViewById(rootView, id);
      if (imgProBadge == null) {
        break missingId;
      }

      id = R.id.tvLiveBadge;
      TextView tvLiveBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveBadge == null) {
        break missingId;
      }

      id = R.id.tvMediaTitle;
      TextView tvMediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaTitle == null) {
        break missingId;
      }

      id = R.id.tvNowPlaying;
      TextView tvNowPlaying = ViewBindings.findChildViewById(rootView, id);
      if (tvNowPlaying == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a MaterialCardView throws
      // ClassCastException here.
      return new ItemMediaBinding((MaterialCardView) rootView, imgPoster, imgProBadge, tvLiveBadge,
          tvMediaTitle, tvNowPlaying, tvYear);
    }
    // id still holds the value from the step that broke out, so this names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
