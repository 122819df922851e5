/*
 * Wraps the placeholder_usage_shimmer layout's LinearLayout root with no child fields, so binding
 * it only checks and casts the root.
 */
package com.elnonix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elnonix.app.R;

public final class PlaceholderUsageShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PlaceholderUsageShimmerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderUsageShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderUsageShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attaching separately gives the root layout params from the
    // parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.placeholder_usage_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderUsageShimmerBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-view path, so a null root is the one case reported
    // by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new PlaceholderUsageShimmerBinding((LinearLayout) rootView);
  }
}
