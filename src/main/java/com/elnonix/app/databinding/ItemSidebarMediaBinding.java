/*
 * Binds the item_sidebar_media card, exposing its poster image and three text views as final
 * fields. The inflate overloads create the layout and pass it to bind, which looks each child up
 * by id and throws on the first missing one. Otherwise bind builds the binding around the card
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonix.app.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemSidebarMediaBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imgPoster;

  @NonNull
  public final TextView tvEpisodeNum;

  @NonNull
  public final TextView tvNowPlaying;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments arrive in the order bind finds them. Three are TextViews, so swapping two at the
   * call site would still compile but bind the wrong views.
   */
  private ItemSidebarMediaBinding(@NonNull MaterialCardView rootView, @NonNull ImageView imgPoster,
      @NonNull TextView tvEpisodeNum, @NonNull TextView tvNowPlaying, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgPoster = imgPoster;
    this.tvEpisodeNum = tvEpisodeNum;
    this.tvNowPlaying = tvNowPlaying;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSidebarMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSidebarMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is always the card. When attachToParent is true
    // the card is added to parent afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_sidebar_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSidebarMediaBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imgPoster;
      ImageView imgPoster = ViewBindings.findChildViewById(rootView, id);
      if (imgPoster == null) {
        break missingId;
      }

      id = R.id.tvEpisodeNum;
      TextView tvEpisodeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeNum == null) {
        break missingId;
      }

      id = R.id.tvNowPlaying;
      TextView tvNowPlaying = ViewBindings.findChildViewById(rootView, id);
      if (tvNowPlaying == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSidebarMediaBinding((MaterialCardView) rootView, imgPoster, tvEpisodeNum,
          tvNowPlaying, tvTitle);
    }
    // id still holds the lookup that broke out, so getResourceName yields that view's full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
