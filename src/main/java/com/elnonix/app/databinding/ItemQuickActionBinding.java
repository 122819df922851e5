/*
 * Binds the item_quick_action layout, whose root is a LinearLayout, and exposes its icon and label
 * as non-null fields. inflate builds the layout and then calls bind, which checks both children in
 * order. bind throws a NullPointerException naming the first child it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonix.app.R;

public final class ItemQuickActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgActionIcon;

  @NonNull
  public final TextView tvActionName;

  /**
   * Only bind calls this constructor, after both lookups have returned non-null views.
   */
  private ItemQuickActionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgActionIcon, @NonNull TextView tvActionName) {
    this.rootView = rootView;
    this.imgActionIcon = imgActionIcon;
    this.tvActionName = tvActionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the XML root's layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params, and the explicit add below runs only when asked,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_quick_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickActionBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.imgActionIcon;
      // The icon is checked before the label, so it is the one reported when both are missing.
      ImageView imgActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgActionIcon == null) {
        break missingId;
      }

      id = R.id.tvActionName;
      TextView tvActionName = ViewBindings.findChildViewById(rootView, id);
      if (tvActionName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemQuickActionBinding((LinearLayout) rootView, imgActionIcon, tvActionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
