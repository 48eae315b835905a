/*
 * Binds the item_setting_calendar_account layout, a LinearLayout row holding a checkbox, an inner
 * layout, a title, a divider and two group calendar icons. bind resolves six children by ID in a
 * fixed order and returns a binding only when all of them exist. accountContainer is the root
 * itself, so it and getRoot() give the same object. Both inflate overloads pass through bind, and
 * every field is final and assigned once in the private constructor.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

public final class ItemSettingCalendarAccountBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox accountCheckbox;

    /**
     * Same object as the root; bind fills it with a cast, not a lookup.
     */
    @NonNull
    public final LinearLayout accountContainer;

    @NonNull
    public final LinearLayout accountLayoutId;

    @NonNull
    public final TextView accountTitle;

    /**
     * Plain View, so whatever class the layout uses under the divider ID is accepted.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView groupCalendarLeaderIcon;

    @NonNull
    public final ImageView groupCalendarMemberIcon;

    @NonNull
    public static ItemSettingCalendarAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): no parent for layout params and nothing
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSettingCalendarAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attachment is done by hand below, so
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.item_setting_calendar_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private ItemSettingCalendarAccountBinding(@NonNull LinearLayout rootView, @NonNull CheckBox accountCheckbox, @NonNull LinearLayout accountContainer, @NonNull LinearLayout accountLayoutId, @NonNull TextView accountTitle, @NonNull View divider, @NonNull ImageView groupCalendarLeaderIcon, @NonNull ImageView groupCalendarMemberIcon) {
        this.rootView = rootView;
        this.accountCheckbox = accountCheckbox;
        this.accountContainer = accountContainer;
        this.accountLayoutId = accountLayoutId;
        this.accountTitle = accountTitle;
        this.divider = divider;
        this.groupCalendarLeaderIcon = groupCalendarLeaderIcon;
        this.groupCalendarMemberIcon = groupCalendarMemberIcon;
    }

    @NonNull
    public static ItemSettingCalendarAccountBinding bind(@NonNull View rootView) {
        int id;
        // The order is account_checkbox, account_layout_id, account_title, divider,
        // group_calendar_leader_icon, group_calendar_member_icon. id is set before each search, so
        // a layout that lacks only the member icon gets through five lookups and then throws
        // naming group_calendar_member_icon.
        missing_id: {
            id = R.id.account_checkbox;
            CheckBox accountCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (accountCheckbox == null) {
                break missing_id;
            }
            // This cast runs after the checkbox lookup, so a root that is not a LinearLayout
            // throws ClassCastException, but only if account_checkbox was found first. Otherwise
            // the missing-view error comes first.
            LinearLayout accountContainer = (LinearLayout)rootView;
            id = R.id.account_layout_id;
            LinearLayout accountLayoutId = ViewBindings.findChildViewById(rootView, id);
            if (accountLayoutId == null) {
                break missing_id;
            }
            id = R.id.account_title;
            TextView accountTitle = ViewBindings.findChildViewById(rootView, id);
            if (accountTitle == null) {
                break missing_id;
            }
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missing_id;
            }
            id = R.id.group_calendar_leader_icon;
            ImageView groupCalendarLeaderIcon = ViewBindings.findChildViewById(rootView, id);
            if (groupCalendarLeaderIcon == null) {
                break missing_id;
            }
            id = R.id.group_calendar_member_icon;
            ImageView groupCalendarMemberIcon = ViewBindings.findChildViewById(rootView, id);
            if (groupCalendarMemberIcon == null) {
                break missing_id;
            }
            // The root is passed twice, as rootView and as accountContainer, and is cast to
            // LinearLayout once more.
            return new ItemSettingCalendarAccountBinding((LinearLayout)rootView, accountCheckbox, accountContainer, accountLayoutId, accountTitle, divider, groupCalendarLeaderIcon, groupCalendarMemberIcon);
        }
        // id holds the ID from the lookup that broke out of the block, and it is turned into a
        // full resource name for the exception message.
        String missedResource = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missedResource));
    }
}
