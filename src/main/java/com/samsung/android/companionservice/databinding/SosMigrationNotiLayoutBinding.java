/*
 * Keeps typed references to the three text views of a notification layout (an action, a
 * description and a title) under a LinearLayout root. Both inflate methods go through bind, which
 * looks the texts up in that order and throws on the first one missing. A returned instance
 * therefore always holds all three.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class SosMigrationNotiLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView notificationAction;

    @NonNull
    public final TextView notificationDescription;

    @NonNull
    public final TextView notificationTitle;

    @NonNull
    public static SosMigrationNotiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the result is not attached and the root's layout
        // attributes have no container to be resolved against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SosMigrationNotiLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never does the attaching. A true attachToParent needs a non-null parent for
        // the addView below.
        View root = inflater.inflate(R.layout.sos_migration_noti_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private SosMigrationNotiLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView notificationAction, @NonNull TextView notificationDescription,
            @NonNull TextView notificationTitle) {
        this.rootView = rootView;
        this.notificationAction = notificationAction;
        this.notificationDescription = notificationDescription;
        this.notificationTitle = notificationTitle;
    }

    @NonNull
    public static SosMigrationNotiLayoutBinding bind(@NonNull View rootView) {
        // id follows the lookup in progress. If notification_action and notification_description
        // are found but notification_title is not, the thrown message names notification_title.
        int id = R.id.notification_action;
        TextView notificationAction = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (notificationAction != null) {
            id = R.id.notification_description;
            TextView notificationDescription = (TextView) ViewBindings.findChildViewById(
                    rootView, id);
            if (notificationDescription != null) {
                id = R.id.notification_title;
                TextView notificationTitle = (TextView) ViewBindings.findChildViewById(rootView,
                        id);
                if (notificationTitle != null) {
                    return new SosMigrationNotiLayoutBinding(
                            (LinearLayout) rootView, notificationAction, notificationDescription,
                            notificationTitle
                    );
                }
            }
        }
        // Reached only after a lookup returned null. The message carries the resource name of the
        // ID held at that moment rather than its number.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)
        ));
    }
}
