/*
 * Wraps the notification inbox layout: a RelativeLayout root with a header, handle view,
 * mark-all-read control, notification list, empty-state panel with an animation, and an error text
 * view. The inflate overloads inflate dialog_notif_inbox and pass its root to bind. bind runs
 * eight id lookups in field order and builds the object only when all succeed, so list, empty
 * state and error text are all available together and callers can switch between them without null
 * checks.
 */
package com.elnonix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.elnonix.app.R;

public final class DialogNotifInboxBinding implements ViewBinding {
    /**
     * The view handed to bind, typed as RelativeLayout for getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView btnMarkAllRead;

    /**
     * Both the empty-state panel and the list are always bound, whichever is showing.
     */
    @NonNull
    public final LinearLayout layoutEmptyNotif;

    @NonNull
    public final RelativeLayout layoutHeader;

    /**
     * Lottie animation view held in the empty-state area; this class only keeps the reference.
     */
    @NonNull
    public final LottieAnimationView lottieEmpty;

    @NonNull
    public final RecyclerView rvNotifications;

    /**
     * Bound like every other child; bind fails if the layout lacks it.
     */
    @NonNull
    public final TextView tvErrorLog;

    @NonNull
    public final TextView tvInboxTitle;

    /**
     * Typed as plain View, so it offers only base View methods.
     */
    @NonNull
    public final View viewHandle;

    /**
     * Nine non-null arguments, all supplied by bind after its lookups succeed.
     */
    private DialogNotifInboxBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView btnMarkAllRead, @NonNull LinearLayout layoutEmptyNotif,
            @NonNull RelativeLayout layoutHeader, @NonNull LottieAnimationView lottieEmpty,
            @NonNull RecyclerView rvNotifications, @NonNull TextView tvErrorLog,
            @NonNull TextView tvInboxTitle, @NonNull View viewHandle) {
        this.rootView = rootView;
        this.btnMarkAllRead = btnMarkAllRead;
        this.layoutEmptyNotif = layoutEmptyNotif;
        this.layoutHeader = layoutHeader;
        this.lottieEmpty = lottieEmpty;
        this.rvNotifications = rvNotifications;
        this.tvErrorLog = tvErrorLog;
        this.tvInboxTitle = tvInboxTitle;
        this.viewHandle = viewHandle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNotifInboxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNotifInboxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Creating the root detached and attaching it separately keeps the return value the inbox
        // root even when a parent is given.
        View root = inflater.inflate(R.layout.dialog_notif_inbox, parent, false);
        // addView dereferences parent, so attaching requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNotifInboxBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below, with its id left in "id".
        int id;
        // Lookups run in declaration order, and each search covers the root's descendants, so
        // nested views like the header's title are found too; if rvNotifications is absent, the
        // first four resolve, id holds R.id.rvNotifications, and the last three are skipped.
        missingId: {
            id = R.id.btnMarkAllRead;
            TextView btnMarkAllRead = ViewBindings.findChildViewById(rootView, id);
            if (btnMarkAllRead == null) {
                break missingId;
            }

            id = R.id.layoutEmptyNotif;
            LinearLayout layoutEmptyNotif = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmptyNotif == null) {
                break missingId;
            }

            id = R.id.layoutHeader;
            RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeader == null) {
                break missingId;
            }

            id = R.id.lottieEmpty;
            LottieAnimationView lottieEmpty = ViewBindings.findChildViewById(rootView, id);
            if (lottieEmpty == null) {
                break missingId;
            }

            id = R.id.rvNotifications;
            RecyclerView rvNotifications = ViewBindings.findChildViewById(rootView, id);
            if (rvNotifications == null) {
                break missingId;
            }

            id = R.id.tvErrorLog;
            TextView tvErrorLog = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorLog == null) {
                break missingId;
            }

            id = R.id.tvInboxTitle;
            TextView tvInboxTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvInboxTitle == null) {
                break missingId;
            }

            id = R.id.viewHandle;
            // Any view type matches, since the target type is View.
            View viewHandle = ViewBindings.findChildViewById(rootView, id);
            if (viewHandle == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException at this cast, before
            // the object is built.
            return new DialogNotifInboxBinding((RelativeLayout) rootView, btnMarkAllRead,
                    layoutEmptyNotif, layoutHeader, lottieEmpty, rvNotifications, tvErrorLog,
                    tvInboxTitle, viewHandle);
        }
        // Builds the message from the resource name of the last id assigned, which is always the
        // first view that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
