/*
 * Holds typed references to the views of the video player layout, whose root is a DrawerLayout.
 * Both inflate overloads lead to bind, and a caller holding an already inflated root can also call
 * bind directly. bind finds nineteen child views by ID and takes the drawer from the root itself,
 * then stores all of them in final fields. A binding is built only when every lookup succeeds;
 * otherwise bind throws, so the public fields can be used without null checks.
 */
package com.elnonix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonix.app.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final MaterialButton btnCancelAutoplay;

  @NonNull
  public final MaterialButton btnRetryPlayback;

  @NonNull
  public final MaterialButton btnUnlockScreen;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout drawerSideContent;

  @NonNull
  public final ImageView imgGestureIcon;

  @NonNull
  public final ImageView imgPoster;

  @NonNull
  public final FrameLayout layoutAutoplay;

  @NonNull
  public final LinearLayout layoutGestureFeedback;

  @NonNull
  public final LinearLayout layoutPlayerError;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressGesture;

  @NonNull
  public final RecyclerView rvSidebarItems;

  @NonNull
  public final TextView tvAspectToast;

  @NonNull
  public final TextView tvAutoplayCountdown;

  @NonNull
  public final TextView tvGestureValue;

  @NonNull
  public final TextView tvPlayerErrorMsg;

  @NonNull
  public final TextView tvSidebarTitle;

  @NonNull
  public final WebView youtubeView;

  /**
   * Private, so instances come only from bind after every reference has been checked as non-null;
   * it only stores its arguments.
   */
  private ActivityVideoPlayerBinding(@NonNull DrawerLayout rootView,
      @NonNull MaterialButton btnCancelAutoplay, @NonNull MaterialButton btnRetryPlayback,
      @NonNull MaterialButton btnUnlockScreen, @NonNull DrawerLayout drawerLayout,
      @NonNull LinearLayout drawerSideContent, @NonNull ImageView imgGestureIcon,
      @NonNull ImageView imgPoster, @NonNull FrameLayout layoutAutoplay,
      @NonNull LinearLayout layoutGestureFeedback, @NonNull LinearLayout layoutPlayerError,
      @NonNull PlayerView playerView, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressGesture, @NonNull RecyclerView rvSidebarItems,
      @NonNull TextView tvAspectToast, @NonNull TextView tvAutoplayCountdown,
      @NonNull TextView tvGestureValue, @NonNull TextView tvPlayerErrorMsg,
      @NonNull TextView tvSidebarTitle, @NonNull WebView youtubeView) {
    this.rootView = rootView;
    this.btnCancelAutoplay = btnCancelAutoplay;
    this.btnRetryPlayback = btnRetryPlayback;
    this.btnUnlockScreen = btnUnlockScreen;
    this.drawerLayout = drawerLayout;
    this.drawerSideContent = drawerSideContent;
    this.imgGestureIcon = imgGestureIcon;
    this.imgPoster = imgPoster;
    this.layoutAutoplay = layoutAutoplay;
    this.layoutGestureFeedback = layoutGestureFeedback;
    this.layoutPlayerError = layoutPlayerError;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.progressGesture = progressGesture;
    this.rvSidebarItems = rvSidebarItems;
    this.tvAspectToast = tvAspectToast;
    this.tvAutoplayCountdown = tvAutoplayCountdown;
    this.tvGestureValue = tvGestureValue;
    this.tvPlayerErrorMsg = tvPlayerErrorMsg;
    this.tvSidebarTitle = tvSidebarTitle;
    this.youtubeView = youtubeView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so no container layout parameters are applied and the root is left detached
   * for the caller to add through getRoot.
   */
  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies layout parameters during inflation, and attaching is done as
   * a separate step after the layout root has been obtained.
   */
  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so this returns the layout's
    // DrawerLayout root rather than parent; returning parent would make the root cast in bind fail
    // unless parent were itself a DrawerLayout.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      // Requires a non-null parent: with attachToParent true and parent null, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child beneath rootView in a fixed order inside the labeled block missingId; the
   * first lookup that returns null breaks out with id still holding that view's ID. For example,
   * if both playerView and youtubeView are absent, the exception names playerView because it is
   * checked first. A view that has a matching ID but a different type fails the typed assignment
   * with ClassCastException, not this NullPointerException.
   */
  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // Declared outside the block so its last value survives the break and can be resolved to a
    // name after it.
    int id;
    missingId: {
      id = R.id.btnCancelAutoplay;
      MaterialButton btnCancelAutoplay = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelAutoplay == null) {
        break missingId;
      }

      id = R.id.btnRetryPlayback;
      MaterialButton btnRetryPlayback = ViewBindings.findChildViewById(rootView, id);
      if (btnRetryPlayback == null) {
        break missingId;
      }

      id = R.id.btnUnlockScreen;
      MaterialButton btnUnlockScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlockScreen == null) {
        break missingId;
      }

      // The drawer is the root itself, so it is taken by cast rather than looked up, because
      // ViewBindings.findChildViewById searches only the root's children. A root that is not a
      // DrawerLayout throws ClassCastException here, but only after the three button lookups
      // before it succeed; a missing button is reported first.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.drawerSideContent;
      LinearLayout drawerSideContent = ViewBindings.findChildViewById(rootView, id);
      if (drawerSideContent == null) {
        break missingId;
      }

      id = R.id.imgGestureIcon;
      ImageView imgGestureIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgGestureIcon == null) {
        break missingId;
      }

      id = R.id.imgPoster;
      ImageView imgPoster = ViewBindings.findChildViewById(rootView, id);
      if (imgPoster == null) {
        break missingId;
      }

      id = R.id.layoutAutoplay;
      FrameLayout layoutAutoplay = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoplay == null) {
        break missingId;
      }

      id = R.id.layoutGestureFeedback;
      LinearLayout layoutGestureFeedback = ViewBindings.findChildViewById(rootView, id);
      if (layoutGestureFeedback == null) {
        break missingId;
      }

      id = R.id.layoutPlayerError;
      LinearLayout layoutPlayerError = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayerError == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressGesture;
      ProgressBar progressGesture = ViewBindings.findChildViewById(rootView, id);
      if (progressGesture == null) {
        break missingId;
      }

      id = R.id.rvSidebarItems;
      RecyclerView rvSidebarItems = ViewBindings.findChildViewById(rootView, id);
      if (rvSidebarItems == null) {
        break missingId;
      }

      id = R.id.tvAspectToast;
      TextView tvAspectToast = ViewBindings.findChildViewById(rootView, id);
      if (tvAspectToast == null) {
        break missingId;
      }

      id = R.id.tvAutoplayCountdown;
      TextView tvAutoplayCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoplayCountdown == null) {
        break missingId;
      }

      id = R.id.tvGestureValue;
      TextView tvGestureValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGestureValue == null) {
        break missingId;
      }

      id = R.id.tvPlayerErrorMsg;
      TextView tvPlayerErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerErrorMsg == null) {
        break missingId;
      }

      id = R.id.tvSidebarTitle;
      TextView tvSidebarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSidebarTitle == null) {
        break missingId;
      }

      id = R.id.youtubeView;
      WebView youtubeView = ViewBindings.findChildViewById(rootView, id);
      if (youtubeView == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so getRoot and drawerLayout refer to
      // the same object.
      return new ActivityVideoPlayerBinding((DrawerLayout) rootView, btnCancelAutoplay,
          btnRetryPlayback, btnUnlockScreen, drawerLayout, drawerSideContent, imgGestureIcon,
          imgPoster, layoutAutoplay, layoutGestureFeedback, layoutPlayerError, playerView,
          progressBar, progressGesture, rvSidebarItems, tvAspectToast, tvAutoplayCountdown,
          tvGestureValue, tvPlayerErrorMsg, tvSidebarTitle, youtubeView);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry form, such as com.elnonix.app:id/playerView, so the message names the
    // layout ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no caller ever receives a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
