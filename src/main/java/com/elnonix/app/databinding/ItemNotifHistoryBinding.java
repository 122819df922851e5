/*
 * Binds the item_notif_history row, whose root is a LinearLayout, exposing an icon, three text
 * views and a plain unread-dot View. inflate creates the row and passes its root to bind, which
 * looks up the children in field order and throws on the first one that is missing. Unlike the
 * other fields, layoutNotifItem is not looked up at all: bind assigns the root view itself to it.
 * As a result, rootView and layoutNotifItem refer to the same object in every instance.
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

public final class ItemNotifHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNotifType;

  /**
   * Same object as rootView, because bind reuses the root here instead of searching for a child.
   */
  @NonNull
  public final LinearLayout layoutNotifItem;

  @NonNull
  public final TextView tvNotifBody;

  @NonNull
  public final TextView tvNotifTime;

  @NonNull
  public final TextView tvNotifTitle;

  @NonNull
  public final View viewUnreadDot;

  private ItemNotifHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNotifType, @NonNull LinearLayout layoutNotifItem,
      @NonNull TextView tvNotifBody, @NonNull TextView tvNotifTime,
      @NonNull TextView tvNotifTitle, @NonNull View viewUnreadDot) {
    this.rootView = rootView;
    this.ivNotifType = ivNotifType;
    this.layoutNotifItem = layoutNotifItem;
    this.tvNotifBody = tvNotifBody;
    this.tvNotifTime = tvNotifTime;
    this.tvNotifTitle = tvNotifTitle;
    this.viewUnreadDot = viewUnreadDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotifHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the XML root's layout attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotifHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes the layout params; attaching happens below
    // on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_notif_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotifHistoryBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.ivNotifType;
      ImageView ivNotifType = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifType == null) {
        break missingId;
      }

      // This step has no lookup and so cannot break out, but the cast throws ClassCastException if
      // the root is not a LinearLayout.
      LinearLayout layoutNotifItem = (LinearLayout) rootView;

      id = R.id.tvNotifBody;
      TextView tvNotifBody = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifBody == null) {
        break missingId;
      }

      id = R.id.tvNotifTime;
      TextView tvNotifTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifTime == null) {
        break missingId;
      }

      id = R.id.tvNotifTitle;
      TextView tvNotifTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifTitle == null) {
        break missingId;
      }

      id = R.id.viewUnreadDot;
      // Accepted as any View type, so only the id has to match.
      View viewUnreadDot = ViewBindings.findChildViewById(rootView, id);
      if (viewUnreadDot == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and again as layoutNotifItem.
      return new ItemNotifHistoryBinding((LinearLayout) rootView, ivNotifType, layoutNotifItem,
          tvNotifBody, tvNotifTime, tvNotifTitle, viewUnreadDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
