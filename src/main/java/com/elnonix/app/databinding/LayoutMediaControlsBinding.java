/*
 * Binds the layout_media_controls layout to typed fields for 23 required descendants of a
 * ConstraintLayout root. Among them are image buttons, text views, nested layouts, a media3
 * DefaultTimeBar and a MediaRouteButton. Instances come only from bind, reached directly or
 * through either inflate overload, and bind refuses to build one unless every view is present. The
 * fields are final and set once in the constructor, so a binding keeps pointing at the views it
 * was bound to.
 */
package com.elnonix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.DefaultTimeBar;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonix.app.R;

public final class LayoutMediaControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnAspectRatio;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnLockScreen;

  @NonNull
  public final ImageButton btnPip;

  @NonNull
  public final ImageButton btnPlayPause;

  @NonNull
  public final FrameLayout btnPlayPauseGroup;

  @NonNull
  public final ImageButton btnPlaylist;

  @NonNull
  public final ImageButton btnSettings;

  @NonNull
  public final ImageButton btnSubtitles;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoFfwd;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageButton exoRew;

  @NonNull
  public final LinearLayout layoutBottomBar;

  @NonNull
  public final ConstraintLayout layoutCenterControls;

  @NonNull
  public final LinearLayout layoutSpeedLimit;

  @NonNull
  public final LinearLayout layoutTopBar;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final TextView tvLiveBadge;

  @NonNull
  public final TextView tvSpeedLimit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeBadge;

  /**
   * Stores the views without checking them; the non-null guarantee comes from bind, the only
   * caller.
   */
  private LayoutMediaControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnAspectRatio, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnLockScreen, @NonNull ImageButton btnPip,
      @NonNull ImageButton btnPlayPause, @NonNull FrameLayout btnPlayPauseGroup,
      @NonNull ImageButton btnPlaylist, @NonNull ImageButton btnSettings,
      @NonNull ImageButton btnSubtitles, @NonNull TextView exoDuration,
      @NonNull ImageButton exoFfwd, @NonNull TextView exoPosition,
      @NonNull DefaultTimeBar exoProgress, @NonNull ImageButton exoRew,
      @NonNull LinearLayout layoutBottomBar, @NonNull ConstraintLayout layoutCenterControls,
      @NonNull LinearLayout layoutSpeedLimit, @NonNull LinearLayout layoutTopBar,
      @NonNull MediaRouteButton mediaRouteButton, @NonNull TextView tvLiveBadge,
      @NonNull TextView tvSpeedLimit, @NonNull TextView tvTitle, @NonNull TextView tvTypeBadge) {
    this.rootView = rootView;
    this.btnAspectRatio = btnAspectRatio;
    this.btnBack = btnBack;
    this.btnLockScreen = btnLockScreen;
    this.btnPip = btnPip;
    this.btnPlayPause = btnPlayPause;
    this.btnPlayPauseGroup = btnPlayPauseGroup;
    this.btnPlaylist = btnPlaylist;
    this.btnSettings = btnSettings;
    this.btnSubtitles = btnSubtitles;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoRew = exoRew;
    this.layoutBottomBar = layoutBottomBar;
    this.layoutCenterControls = layoutCenterControls;
    this.layoutSpeedLimit = layoutSpeedLimit;
    this.layoutTopBar = layoutTopBar;
    this.mediaRouteButton = mediaRouteButton;
    this.tvLiveBadge = tvLiveBadge;
    this.tvSpeedLimit = tvSpeedLimit;
    this.tvTitle = tvTitle;
    this.tvTypeBadge = tvTypeBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root, the same object bind received; the 23 fields are all
    // descendants of it.
    return rootView;
  }

  @NonNull
  public static LayoutMediaControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMediaControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The root is added with addView
    // afterwards, which is called on parent and so needs it non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_media_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMediaControlsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // The 23 lookups run in field order and the first null wins. If the first eight succeed and
    // btnSubtitles is missing, id is left at R.id.btnSubtitles and the later lookups never run.
    missingId: {
      id = R.id.btnAspectRatio;
      // findChildViewById is generic, so the declared variable type picks the cast. A view with
      // this id but an unrelated class throws ClassCastException at this assignment, not the
      // missing-view exception.
      ImageButton btnAspectRatio = ViewBindings.findChildViewById(rootView, id);
      if (btnAspectRatio == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnLockScreen;
      ImageButton btnLockScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnLockScreen == null) {
        break missingId;
      }

      id = R.id.btnPip;
      ImageButton btnPip = ViewBindings.findChildViewById(rootView, id);
      if (btnPip == null) {
        break missingId;
      }

      id = R.id.btnPlayPause;
      ImageButton btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.btnPlayPauseGroup;
      // Requires a FrameLayout under this id, while the buttons around it are ImageButtons.
      // Changing the view class in the layout means changing this type and the field.
      FrameLayout btnPlayPauseGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPauseGroup == null) {
        break missingId;
      }

      id = R.id.btnPlaylist;
      ImageButton btnPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaylist == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      ImageButton btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btnSubtitles;
      ImageButton btnSubtitles = ViewBindings.findChildViewById(rootView, id);
      if (btnSubtitles == null) {
        break missingId;
      }

      // The resource id keeps the layout's underscore form while the variable is camelCase. The
      // R.id constant, not the variable name, decides which view is found.
      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_ffwd;
      ImageButton exoFfwd = ViewBindings.findChildViewById(rootView, id);
      if (exoFfwd == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      // Requires a media3 DefaultTimeBar under this id; a view of an unrelated class with the same
      // id fails the cast.
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_rew;
      ImageButton exoRew = ViewBindings.findChildViewById(rootView, id);
      if (exoRew == null) {
        break missingId;
      }

      id = R.id.layoutBottomBar;
      LinearLayout layoutBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomBar == null) {
        break missingId;
      }

      id = R.id.layoutCenterControls;
      // This ConstraintLayout is found among the root's descendants, so it is a nested layout
      // distinct from rootView even though both share a type.
      ConstraintLayout layoutCenterControls = ViewBindings.findChildViewById(rootView, id);
      if (layoutCenterControls == null) {
        break missingId;
      }

      id = R.id.layoutSpeedLimit;
      LinearLayout layoutSpeedLimit = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpeedLimit == null) {
        break missingId;
      }

      id = R.id.layoutTopBar;
      LinearLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.media_route_button;
      // MediaRouteButton comes from androidx.mediarouter. It is required here like every other
      // view, so a layout without it cannot be bound.
      MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = R.id.tvLiveBadge;
      TextView tvLiveBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveBadge == null) {
        break missingId;
      }

      id = R.id.tvSpeedLimit;
      TextView tvSpeedLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedLimit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTypeBadge;
      TextView tvTypeBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeBadge == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a ViewGroup root of another class gets
      // past the lookups and fails here with ClassCastException. A root that is not a ViewGroup
      // finds no children and fails at the first lookup instead.
      return new LayoutMediaControlsBinding((ConstraintLayout) rootView, btnAspectRatio, btnBack,
          btnLockScreen, btnPip, btnPlayPause, btnPlayPauseGroup, btnPlaylist, btnSettings,
          btnSubtitles, exoDuration, exoFfwd, exoPosition, exoProgress, exoRew, layoutBottomBar,
          layoutCenterControls, layoutSpeedLimit, layoutTopBar, mediaRouteButton, tvLiveBadge,
          tvSpeedLimit, tvTitle, tvTypeBadge);
    }
    // Reached only by a break, with id set to the view that was missing. The lookups after it were
    // skipped, so only that one view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
