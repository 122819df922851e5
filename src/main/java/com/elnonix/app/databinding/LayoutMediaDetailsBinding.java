/*
 * Binds the layout_media_details layout, rooted at a NestedScrollView, to typed fields for 14
 * required views. These are two material buttons, a poster image, two linear layouts, two
 * RecyclerViews and seven text views. Both inflate overloads funnel into bind, which checks every
 * id and only then builds the binding through the private constructor. Callers get the scrolling
 * root from getRoot and reach the views through the public fields.
 */
package com.elnonix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonix.app.R;
import com.google.android.material.button.MaterialButton;

public final class LayoutMediaDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnDetails;

  @NonNull
  public final MaterialButton btnPlay;

  @NonNull
  public final ImageView imgPoster;

  @NonNull
  public final LinearLayout layoutRating;

  @NonNull
  public final LinearLayout layoutSeriesExtras;

  @NonNull
  public final RecyclerView rvEpisodes;

  @NonNull
  public final RecyclerView rvSeasons;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViews;

  @NonNull
  public final TextView tvYear;

  /**
   * Called only from bind, once all fourteen lookups have returned non-null.
   */
  private LayoutMediaDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnDetails, @NonNull MaterialButton btnPlay,
      @NonNull ImageView imgPoster, @NonNull LinearLayout layoutRating,
      @NonNull LinearLayout layoutSeriesExtras, @NonNull RecyclerView rvEpisodes,
      @NonNull RecyclerView rvSeasons, @NonNull TextView tvCategory, @NonNull TextView tvDescription,
      @NonNull TextView tvDuration, @NonNull TextView tvRating, @NonNull TextView tvTitle,
      @NonNull TextView tvViews, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.btnDetails = btnDetails;
    this.btnPlay = btnPlay;
    this.imgPoster = imgPoster;
    this.layoutRating = layoutRating;
    this.layoutSeriesExtras = layoutSeriesExtras;
    this.rvEpisodes = rvEpisodes;
    this.rvSeasons = rvSeasons;
    this.tvCategory = tvCategory;
    this.tvDescription = tvDescription;
    this.tvDuration = tvDuration;
    this.tvRating = tvRating;
    this.tvTitle = tvTitle;
    this.tvViews = tvViews;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the NestedScrollView root; the other fields live inside its content, not on it.
    return rootView;
  }

  @NonNull
  public static LayoutMediaDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are dropped and the tree stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMediaDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater size the root from its layout
    // attributes without adding it. The addView below then does the attaching, and it fails if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_media_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMediaDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups stop at the first missing view and leave its id for the message. With btnDetails and
    // btnPlay present but imgPoster absent, id ends as R.id.imgPoster.
    missingId: {
      id = R.id.btnDetails;
      // findChildViewById skips the root and searches beneath it, so these ids must sit inside the
      // scroll view's content. An id set on the NestedScrollView itself would count as missing.
      MaterialButton btnDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnDetails == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      MaterialButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.imgPoster;
      ImageView imgPoster = ViewBindings.findChildViewById(rootView, id);
      if (imgPoster == null) {
        break missingId;
      }

      id = R.id.layoutRating;
      LinearLayout layoutRating = ViewBindings.findChildViewById(rootView, id);
      if (layoutRating == null) {
        break missingId;
      }

      id = R.id.layoutSeriesExtras;
      LinearLayout layoutSeriesExtras = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeriesExtras == null) {
        break missingId;
      }

      id = R.id.rvEpisodes;
      // Only presence is checked, not visibility, so a hidden RecyclerView still binds while a
      // removed one fails.
      RecyclerView rvEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (rvEpisodes == null) {
        break missingId;
      }

      id = R.id.rvSeasons;
      RecyclerView rvSeasons = ViewBindings.findChildViewById(rootView, id);
      if (rvSeasons == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvRating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvViews;
      TextView tvViews = ViewBindings.findChildViewById(rootView, id);
      if (tvViews == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after every lookup passes, so a ViewGroup root
      // of another class fails here with ClassCastException.
      return new LayoutMediaDetailsBinding((NestedScrollView) rootView, btnDetails, btnPlay,
          imgPoster, layoutRating, layoutSeriesExtras, rvEpisodes, rvSeasons, tvCategory,
          tvDescription, tvDuration, tvRating, tvTitle, tvViews, tvYear);
    }
    // Builds the message from the resource name of the last id tried, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
