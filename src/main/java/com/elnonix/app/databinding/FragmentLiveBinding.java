/*
 * Binds a layout made of a LinearLayout root with a back button, a title, a channel search field
 * and its wrapper, a channel list with its refresh layout, and a mini-player card. The card holds
 * a media3 PlayerView, a progress bar, a fullscreen button and two text views. inflate builds the
 * tree and passes it to bind, which looks up all thirteen children by id in a fixed order. The
 * first miss stops the lookups and throws with that id's name, so a returned instance has every
 * field non-null.
 */
package com.elnonix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonix.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentLiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnFullscreen;

  @NonNull
  public final MaterialCardView cardMiniPlayer;

  /**
   * The editable search text; the TextInputLayout of the same search field is bound separately as
   * layoutSearchChannels, and the two are different objects.
   */
  @NonNull
  public final TextInputEditText etSearchChannels;

  @NonNull
  public final TextInputLayout layoutSearchChannels;

  /**
   * Typed as plain View, so only generic View methods such as visibility or background are
   * available on it without a cast.
   */
  @NonNull
  public final View liveDotTop;

  /**
   * Binding only finds this view; it shows no media until a player is set on it, which nothing in
   * this class does.
   */
  @NonNull
  public final PlayerView miniPlayerView;

  @NonNull
  public final ProgressBar progressMiniPlayer;

  @NonNull
  public final RecyclerView rvLiveChannels;

  /**
   * Found by id as a child, unlike the list and magazine bindings, where the refresh layout is the
   * root itself.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLive;

  @NonNull
  public final TextView tvNowPlayingInfo;

  @NonNull
  public final TextView tvPlayingChannelName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind after all thirteen lookups have succeeded.
   */
  private FragmentLiveBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull MaterialButton btnFullscreen, @NonNull MaterialCardView cardMiniPlayer,
      @NonNull TextInputEditText etSearchChannels,
      @NonNull TextInputLayout layoutSearchChannels, @NonNull View liveDotTop,
      @NonNull PlayerView miniPlayerView, @NonNull ProgressBar progressMiniPlayer,
      @NonNull RecyclerView rvLiveChannels, @NonNull SwipeRefreshLayout swipeRefreshLive,
      @NonNull TextView tvNowPlayingInfo, @NonNull TextView tvPlayingChannelName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFullscreen = btnFullscreen;
    this.cardMiniPlayer = cardMiniPlayer;
    this.etSearchChannels = etSearchChannels;
    this.layoutSearchChannels = layoutSearchChannels;
    this.liveDotTop = liveDotTop;
    this.miniPlayerView = miniPlayerView;
    this.progressMiniPlayer = progressMiniPlayer;
    this.rvLiveChannels = rvLiveChannels;
    this.swipeRefreshLive = swipeRefreshLive;
    this.tvNowPlayingInfo = tvNowPlayingInfo;
    this.tvPlayingChannelName = tvPlayingChannelName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is always inflated unattached and, if attachToParent is true, added by hand; true
   * with a null parent fails at addView.
   */
  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null check breaks out of this block, skipping the return and landing on the throw below
    // it.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the missing view. If
      // the first six lookups succeed but miniPlayerView is absent, id equals R.id.miniPlayerView
      // at the throw.
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnFullscreen;
      MaterialButton btnFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (btnFullscreen == null) {
        break missingId;
      }

      id = R.id.cardMiniPlayer;
      MaterialCardView cardMiniPlayer = ViewBindings.findChildViewById(rootView, id);
      if (cardMiniPlayer == null) {
        break missingId;
      }

      id = R.id.etSearchChannels;
      TextInputEditText etSearchChannels = ViewBindings.findChildViewById(rootView, id);
      if (etSearchChannels == null) {
        break missingId;
      }

      id = R.id.layoutSearchChannels;
      TextInputLayout layoutSearchChannels = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchChannels == null) {
        break missingId;
      }

      id = R.id.liveDotTop;
      View liveDotTop = ViewBindings.findChildViewById(rootView, id);
      if (liveDotTop == null) {
        break missingId;
      }

      id = R.id.miniPlayerView;
      PlayerView miniPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerView == null) {
        break missingId;
      }

      id = R.id.progressMiniPlayer;
      ProgressBar progressMiniPlayer = ViewBindings.findChildViewById(rootView, id);
      if (progressMiniPlayer == null) {
        break missingId;
      }

      id = R.id.rvLiveChannels;
      RecyclerView rvLiveChannels = ViewBindings.findChildViewById(rootView, id);
      if (rvLiveChannels == null) {
        break missingId;
      }

      // A lookup like the others, so a missing refresh layout is reported by name, not through a
      // failed cast.
      id = R.id.swipeRefreshLive;
      SwipeRefreshLayout swipeRefreshLive = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLive == null) {
        break missingId;
      }

      id = R.id.tvNowPlayingInfo;
      TextView tvNowPlayingInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvNowPlayingInfo == null) {
        break missingId;
      }

      id = R.id.tvPlayingChannelName;
      TextView tvPlayingChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayingChannelName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after every lookup succeeds; a root of another type
      // throws ClassCastException here.
      return new FragmentLiveBinding((LinearLayout) rootView, btnBack, btnFullscreen,
          cardMiniPlayer, etSearchChannels, layoutSearchChannels, liveDotTop, miniPlayerView,
          progressMiniPlayer, rvLiveChannels, swipeRefreshLive, tvNowPlayingInfo,
          tvPlayingChannelName, tvTitle);
    }
    // Turns the stored id into its full resource name; when several views are missing, only the
    // first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
