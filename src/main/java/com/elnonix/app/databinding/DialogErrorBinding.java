/*
 * Binds the error dialog's card root to its single OK button and its title and message text views.
 * inflate creates the layout, adds it to the parent only on request, and hands the root to bind;
 * bind resolves the three children by id and throws naming the first one it cannot find.
 */
package com.elnonix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonix.app.R;
import com.google.android.material.card.MaterialCardView;

/**
 * A view binding class for the layout file dialog_error.xml.
 * This class is used to bind views programmatically to a specific layout resource.
 */
public final class DialogErrorBinding implements ViewBinding {
    /**
     * Exact view passed to bind; getRoot returns it for use as dialog content.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final Button btnDialogOk;

    @NonNull
    public final TextView tvDialogMessage;

    @NonNull
    public final TextView tvDialogTitle;

    private DialogErrorBinding(@NonNull MaterialCardView rootView, @NonNull Button btnDialogOk,
            @NonNull TextView tvDialogMessage, @NonNull TextView tvDialogTitle) {
        this.rootView = rootView;
        this.btnDialogOk = btnDialogOk;
        this.tvDialogMessage = tvDialogMessage;
        this.tvDialogTitle = tvDialogTitle;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding manually keeps the returned view as this layout's
        // root even when a parent is given.
        View root = inflater.inflate(R.layout.dialog_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogErrorBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below, with its id left in "id".
        int id;
        // Order is OK button, message, title; with only the title absent, the first two resolve
        // and the exception names tvDialogTitle.
        missingId: {
            id = R.id.btnDialogOk;
            Button btnDialogOk = ViewBindings.findChildViewById(rootView, id);
            if (btnDialogOk == null) {
                break missingId;
            }

            id = R.id.tvDialogMessage;
            TextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogMessage == null) {
                break missingId;
            }

            id = R.id.tvDialogTitle;
            TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogTitle == null) {
                break missingId;
            }

            // Requires a MaterialCardView root; other root types fail here with
            // ClassCastException.
            return new DialogErrorBinding((MaterialCardView) rootView, btnDialogOk, tvDialogMessage,
                    tvDialogTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
