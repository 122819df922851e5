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

/**
 * Binding for dialog_edit_profile; etEditName and etEditPhone are both TextInputEditText, so each
 * is matched by id, not by type.
 */
public final class DialogEditProfileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSaveProfile;

    @NonNull
    public final TextInputEditText etEditName;

    @NonNull
    public final TextInputEditText etEditPhone;

    private DialogEditProfileBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnSaveProfile, @NonNull TextInputEditText etEditName,
            @NonNull TextInputEditText etEditPhone) {
        this.rootView = rootView;
        this.btnSaveProfile = btnSaveProfile;
        this.etEditName = etEditName;
        this.etEditPhone = etEditPhone;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEditProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false defers attachment so that only the branch below adds root to parent.
        View root = inflater.inflate(R.layout.dialog_edit_profile, parent, false);
        // Requires a non-null parent when true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEditProfileBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below, with its id left in "id".
        int id;
        missingId: {
            id = R.id.btnSaveProfile;
            Button btnSaveProfile = ViewBindings.findChildViewById(rootView, id);
            if (btnSaveProfile == null) {
                break missingId;
            }

            // A missing etEditName is reported only when btnSaveProfile was found first.
            id = R.id.etEditName;
            TextInputEditText etEditName = ViewBindings.findChildViewById(rootView, id);
            if (etEditName == null) {
                break missingId;
            }

            id = R.id.etEditPhone;
            TextInputEditText etEditPhone = ViewBindings.findChildViewById(rootView, id);
            if (etEditPhone == null) {
                break missingId;
            }

            // A root other than LinearLayout throws ClassCastException here, after every lookup
            // has passed.
            return new DialogEditProfileBinding((LinearLayout) rootView, btnSaveProfile, etEditName,
                    etEditPhone);
        }
        // The message carries the full resource name of the id, resolved from rootView's
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
