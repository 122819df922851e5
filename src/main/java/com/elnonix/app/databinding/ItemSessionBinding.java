/*
 * Binds the item_session card layout: bind resolves its four child views by id and stores them in
 * final fields for callers to read. Both inflate overloads inflate the layout and then call bind,
 * which throws on the first child it cannot find.
 */
package com.elnonix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonix.app.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemSessionBinding implements ViewBinding {
  /**
   * Returned by getRoot as MaterialCardView; bind casts the supplied root to that type.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Typed as plain View, so any widget with this id satisfies the lookup and no cast to a narrower
   * class can fail.
   */
  @NonNull
  public final View iconBg;

  @NonNull
  public final TextView tvSessionData;

  @NonNull
  public final TextView tvSessionDate;

  @NonNull
  public final TextView tvSessionDuration;

  private ItemSessionBinding(@NonNull MaterialCardView rootView, @NonNull View iconBg,
      @NonNull TextView tvSessionData, @NonNull TextView tvSessionDate,
      @NonNull TextView tvSessionDuration) {
    this.rootView = rootView;
    this.iconBg = iconBg;
    this.tvSessionData = tvSessionData;
    this.tvSessionDate = tvSessionDate;
    this.tvSessionDuration = tvSessionDuration;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the card itself. Attachment, if asked
    // for, follows by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSessionBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iconBg;
      // A null here breaks out with id set to R.id.iconBg, making iconBg the name in the thrown
      // message.
      View iconBg = ViewBindings.findChildViewById(rootView, id);
      if (iconBg == null) {
        break missingId;
      }

      id = R.id.tvSessionData;
      TextView tvSessionData = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionData == null) {
        break missingId;
      }

      id = R.id.tvSessionDate;
      TextView tvSessionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionDate == null) {
        break missingId;
      }

      id = R.id.tvSessionDuration;
      TextView tvSessionDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionDuration == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view; a root that is not a MaterialCardView
      // fails this cast.
      return new ItemSessionBinding((MaterialCardView) rootView, iconBg, tvSessionData,
          tvSessionDate, tvSessionDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
