/*
 * Holds typed references to the four child views of the info bottom sheet layout under a
 * LinearLayout root, one of them a Lottie animation view. inflate leads to bind, which builds the
 * binding only when every lookup succeeds and otherwise throws, naming the first ID it could not
 * find.
 */
package com.elnonix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.elnonix.app.R;

public final class BottomSheetInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSheetClose;

  /**
   * The view at this ID must be a LottieAnimationView or a subclass of it; any other type fails
   * the assignment in bind with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final TextView tvSheetMessage;

  @NonNull
  public final TextView tvSheetTitle;

  private BottomSheetInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSheetClose, @NonNull LottieAnimationView lottieAnimation,
      @NonNull TextView tvSheetMessage, @NonNull TextView tvSheetTitle) {
    this.rootView = rootView;
    this.btnSheetClose = btnSheetClose;
    this.lottieAnimation = lottieAnimation;
    this.tvSheetMessage = tvSheetMessage;
    this.tvSheetTitle = tvSheetTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the LinearLayout root is returned; attaching with a null parent
    // throws NullPointerException on the next step.
    View root = inflater.inflate(R.layout.bottom_sheet_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is btnSheetClose, lottieAnimation, tvSheetMessage, then tvSheetTitle, and
   * that order decides which ID the exception names when several are absent.
   */
  @NonNull
  public static BottomSheetInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnSheetClose;
      AppCompatButton btnSheetClose = ViewBindings.findChildViewById(rootView, id);
      if (btnSheetClose == null) {
        break missingId;
      }

      id = R.id.lottieAnimation;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.tvSheetMessage;
      TextView tvSheetMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSheetMessage == null) {
        break missingId;
      }

      id = R.id.tvSheetTitle;
      TextView tvSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSheetTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a root of the wrong type.
      return new BottomSheetInfoBinding((LinearLayout) rootView, btnSheetClose, lottieAnimation,
          tvSheetMessage, tvSheetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
