/*
 * Binds the views of one calendar group invitation row to typed, non-null fields, so callers can
 * fill its texts and icon without doing their own lookups. Either inflate overload creates the row
 * and hands its root to bind. bind can also take a view inflated elsewhere. bind fetches each
 * required child by ID in a fixed order and builds a holder whose fields are final. A missing
 * child stops binding with a NullPointerException naming that ID, so a returned holder never has a
 * null field.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

public final class ItemSettingCalendarGroupInvititionBinding implements ViewBinding {
    /**
     * This is the same object as invitationItemContainer, since bind passes the root in both
     * places; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView invitationExpiredTime;

    @NonNull
    public final TextView invitationGroupTitle;

    @NonNull
    public final ImageView invitationIcon;

    /**
     * This is not a child but the root itself, so changing its padding or visibility changes the
     * whole row.
     */
    @NonNull
    public final LinearLayout invitationItemContainer;

    @NonNull
    public final TextView invitationNewBadge;

    @NonNull
    public final TextView invitationRequestedTime;

    @NonNull
    public final TextView invitationRequesterName;

    /**
     * The constructor is private so that every instance comes from bind, which has already checked
     * each argument for null.
     */
    private ItemSettingCalendarGroupInvititionBinding(@NonNull LinearLayout rootView,
            @NonNull TextView invitationExpiredTime, @NonNull TextView invitationGroupTitle,
            @NonNull ImageView invitationIcon, @NonNull LinearLayout invitationItemContainer,
            @NonNull TextView invitationNewBadge, @NonNull TextView invitationRequestedTime,
            @NonNull TextView invitationRequesterName) {
        this.rootView = rootView;
        this.invitationExpiredTime = invitationExpiredTime;
        this.invitationGroupTitle = invitationGroupTitle;
        this.invitationIcon = invitationIcon;
        this.invitationItemContainer = invitationItemContainer;
        this.invitationNewBadge = invitationNewBadge;
        this.invitationRequestedTime = invitationRequestedTime;
        this.invitationRequesterName = invitationRequesterName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so nothing is attached and the root's XML layout parameters are not
     * resolved against any container.
     */
    @NonNull
    public static ItemSettingCalendarGroupInvititionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSettingCalendarGroupInvititionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false so that the inflater returns the new row rather than the parent,
        // which bind must receive. The parent still supplies layout parameters, and the row is
        // added to it only below.
        View root = inflater.inflate(R.layout.item_setting_calendar_group_invitition, parent, false);
        // When true, parent must be non-null, since it is used directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSettingCalendarGroupInvititionBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block sends every failed lookup to one error path. id holds the ID last
        // tried, so the message names the first missing view in lookup order.
        missingId: {
            id = R.id.invitation_expired_time;
            TextView invitationExpiredTime = ViewBindings.findChildViewById(rootView, id);
            if (invitationExpiredTime == null) {
                break missingId;
            }
            id = R.id.invitation_group_title;
            TextView invitationGroupTitle = ViewBindings.findChildViewById(rootView, id);
            if (invitationGroupTitle == null) {
                break missingId;
            }
            id = R.id.invitation_icon;
            ImageView invitationIcon = ViewBindings.findChildViewById(rootView, id);
            if (invitationIcon == null) {
                break missingId;
            }
            // ViewBindings.findChildViewById searches only beneath the root, so the root is cast
            // rather than looked up. A root that is not a LinearLayout throws ClassCastException
            // here.
            LinearLayout invitationItemContainer = (LinearLayout) rootView;

            id = R.id.invitation_new_badge;
            TextView invitationNewBadge = ViewBindings.findChildViewById(rootView, id);
            if (invitationNewBadge == null) {
                break missingId;
            }
            id = R.id.invitation_requested_time;
            TextView invitationRequestedTime = ViewBindings.findChildViewById(rootView, id);
            if (invitationRequestedTime == null) {
                break missingId;
            }
            id = R.id.invitation_requester_name;
            TextView invitationRequesterName = ViewBindings.findChildViewById(rootView, id);
            if (invitationRequesterName == null) {
                break missingId;
            }
            return new ItemSettingCalendarGroupInvititionBinding((LinearLayout) rootView,
                    invitationExpiredTime, invitationGroupTitle, invitationIcon, invitationItemContainer,
                    invitationNewBadge, invitationRequestedTime, invitationRequesterName);
        }
        // This is reached only through a break. getResourceName turns the int ID into a readable
        // name of the form package:id/invitation_icon for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
