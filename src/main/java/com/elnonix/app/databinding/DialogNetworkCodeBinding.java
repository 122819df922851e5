/*
 * Gives typed access to the network-code dialog: an androidx CardView root with a connect button,
 * a code input, and title and message text views. Both inflate overloads inflate
 * dialog_network_code and hand the root to bind, which checks the four children in a fixed order.
 * An instance exists only when all four were found, and the root is the view passed to bind.
 */
package com.elnonix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonix.app.R;
import com.google.android.material.textfield.TextInputEditText;

public final class DialogNetworkCodeBinding implements ViewBinding {
    /**
     * Typed as the androidx CardView, so getRoot returns that type rather than the Material card
     * used by other dialogs.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatButton btnConnect;

    /**
     * Shares the etLicenseCode id name with the license dialog; each binding searches only its own
     * root, so the two layouts stay separate.
     */
    @NonNull
    public final TextInputEditText etLicenseCode;

    @NonNull
    public final TextView tvDialogMessage;

    @NonNull
    public final TextView tvDialogTitle;

    /**
     * Called only once bind has verified every view.
     */
    private DialogNetworkCodeBinding(@NonNull CardView rootView,
            @NonNull AppCompatButton btnConnect, @NonNull TextInputEditText etLicenseCode,
            @NonNull TextView tvDialogMessage, @NonNull TextView tvDialogTitle) {
        this.rootView = rootView;
        this.btnConnect = btnConnect;
        this.etLicenseCode = etLicenseCode;
        this.tvDialogMessage = tvDialogMessage;
        this.tvDialogTitle = tvDialogTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNetworkCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNetworkCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; attaching with addView below keeps the returned view the card.
        View root = inflater.inflate(R.layout.dialog_network_code, parent, false);
        // The parent is used on this branch only, so it must be non-null whenever attachToParent
        // is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNetworkCodeBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below, with its id left in "id".
        int id;
        // Connect button, code field, message, title; with the message absent, id holds
        // R.id.tvDialogMessage when the error is built and the title is not searched.
        missingId: {
            id = R.id.btnConnect;
            AppCompatButton btnConnect = ViewBindings.findChildViewById(rootView, id);
            if (btnConnect == null) {
                break missingId;
            }

            id = R.id.etLicenseCode;
            TextInputEditText etLicenseCode = ViewBindings.findChildViewById(rootView, id);
            if (etLicenseCode == null) {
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

            // A root that is not a CardView throws ClassCastException at this cast.
            return new DialogNetworkCodeBinding((CardView) rootView, btnConnect, etLicenseCode,
                    tvDialogMessage, tvDialogTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
