/*
 * Builds one of two views for a PreferredCapsuleListView, chosen by the type code. Type 0 creates
 * a vertical LinearLayout container in code, and any other type inflates the footer item layout.
 * Each call to invoke creates a new view.
 */
package com.samsung.android.bixby.companionui.widget.marketplace.preferredcapsule;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.samsung.android.bixby.companionui.CompanionUiLayoutIds;

import kotlin.jvm.functions.Function0;

public final class PreferredCapsuleViewFactory implements Function0 {
    public final int type;
    public final PreferredCapsuleListView listView;

    public PreferredCapsuleViewFactory(PreferredCapsuleListView preferredCapsuleListView, int i) {
        this.type = i;
        this.listView = preferredCapsuleListView;
    }

    @Override
    public final Object invoke() {
        PreferredCapsuleListView preferredCapsuleListView = this.listView;
        switch (this.type) {
            case 0:
                // Vertical container, full width of its parent and as tall as its content.
                LinearLayout linearLayout = new LinearLayout(preferredCapsuleListView.getContext());
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                return linearLayout;
            default:
                // The list view is passed as parent so that the footer's root layout params are
                // resolved against it, but attachToRoot is false, so the view is not added to the
                // list here.
                return LayoutInflater.from(preferredCapsuleListView.getContext()).inflate(CompanionUiLayoutIds.companionui_preferred_capsule_list_footer_item, preferredCapsuleListView, false);
        }
    }
}
