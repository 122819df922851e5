/*
 * Binds the license dialog, a LinearLayout root with one text field for the license code. inflate
 * creates and optionally attaches the layout, then bind confirms the field exists before building
 * the object.
 */
package com.elnonix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonix.app.R;
import com.google.android.material.textfield.TextInputEditText;

public final class DialogLicenseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextInputEditText etLicenseCode;

    /**
     * Private; bind is the only entry point, so etLicenseCode is always set.
     */
    private DialogLicenseBinding(@NonNull LinearLayout rootView,
            @NonNull TextInputEditText etLicenseCode) {
        this.rootView = rootView;
        this.etLicenseCode = etLicenseCode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLicenseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLicenseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so the returned view is this layout's root; attaching is a separate
        // addView.
        View root = inflater.inflate(R.layout.dialog_license, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLicenseBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below, with its id left in "id".
        int id;
        // With a single lookup, the only possible error names etLicenseCode.
        missingId: {
            id = R.id.etLicenseCode;
            TextInputEditText etLicenseCode = ViewBindings.findChildViewById(rootView, id);
            if (etLicenseCode == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new DialogLicenseBinding((LinearLayout) rootView, etLicenseCode);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
