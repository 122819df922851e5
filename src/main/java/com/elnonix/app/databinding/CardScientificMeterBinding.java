/*
 * Holds typed references to the views of the scientific meter card layout, whose root is a
 * MaterialCardView. inflate creates the card and passes it to bind. bind finds eleven children by
 * ID in a fixed order and either returns a fully populated binding or throws NullPointerException
 * naming the first missing ID.
 */
package com.elnonix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonix.app.R;
import com.google.android.material.card.MaterialCardView;

public final class CardScientificMeterBinding implements ViewBinding {
  /**
   * The card view handed to bind, cast from View; getRoot returns it.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Typed as plain View, so the lookup accepts any view type at this ID.
   */
  @NonNull
  public final View dotScientificStatus;

  @NonNull
  public final LinearLayout layoutScientificStatus;

  @NonNull
  public final ProgressBar progressMeter;

  @NonNull
  public final TextView tvMeterSubDetails;

  @NonNull
  public final TextView tvMeterTitle;

  @NonNull
  public final TextView tvMeterUnit;

  /**
   * Declared as AppCompatTextView, narrower than the other text fields, so the view at this ID
   * must be an AppCompatTextView or a subclass of it; a view of another type fails in bind with
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvMeterValue;

  @NonNull
  public final TextView tvRemainingGB;

  @NonNull
  public final TextView tvScientificStatus;

  @NonNull
  public final TextView tvTotalGB;

  @NonNull
  public final TextView tvUsedGB;

  /**
   * Private, so instances come only from bind with all eleven references already checked.
   */
  private CardScientificMeterBinding(@NonNull MaterialCardView rootView,
      @NonNull View dotScientificStatus, @NonNull LinearLayout layoutScientificStatus,
      @NonNull ProgressBar progressMeter, @NonNull TextView tvMeterSubDetails,
      @NonNull TextView tvMeterTitle, @NonNull TextView tvMeterUnit,
      @NonNull AppCompatTextView tvMeterValue, @NonNull TextView tvRemainingGB,
      @NonNull TextView tvScientificStatus, @NonNull TextView tvTotalGB,
      @NonNull TextView tvUsedGB) {
    this.rootView = rootView;
    this.dotScientificStatus = dotScientificStatus;
    this.layoutScientificStatus = layoutScientificStatus;
    this.progressMeter = progressMeter;
    this.tvMeterSubDetails = tvMeterSubDetails;
    this.tvMeterTitle = tvMeterTitle;
    this.tvMeterUnit = tvMeterUnit;
    this.tvMeterValue = tvMeterValue;
    this.tvRemainingGB = tvRemainingGB;
    this.tvScientificStatus = tvScientificStatus;
    this.tvTotalGB = tvTotalGB;
    this.tvUsedGB = tvUsedGB;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardScientificMeterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, leaving the card detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardScientificMeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the MaterialCardView as the returned view; parent, when given, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.card_scientific_meter, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step assigns id before its lookup, so breaking out of missingId leaves id naming the
   * failed view. For example, if tvRemainingGB and tvUsedGB are both missing, only tvRemainingGB
   * is reported, since it is checked earlier.
   */
  @NonNull
  public static CardScientificMeterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dotScientificStatus;
      View dotScientificStatus = ViewBindings.findChildViewById(rootView, id);
      if (dotScientificStatus == null) {
        break missingId;
      }

      id = R.id.layoutScientificStatus;
      LinearLayout layoutScientificStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutScientificStatus == null) {
        break missingId;
      }

      id = R.id.progressMeter;
      ProgressBar progressMeter = ViewBindings.findChildViewById(rootView, id);
      if (progressMeter == null) {
        break missingId;
      }

      id = R.id.tvMeterSubDetails;
      TextView tvMeterSubDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvMeterSubDetails == null) {
        break missingId;
      }

      id = R.id.tvMeterTitle;
      TextView tvMeterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMeterTitle == null) {
        break missingId;
      }

      id = R.id.tvMeterUnit;
      TextView tvMeterUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMeterUnit == null) {
        break missingId;
      }

      id = R.id.tvMeterValue;
      AppCompatTextView tvMeterValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMeterValue == null) {
        break missingId;
      }

      id = R.id.tvRemainingGB;
      TextView tvRemainingGB = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingGB == null) {
        break missingId;
      }

      id = R.id.tvScientificStatus;
      TextView tvScientificStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvScientificStatus == null) {
        break missingId;
      }

      id = R.id.tvTotalGB;
      TextView tvTotalGB = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalGB == null) {
        break missingId;
      }

      id = R.id.tvUsedGB;
      TextView tvUsedGB = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedGB == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind receives anything other than a
      // MaterialCardView, but only after all eleven children have been found.
      return new CardScientificMeterBinding((MaterialCardView) rootView, dotScientificStatus,
          layoutScientificStatus, progressMeter, tvMeterSubDetails, tvMeterTitle, tvMeterUnit,
          tvMeterValue, tvRemainingGB, tvScientificStatus, tvTotalGB, tvUsedGB);
    }
    // Converts the numeric ID to its resource name so the exception message names the layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
