/*
 * Binds the splash layout's logo image and its title, subtitle and version text views to typed
 * final fields. inflate creates the layout and hands its root to bind, and bind builds an instance
 * only after finding all four views by id. If any view is missing, bind throws instead of
 * returning a partial binding.
 */
package com.elnonix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonix.app.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgSplashLogo;

  @NonNull
  public final TextView tvSplashSubtitle;

  @NonNull
  public final TextView tvSplashTitle;

  @NonNull
  public final TextView tvSplashVersion;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgSplashLogo,
      @NonNull TextView tvSplashSubtitle, @NonNull TextView tvSplashTitle,
      @NonNull TextView tvSplashVersion) {
    this.rootView = rootView;
    this.imgSplashLogo = imgSplashLogo;
    this.tvSplashSubtitle = tvSplashSubtitle;
    this.tvSplashTitle = tvSplashTitle;
    this.tvSplashVersion = tvSplashVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the full form with a null parent and no attachment.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; parent, if given, only shapes the layout parameters, and addView
    // below attaches the root when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break leaves the first missing view's id in place. For
    // example, if only tvSplashTitle is absent, the first two lookups succeed, the third breaks,
    // and tvSplashVersion is never searched.
    missingId: {
      id = R.id.imgSplashLogo;
      ImageView imgSplashLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgSplashLogo == null) {
        break missingId;
      }

      id = R.id.tvSplashSubtitle;
      TextView tvSplashSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSplashSubtitle == null) {
        break missingId;
      }

      id = R.id.tvSplashTitle;
      TextView tvSplashTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSplashTitle == null) {
        break missingId;
      }

      id = R.id.tvSplashVersion;
      TextView tvSplashVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvSplashVersion == null) {
        break missingId;
      }

      // Requires the layout's outermost view to be a RelativeLayout for the cast to succeed.
      return new ActivitySplashBinding((RelativeLayout) rootView, imgSplashLogo, tvSplashSubtitle,
          tvSplashTitle, tvSplashVersion);
    }
    // Runs only after a break, turning the id left from the failed lookup into its name for the
    // error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
