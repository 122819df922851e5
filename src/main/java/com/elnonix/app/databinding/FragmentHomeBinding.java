/*
 * Holds typed references to the views of the home layout so callers can reach them without looking
 * each one up again. Either inflate overload builds the view tree and passes its root to bind.
 * bind looks up each required child by id, then either returns an instance with every field set or
 * throws, naming the first id it could not find. All fields are final and set once, so an instance
 * always points into the one tree it was bound to.
 */
package com.elnonix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonix.app.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The root of the home layout, typed as ScrollView because bind casts to it; it is private, so
   * callers reach it only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialCardView cardLive;

  @NonNull
  public final MaterialCardView cardMovies;

  @NonNull
  public final MaterialCardView cardSeries;

  @NonNull
  public final MaterialCardView cardUsage;

  @NonNull
  public final MaterialCardView cardXtream;

  @NonNull
  public final View liveDot;

  @NonNull
  public final TextView tvUsageCount;

  @NonNull
  public final TextView tvWelcome;

  /**
   * Private, so bind is the only way to build an instance, and every argument has passed its null
   * check before it gets here.
   */
  private FragmentHomeBinding(@NonNull ScrollView rootView, @NonNull MaterialCardView cardLive,
      @NonNull MaterialCardView cardMovies, @NonNull MaterialCardView cardSeries,
      @NonNull MaterialCardView cardUsage, @NonNull MaterialCardView cardXtream,
      @NonNull View liveDot, @NonNull TextView tvUsageCount, @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.cardLive = cardLive;
    this.cardMovies = cardMovies;
    this.cardSeries = cardSeries;
    this.cardUsage = cardUsage;
    this.cardXtream = cardXtream;
    this.liveDot = liveDot;
    this.tvUsageCount = tvUsageCount;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root get no container to resolve
   * against, and the root is left unattached.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When attachToParent is true the root is added by
    // hand below, and a non-null parent still supplies layout params either way. Passing true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this block, which skips the return and falls through to the
    // throw below.
    missingId: {
      // id is stored before every lookup so that after a break it still holds the view that was
      // missing. If cardLive exists but cardMovies does not, id equals R.id.cardMovies when the
      // throw runs.
      id = R.id.cardLive;
      MaterialCardView cardLive = ViewBindings.findChildViewById(rootView, id);
      if (cardLive == null) {
        break missingId;
      }

      id = R.id.cardMovies;
      MaterialCardView cardMovies = ViewBindings.findChildViewById(rootView, id);
      if (cardMovies == null) {
        break missingId;
      }

      id = R.id.cardSeries;
      MaterialCardView cardSeries = ViewBindings.findChildViewById(rootView, id);
      if (cardSeries == null) {
        break missingId;
      }

      id = R.id.cardUsage;
      MaterialCardView cardUsage = ViewBindings.findChildViewById(rootView, id);
      if (cardUsage == null) {
        break missingId;
      }

      id = R.id.cardXtream;
      MaterialCardView cardXtream = ViewBindings.findChildViewById(rootView, id);
      if (cardXtream == null) {
        break missingId;
      }

      id = R.id.liveDot;
      View liveDot = ViewBindings.findChildViewById(rootView, id);
      if (liveDot == null) {
        break missingId;
      }

      id = R.id.tvUsageCount;
      TextView tvUsageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUsageCount == null) {
        break missingId;
      }

      id = R.id.tvWelcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast throws ClassCastException if the
      // bound root is not a ScrollView.
      return new FragmentHomeBinding((ScrollView) rootView, cardLive, cardMovies, cardSeries,
          cardUsage, cardXtream, liveDot, tvUsageCount, tvWelcome);
    }
    // Turns the numeric id into its resource name in package:type/entry form, for example one
    // ending in id/cardMovies. Only the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
