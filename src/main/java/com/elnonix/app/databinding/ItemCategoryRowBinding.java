/*
 * Binds a row layout, R.layout.item_category_row, whose root is a LinearLayout holding a title and
 * a nested RecyclerView of media items. inflate creates the tree and bind looks up the two
 * children, returning an immutable holder. If either child is absent, bind throws and names the id
 * that was missing.
 */
package com.elnonix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonix.app.R;

public final class ItemCategoryRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMediaItems;

  @NonNull
  public final TextView tvCategoryName;

  private ItemCategoryRowBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvMediaItems, @NonNull TextView tvCategoryName) {
    this.rootView = rootView;
    this.rvMediaItems = rvMediaItems;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the view is added to parent by hand below. That step
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_category_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryRowBinding bind(@NonNull View rootView) {
    // Track the id of each lookup so a missing view can be reported by its resource name.
    int id;
    // rvMediaItems is checked first, so if both children are missing only its id is reported.
    missingId: {
      id = R.id.rvMediaItems;
      RecyclerView rvMediaItems = ViewBindings.findChildViewById(rootView, id);
      if (rvMediaItems == null) {
        break missingId;
      }

      id = R.id.tvCategoryName;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after both lookups pass.
      return new ItemCategoryRowBinding((LinearLayout) rootView, rvMediaItems, tvCategoryName);
    }
    // Maps the id left by the break to its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
