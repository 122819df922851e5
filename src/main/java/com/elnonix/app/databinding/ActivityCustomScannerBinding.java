/*
 * Keeps typed references to the cancel button and the barcode scanner view of the custom scanner
 * layout, so callers need no id lookups of their own. An instance comes either from inflate, which
 * builds the layout and hands its root to bind, or from bind called directly on a root that is
 * already inflated. Only bind calls the private constructor, so every instance holds both views.
 */
package com.elnonix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonix.app.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class ActivityCustomScannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancelScan;

  @NonNull
  public final DecoratedBarcodeView zxingBarcodeScanner;

  /**
   * Private so that an instance exists only after bind has found every view it needs.
   */
  private ActivityCustomScannerBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancelScan, @NonNull DecoratedBarcodeView zxingBarcodeScanner) {
    this.rootView = rootView;
    this.btnCancelScan = btnCancelScan;
    this.zxingBarcodeScanner = zxingBarcodeScanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated root gets no layout parameters from a parent
   * and is not attached to one.
   */
  @NonNull
  public static ActivityCustomScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only supplies layout parameters; the view is added by
    // hand below, and parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_custom_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomScannerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id of the first view not
    // found, and the lookups after it are skipped.
    missingId: {
      id = R.id.btnCancelScan;
      Button btnCancelScan = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelScan == null) {
        break missingId;
      }

      id = R.id.zxing_barcode_scanner;
      DecoratedBarcodeView zxingBarcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (zxingBarcodeScanner == null) {
        break missingId;
      }

      // The cast requires the layout's outermost view to be a RelativeLayout.
      return new ActivityCustomScannerBinding((RelativeLayout) rootView, btnCancelScan,
          zxingBarcodeScanner);
    }
    // Turns the numeric id left by the failed lookup into its resource name, so the exception
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
