/*
 * Binds the rm_quick_decline_messages layout: a LinearLayout root with nine required descendants.
 * These include the RecyclerView list, a NestedScrollView, two text views for the no-item state, a
 * count text view and several containers. inflate reads the layout and forwards the root to bind,
 * which fetches each view by id in field order. Visibility is not checked, so a child set to GONE
 * is still found and bound. A binding either holds all nine views or is never created.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

public final class RmQuickDeclineMessagesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View dummy;

    @NonNull
    public final TextView noOfQuickResponseTextView;

    @NonNull
    public final NestedScrollView quickDeclineMsgEmpty;

    @NonNull
    public final LinearLayout quickDeclineMsgLayout;

    @NonNull
    public final RecyclerView quickDeclineMsgList;

    @NonNull
    public final TextView quickDeclineMsgNoItemMainText;

    @NonNull
    public final TextView quickDeclineMsgNoItemSubText;

    @NonNull
    public final LinearLayout quickDeclineMsgStrokeLayout;

    @NonNull
    public final LinearLayout quickDeclineTagLayout;

    /**
     * Called only from bind with the root and the nine looked-up views. The root is stored only in
     * rootView here; no public field aliases it.
     */
    private RmQuickDeclineMessagesBinding(@NonNull LinearLayout rootView, @NonNull View dummy,
            @NonNull TextView noOfQuickResponseTextView,
            @NonNull NestedScrollView quickDeclineMsgEmpty,
            @NonNull LinearLayout quickDeclineMsgLayout,
            @NonNull RecyclerView quickDeclineMsgList,
            @NonNull TextView quickDeclineMsgNoItemMainText,
            @NonNull TextView quickDeclineMsgNoItemSubText,
            @NonNull LinearLayout quickDeclineMsgStrokeLayout,
            @NonNull LinearLayout quickDeclineTagLayout) {
        this.rootView = rootView;
        this.dummy = dummy;
        this.noOfQuickResponseTextView = noOfQuickResponseTextView;
        this.quickDeclineMsgEmpty = quickDeclineMsgEmpty;
        this.quickDeclineMsgLayout = quickDeclineMsgLayout;
        this.quickDeclineMsgList = quickDeclineMsgList;
        this.quickDeclineMsgNoItemMainText = quickDeclineMsgNoItemMainText;
        this.quickDeclineMsgNoItemSubText = quickDeclineMsgNoItemSubText;
        this.quickDeclineMsgStrokeLayout = quickDeclineMsgStrokeLayout;
        this.quickDeclineTagLayout = quickDeclineTagLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attach, so the root is created without layout params from any
     * container.
     */
    @NonNull
    public static RmQuickDeclineMessagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RmQuickDeclineMessagesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind receives the layout's own root. The manual addView
        // then attaches it when requested, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.rm_quick_decline_messages, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RmQuickDeclineMessagesBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which names it in the exception.
        int id;
        // The first null in lookup order ends the block. If both quick_decline_msg_list and
        // quick_decline_tag_layout are absent, only quick_decline_msg_list is reported.
        missingId: {
            // Even this plain View is required; its absence aborts the bind like any other missing
            // child.
            id = R.id.dummy;
            View dummy = ViewBindings.findChildViewById(rootView, id);
            if (dummy == null) {
                break missingId;
            }

            // RmFragmentMainBinding looks up this same id, but each search is confined to its own
            // rootView, so the two layouts never resolve each other's view.
            id = R.id.noOfQuickResponseTextView;
            TextView noOfQuickResponseTextView = ViewBindings.findChildViewById(rootView, id);
            if (noOfQuickResponseTextView == null) {
                break missingId;
            }

            id = R.id.quick_decline_msg_empty;
            NestedScrollView quickDeclineMsgEmpty = ViewBindings.findChildViewById(rootView, id);
            if (quickDeclineMsgEmpty == null) {
                break missingId;
            }

            id = R.id.quick_decline_msg_layout;
            LinearLayout quickDeclineMsgLayout = ViewBindings.findChildViewById(rootView, id);
            if (quickDeclineMsgLayout == null) {
                break missingId;
            }

            id = R.id.quick_decline_msg_list;
            RecyclerView quickDeclineMsgList = ViewBindings.findChildViewById(rootView, id);
            if (quickDeclineMsgList == null) {
                break missingId;
            }

            id = R.id.quick_decline_msg_no_item_main_text;
            TextView quickDeclineMsgNoItemMainText = ViewBindings.findChildViewById(rootView, id);
            if (quickDeclineMsgNoItemMainText == null) {
                break missingId;
            }

            id = R.id.quick_decline_msg_no_item_sub_text;
            TextView quickDeclineMsgNoItemSubText = ViewBindings.findChildViewById(rootView, id);
            if (quickDeclineMsgNoItemSubText == null) {
                break missingId;
            }

            id = R.id.quick_decline_msg_stroke_layout;
            LinearLayout quickDeclineMsgStrokeLayout = ViewBindings.findChildViewById(rootView, id);
            if (quickDeclineMsgStrokeLayout == null) {
                break missingId;
            }

            id = R.id.quick_decline_tag_layout;
            LinearLayout quickDeclineTagLayout = ViewBindings.findChildViewById(rootView, id);
            if (quickDeclineTagLayout == null) {
                break missingId;
            }

            // All nine locals are non-null here. The LinearLayout cast throws ClassCastException
            // if the root is of another type, after every lookup has already succeeded.
            return new RmQuickDeclineMessagesBinding((LinearLayout) rootView, dummy,
                    noOfQuickResponseTextView, quickDeclineMsgEmpty, quickDeclineMsgLayout,
                    quickDeclineMsgList, quickDeclineMsgNoItemMainText, quickDeclineMsgNoItemSubText,
                    quickDeclineMsgStrokeLayout, quickDeclineTagLayout);
        }
        // getResourceName expands the failing id, for example into a name ending in
        // id/quick_decline_msg_empty, so the exception identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
