/*
 * Exposes the five views of the confirmation dialog card as final fields: two action buttons, an
 * icon, a message and a title. Construction goes through bind only; the inflate overloads inflate
 * the layout, optionally attach it, and then delegate. Because bind stops at the first absent id,
 * a binding object always carries all five views and the card root together.
 */
package com.elnonix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonix.app.R;
import com.google.android.material.card.MaterialCardView;

/**
 * A view binding class for the layout file dialog_confirmation.xml.
 * This class is used to bind views programmatically to a specific layout resource.
 */
public final class DialogConfirmationBinding implements ViewBinding {
    /**
     * Same object that bind received, typed as the card so callers get card methods without
     * casting.
     */
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Ids such as btnDialogCancel also appear in other dialog layouts; lookups search only this
     * root's subtree, so the shared names do not collide.
     */
    @NonNull
    public final Button btnDialogCancel;

    @NonNull
    public final Button btnDialogConfirm;

    @NonNull
    public final ImageView imgDialogIcon;

    @NonNull
    public final TextView tvDialogMessage;

    @NonNull
    public final TextView tvDialogTitle;

    /**
     * All parameters are non-null by construction, since bind returns early with an exception on
     * any null lookup.
     */
    private DialogConfirmationBinding(@NonNull MaterialCardView rootView,
            @NonNull Button btnDialogCancel, @NonNull Button btnDialogConfirm,
            @NonNull ImageView imgDialogIcon, @NonNull TextView tvDialogMessage,
            @NonNull TextView tvDialogTitle) {
        this.rootView = rootView;
        this.btnDialogCancel = btnDialogCancel;
        this.btnDialogConfirm = btnDialogConfirm;
        this.imgDialogIcon = imgDialogIcon;
        this.tvDialogMessage = tvDialogMessage;
        this.tvDialogTitle = tvDialogTitle;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogConfirmationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is created detached; attaching with addView afterwards keeps the return value
        // the card itself.
        View root = inflater.inflate(R.layout.dialog_confirmation, parent, false);
        // When true, parent must be non-null because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogConfirmationBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below, with its id left in "id".
        int id;
        // Five lookups in field order; with the icon missing, both buttons resolve, id becomes
        // R.id.imgDialogIcon, and the message and title are never searched.
        missingId: {
            id = R.id.btnDialogCancel;
            Button btnDialogCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnDialogCancel == null) {
                break missingId;
            }

            id = R.id.btnDialogConfirm;
            Button btnDialogConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnDialogConfirm == null) {
                break missingId;
            }

            id = R.id.imgDialogIcon;
            ImageView imgDialogIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgDialogIcon == null) {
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

            // A root that is not a MaterialCardView throws ClassCastException at this cast.
            return new DialogConfirmationBinding((MaterialCardView) rootView, btnDialogCancel,
                    btnDialogConfirm, imgDialogIcon, tvDialogMessage, tvDialogTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
