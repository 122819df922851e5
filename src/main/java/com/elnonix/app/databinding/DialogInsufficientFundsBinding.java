/*
 * Collects the insufficient-funds card's four views: a cancel control, a recharge button, a title
 * and a message. The inflate overloads inflate dialog_insufficient_funds and pass its root to
 * bind, which resolves each id in order and either returns a full binding or throws naming the
 * first absent view. Field types follow the layout widgets, so the cancel control is typed as a
 * plain TextView.
 */
package com.elnonix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonix.app.R;
import com.google.android.material.card.MaterialCardView;

public final class DialogInsufficientFundsBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Typed as TextView, so only TextView and View methods are available for it without a cast.
     */
    @NonNull
    public final TextView btnCancel;

    /**
     * AppCompatButton, unlike the plain Button fields in the other dialogs.
     */
    @NonNull
    public final AppCompatButton btnRecharge;

    @NonNull
    public final TextView tvDialogMessage;

    @NonNull
    public final TextView tvDialogTitle;

    /**
     * Only bind calls this, after all four lookups have returned non-null views.
     */
    private DialogInsufficientFundsBinding(@NonNull MaterialCardView rootView,
            @NonNull TextView btnCancel, @NonNull AppCompatButton btnRecharge,
            @NonNull TextView tvDialogMessage, @NonNull TextView tvDialogTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnRecharge = btnRecharge;
        this.tvDialogMessage = tvDialogMessage;
        this.tvDialogTitle = tvDialogTitle;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInsufficientFundsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInsufficientFundsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false inside inflate so the layout root, not the parent, is returned.
        View root = inflater.inflate(R.layout.dialog_insufficient_funds, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInsufficientFundsBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below, with its id left in "id".
        int id;
        // Cancel, recharge, message, title are checked in that order; an absent btnRecharge leaves
        // id at R.id.btnRecharge and skips the two text lookups.
        missingId: {
            id = R.id.btnCancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnRecharge;
            // The found view is converted to the declared type on assignment; a widget of an
            // incompatible class under this id throws ClassCastException here.
            AppCompatButton btnRecharge = ViewBindings.findChildViewById(rootView, id);
            if (btnRecharge == null) {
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

            // The root cast needs a MaterialCardView; any other root type throws
            // ClassCastException.
            return new DialogInsufficientFundsBinding((MaterialCardView) rootView, btnCancel,
                    btnRecharge, tvDialogMessage, tvDialogTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
