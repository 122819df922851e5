/*
 * Binds the series details layout, with its toolbar, poster, description, season tabs, episode
 * list, progress bar and content container, to typed final fields. inflate builds the layout and
 * passes the root to bind, and bind can also be called on a root inflated elsewhere. bind checks
 * all seven views before calling the private constructor, so a binding either has all of them or
 * is never made.
 */
package com.elnonix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonix.app.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivitySeriesDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView imgSeriesPoster;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvEpisodes;

  @NonNull
  public final TabLayout tabSeasons;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSeriesDesc;

  /**
   * Private; bind calls it only after every lookup has succeeded, which is what keeps the NonNull
   * fields valid.
   */
  private ActivitySeriesDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView imgSeriesPoster,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvEpisodes,
      @NonNull TabLayout tabSeasons, @NonNull Toolbar toolbar, @NonNull TextView tvSeriesDesc) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.imgSeriesPoster = imgSeriesPoster;
    this.progressBar = progressBar;
    this.rvEpisodes = rvEpisodes;
    this.tabSeasons = tabSeasons;
    this.toolbar = toolbar;
    this.tvSeriesDesc = tvSeriesDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the returned root carries no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivitySeriesDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeriesDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the attach step below stays under the caller's control;
    // when attachToParent is true, parent has to be non-null.
    View root = inflater.inflate(R.layout.activity_series_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeriesDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up. When a lookup returns null, the break leaves the
    // block with that id, so the error names the first missing view in the order contentLayout,
    // imgSeriesPoster, progressBar, rvEpisodes, tabSeasons, toolbar, tvSeriesDesc.
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.imgSeriesPoster;
      ImageView imgSeriesPoster = ViewBindings.findChildViewById(rootView, id);
      if (imgSeriesPoster == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvEpisodes;
      RecyclerView rvEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (rvEpisodes == null) {
        break missingId;
      }

      id = R.id.tabSeasons;
      TabLayout tabSeasons = ViewBindings.findChildViewById(rootView, id);
      if (tabSeasons == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvSeriesDesc;
      TextView tvSeriesDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesDesc == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's outermost view must be one.
      return new ActivitySeriesDetailsBinding((LinearLayout) rootView, contentLayout,
          imgSeriesPoster, progressBar, rvEpisodes, tabSeasons, toolbar, tvSeriesDesc);
    }
    // Converts the id of the missing view into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
