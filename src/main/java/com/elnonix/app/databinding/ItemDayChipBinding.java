/*
 * Binds R.layout.item_day_chip, a layout whose root is a single Chip with no children to look up.
 * inflate creates that Chip and bind wraps it, so getRoot is the only view this binding exposes.
 */
package com.elnonix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elnonix.app.R;
import com.google.android.material.chip.Chip;

public final class ItemDayChipBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  /**
   * Stores the chip, which is the whole layout.
   */
  private ItemDayChipBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDayChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDayChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand below only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_day_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDayChipBinding bind(@NonNull View rootView) {
    // There are no child ids to search, so the only checks are this null test and the cast below.
    // A non-Chip root throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemDayChipBinding((Chip) rootView);
  }
}
