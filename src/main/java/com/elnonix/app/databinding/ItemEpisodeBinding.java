/*
 * Binds an episode card layout, R.layout.item_episode, whose root is a MaterialCardView holding a
 * thumbnail image and two text views for the number and title. inflate creates the tree and hands
 * it to bind. bind looks up the three children by id and returns an immutable holder, or throws
 * naming the first missing id.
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

public final class ItemEpisodeBinding implements ViewBinding {
  /**
   * The card root, returned by getRoot.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imgEpisodeThumb;

  @NonNull
  public final TextView tvEpisodeNumber;

  @NonNull
  public final TextView tvEpisodeTitle;

  private ItemEpisodeBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView imgEpisodeThumb, @NonNull TextView tvEpisodeNumber,
      @NonNull TextView tvEpisodeTitle) {
    this.rootView = rootView;
    this.imgEpisodeThumb = imgEpisodeThumb;
    this.tvEpisodeNumber = tvEpisodeNumber;
    this.tvEpisodeTitle = tvEpisodeTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does it when requested, and that call needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeBinding bind(@NonNull View rootView) {
    // Track the id of each lookup so a missing view can be reported by its resource name.
    int id;
    // Lookups go thumbnail, number, then title. The first null breaks out, so if the number and
    // title are both missing, the message names R.id.tvEpisodeNumber.
    missingId: {
      id = R.id.imgEpisodeThumb;
      ImageView imgEpisodeThumb = ViewBindings.findChildViewById(rootView, id);
      if (imgEpisodeThumb == null) {
        break missingId;
      }

      id = R.id.tvEpisodeNumber;
      TextView tvEpisodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeNumber == null) {
        break missingId;
      }

      id = R.id.tvEpisodeTitle;
      TextView tvEpisodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeTitle == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed; a root of another type throws
      // ClassCastException.
      return new ItemEpisodeBinding((MaterialCardView) rootView, imgEpisodeThumb, tvEpisodeNumber,
          tvEpisodeTitle);
    }
    // Turns the id left by the break into a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
