/*
 * Binds the magazine layout, whose root is a SwipeRefreshLayout that contains a hero area with an
 * image, a title, a description and two buttons. It also contains a search field with its wrapper,
 * a category strip, a RecyclerView of main categories, and a usage card with its count. inflate
 * passes the inflated root to bind, which looks up thirteen children by id and reuses the root as
 * the refresh view. The first missing child stops the process with an exception that names its id.
 */
package com.elnonix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonix.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentMagazineBinding implements ViewBinding {
  /**
   * The same object as swipeRefresh, since the refresh layout is the root of this layout.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final MaterialButton btnInfoFeatured;

  @NonNull
  public final MaterialButton btnPlayFeatured;

  /**
   * Uses the same id name as the home layout's usage card. R.id values are app-wide, so which card
   * is found depends only on the root passed to bind.
   */
  @NonNull
  public final MaterialCardView cardUsage;

  @NonNull
  public final TextInputEditText etSearch;

  /**
   * Bound as found; bind sets no image on it.
   */
  @NonNull
  public final ImageView imgHero;

  @NonNull
  public final LinearLayout layoutCategories;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final FrameLayout layoutHero;

  @NonNull
  public final TextInputLayout layoutSearch;

  @NonNull
  public final RecyclerView rvMainCategories;

  /**
   * Filled from the root, not by lookup, so it is the same object that getRoot returns.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvFeaturedDesc;

  @NonNull
  public final TextView tvFeaturedTitle;

  @NonNull
  public final TextView tvUsageCount;

  /**
   * Private, so only bind builds instances, after all thirteen lookups and the root cast have
   * succeeded.
   */
  private FragmentMagazineBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull MaterialButton btnInfoFeatured, @NonNull MaterialButton btnPlayFeatured,
      @NonNull MaterialCardView cardUsage, @NonNull TextInputEditText etSearch,
      @NonNull ImageView imgHero, @NonNull LinearLayout layoutCategories,
      @NonNull ConstraintLayout layoutContent, @NonNull FrameLayout layoutHero,
      @NonNull TextInputLayout layoutSearch, @NonNull RecyclerView rvMainCategories,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvFeaturedDesc,
      @NonNull TextView tvFeaturedTitle, @NonNull TextView tvUsageCount) {
    this.rootView = rootView;
    this.btnInfoFeatured = btnInfoFeatured;
    this.btnPlayFeatured = btnPlayFeatured;
    this.cardUsage = cardUsage;
    this.etSearch = etSearch;
    this.imgHero = imgHero;
    this.layoutCategories = layoutCategories;
    this.layoutContent = layoutContent;
    this.layoutHero = layoutHero;
    this.layoutSearch = layoutSearch;
    this.rvMainCategories = rvMainCategories;
    this.swipeRefresh = swipeRefresh;
    this.tvFeaturedDesc = tvFeaturedDesc;
    this.tvFeaturedTitle = tvFeaturedTitle;
    this.tvUsageCount = tvUsageCount;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes have no container
   * to resolve against.
   */
  @NonNull
  public static FragmentMagazineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMagazineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; a true attachToParent adds the root afterwards, which fails
    // at addView when parent is null.
    View root = inflater.inflate(R.layout.fragment_magazine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMagazineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block and falls through to the throw, skipping the
    // return.
    missingId: {
      // id is assigned before each lookup so it names the missing view after a break. If only
      // etSearch is absent, the first three lookups pass and id equals R.id.etSearch at the throw.
      id = R.id.btnInfoFeatured;
      MaterialButton btnInfoFeatured = ViewBindings.findChildViewById(rootView, id);
      if (btnInfoFeatured == null) {
        break missingId;
      }

      id = R.id.btnPlayFeatured;
      MaterialButton btnPlayFeatured = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayFeatured == null) {
        break missingId;
      }

      id = R.id.cardUsage;
      MaterialCardView cardUsage = ViewBindings.findChildViewById(rootView, id);
      if (cardUsage == null) {
        break missingId;
      }

      id = R.id.etSearch;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.imgHero;
      ImageView imgHero = ViewBindings.findChildViewById(rootView, id);
      if (imgHero == null) {
        break missingId;
      }

      id = R.id.layoutCategories;
      LinearLayout layoutCategories = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategories == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutHero;
      FrameLayout layoutHero = ViewBindings.findChildViewById(rootView, id);
      if (layoutHero == null) {
        break missingId;
      }

      id = R.id.layoutSearch;
      TextInputLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.rvMainCategories;
      RecyclerView rvMainCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvMainCategories == null) {
        break missingId;
      }

      // This cast runs after the first ten lookups. A missing earlier view is reported first, and
      // a root that is not a SwipeRefreshLayout throws ClassCastException here instead of the
      // missing-view exception.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      // id still holds R.id.rvMainCategories until this line, since the cast above does not change
      // it.
      id = R.id.tvFeaturedDesc;
      TextView tvFeaturedDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFeaturedDesc == null) {
        break missingId;
      }

      id = R.id.tvFeaturedTitle;
      TextView tvFeaturedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeaturedTitle == null) {
        break missingId;
      }

      id = R.id.tvUsageCount;
      TextView tvUsageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUsageCount == null) {
        break missingId;
      }

      // rootView is passed as both the root and swipeRefresh; the two casts give the same object.
      return new FragmentMagazineBinding((SwipeRefreshLayout) rootView, btnInfoFeatured,
          btnPlayFeatured, cardUsage, etSearch, imgHero, layoutCategories, layoutContent, layoutHero,
          layoutSearch, rvMainCategories, swipeRefresh, tvFeaturedDesc, tvFeaturedTitle,
          tvUsageCount);
    }
    // Builds the message from the resource name of the last stored id, such as one ending in
    // id/tvUsageCount when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
