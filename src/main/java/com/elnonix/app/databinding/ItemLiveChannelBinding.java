/*
 * Holds the inflated item_live_channel card together with its logo image, two text views and a
 * plain indicator View, all resolved once so callers can update them directly. inflate creates the
 * layout and hands the root to bind, and bind can also be called on a root built elsewhere. The
 * lookups run in field order and stop at the first absent child, which is reported by resource
 * name in a NullPointerException.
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

public final class ItemLiveChannelBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imgChannelLogo;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvNowPlaying;

  @NonNull
  public final View viewPlayingIndicator;

  private ItemLiveChannelBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView imgChannelLogo, @NonNull TextView tvChannelName,
      @NonNull TextView tvNowPlaying, @NonNull View viewPlayingIndicator) {
    this.rootView = rootView;
    this.imgChannelLogo = imgChannelLogo;
    this.tvChannelName = tvChannelName;
    this.tvNowPlaying = tvNowPlaying;
    this.viewPlayingIndicator = viewPlayingIndicator;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the XML root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params; the add happens below
    // only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_live_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveChannelBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.imgChannelLogo;
      ImageView imgChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgChannelLogo == null) {
        break missingId;
      }

      id = R.id.tvChannelName;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tvNowPlaying;
      TextView tvNowPlaying = ViewBindings.findChildViewById(rootView, id);
      if (tvNowPlaying == null) {
        break missingId;
      }

      id = R.id.viewPlayingIndicator;
      // Looked up as a plain View, so a widget of any type with this id satisfies the check.
      View viewPlayingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayingIndicator == null) {
        break missingId;
      }

      // Requires a MaterialCardView root, and any other root type fails this cast with
      // ClassCastException.
      return new ItemLiveChannelBinding((MaterialCardView) rootView, imgChannelLogo, tvChannelName,
          tvNowPlaying, viewPlayingIndicator);
    }
    // Resolves the id left over from the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
