/*
 * Wraps the dialog_change_password layout, a LinearLayout root holding a save button and a
 * new-password field, in an object with typed fields. Both inflate overloads funnel into bind,
 * which verifies both children by id before construction, so code using the fields never needs
 * null checks.
 */
package com.elnonix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonix.app.R;
import com.google.android.material.textfield.TextInputEditText;

public final class DialogChangePasswordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSavePassword;

    @NonNull
    public final TextInputEditText etNewPassword;

    /**
     * Reached only from bind, which has already confirmed both views exist.
     */
    private DialogChangePasswordBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnSavePassword, @NonNull TextInputEditText etNewPassword) {
        this.rootView = rootView;
        this.btnSavePassword = btnSavePassword;
        this.etNewPassword = etNewPassword;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False here means inflate returns the layout root itself; the optional parent still
        // supplies layout params.
        View root = inflater.inflate(R.layout.dialog_change_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChangePasswordBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below, with its id left in "id".
        int id;
        // The button is checked first, so when both views are missing the error names
        // btnSavePassword, not etNewPassword.
        missingId: {
            id = R.id.btnSavePassword;
            Button btnSavePassword = ViewBindings.findChildViewById(rootView, id);
            if (btnSavePassword == null) {
                break missingId;
            }

            id = R.id.etNewPassword;
            TextInputEditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (etNewPassword == null) {
                break missingId;
            }

            // Casting to LinearLayout means the passed view must be the layout's own root; passing
            // one of its children fails with ClassCastException.
            return new DialogChangePasswordBinding((LinearLayout) rootView, btnSavePassword,
                    etNewPassword);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
