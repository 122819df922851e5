/*
 * Holds typed references to the views of the dialog_add_balance layout: a card root, cancel and
 * confirm buttons, and amount and phone text fields. Callers either use one of the two inflate
 * methods, which both end in bind, or pass an already inflated view straight to bind. bind looks
 * each child up by id in a fixed order and builds the object only when all four are found, so
 * every public field is non-null once an instance exists.
 */
package com.elnonix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonix.app.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

public final class DialogAddBalanceBinding implements ViewBinding {
    /**
     * Root of the layout; it is the exact view passed to bind, cast to a card.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final Button btnDialogCancel;

    @NonNull
    public final Button btnDialogConfirm;

    @NonNull
    public final TextInputEditText etDialogAmount;

    @NonNull
    public final TextInputEditText etDialogPhone;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded.
     */
    private DialogAddBalanceBinding(@NonNull MaterialCardView rootView,
            @NonNull Button btnDialogCancel, @NonNull Button btnDialogConfirm,
            @NonNull TextInputEditText etDialogAmount, @NonNull TextInputEditText etDialogPhone) {
        this.rootView = rootView;
        this.btnDialogCancel = btnDialogCancel;
        this.btnDialogConfirm = btnDialogConfirm;
        this.etDialogAmount = etDialogAmount;
        this.etDialogPhone = etDialogPhone;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAddBalanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddBalanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater build layout params from it, while false keeps the
        // return value the layout root rather than the parent; attaching is done separately below.
        View root = inflater.inflate(R.layout.dialog_add_balance, parent, false);
        // The parent is dereferenced only on this branch, so a null parent is acceptable only when
        // attachToParent is false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAddBalanceBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below, with its id left in "id".
        int id;
        // Lookups run cancel, confirm, amount, phone; if etDialogAmount is absent, id still holds
        // R.id.etDialogAmount at the break, the phone field is never searched, and the message
        // names the amount field.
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

            id = R.id.etDialogAmount;
            TextInputEditText etDialogAmount = ViewBindings.findChildViewById(rootView, id);
            if (etDialogAmount == null) {
                break missingId;
            }

            id = R.id.etDialogPhone;
            TextInputEditText etDialogPhone = ViewBindings.findChildViewById(rootView, id);
            if (etDialogPhone == null) {
                break missingId;
            }

            // The cast requires the layout root to be a MaterialCardView; any other root type
            // throws ClassCastException here instead of the missing-view error.
            return new DialogAddBalanceBinding((MaterialCardView) rootView, btnDialogCancel,
                    btnDialogConfirm, etDialogAmount, etDialogPhone);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
