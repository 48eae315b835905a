/*
 * A preference row whose widget frame holds a dot badge, visible only while PluginUtils reports a
 * badge count for the update feature. Each bind stores the widget frame and recomputes visibility.
 * updateBadgeVisibility is public so outside code can refresh the dot later; the presenter's
 * badge-count listener does this. A posted title step sets single-line titles to wrap their
 * content and longer titles to fill the width, then refreshes the badge.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.setting.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.softwareupdate.util.PluginUtils;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

public class BadgePreference extends Preference {
    private final Context context;
    @Nullable
    private LinearLayout badgeLayout;

    public BadgePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        init();
    }

    public BadgePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public BadgePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public BadgePreference(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void changeTitleWidthByLineCountAndUpdateBadgeVisibility(@NonNull PreferenceViewHolder holder) {
        TextView titleView = (TextView)holder.findViewById(android.R.id.title);
        badgeLayout = (LinearLayout)holder.findViewById(android.R.id.widget_frame);
        if (titleView != null) {
            // Posting defers the width change until after layout, when getLineCount reports real
            // lines instead of 0.
            titleView.post(() -> forwardTitleLayoutUpdate(this, titleView));
        }
    }

    private void init() {
        // Each constructor runs this, so every instance uses the same row layout and dot widget.
        setLayoutResource(R.layout.softwareupdate_st_preference_menu_badge);
        setWidgetLayoutResource(R.layout.softwareupdate_st_preference_menu_widget_dot_badge);
        badgeLayout = null;
    }

    private boolean isShowBadgeForFota() {
        boolean isShowBadge = PluginUtils.isBadgeCounted(this.context);
        Log.I("isShowBadge:" + isShowBadge);
        return isShowBadge;
    }

    private void updateLayoutWidthOfTitleView(TextView titleView) {
        int lineCount = titleView.getLineCount();
        ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
        // One line gives WRAP_CONTENT; any other count, including 0 or 2, gives MATCH_PARENT.
        layoutParams.width = (lineCount != 1 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
        titleView.setLayoutParams(layoutParams);
    }

    @Override
    public void onBindViewHolder(@NonNull PreferenceViewHolder holder) {
        // The base bind runs first so the standard title and summary views are filled before the
        // badge frame is looked up.
        super.onBindViewHolder(holder);

        badgeLayout = (LinearLayout)holder.findViewById(android.R.id.widget_frame);
        updateBadgeVisibility();
    }

    public void updateBadgeVisibility() {
        // Before the first bind this does nothing, so early badge-count changes are picked up at
        // the next bind.
        if (badgeLayout != null) {
            badgeLayout.setVisibility(isShowBadgeForFota() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Adjusts the title width before the badge visibility, for use from the runnable posted on the
     * title view.
     */
    public static void forwardTitleLayoutUpdate(BadgePreference preference, TextView view) {
        preference.updateLayoutWidthOfTitleView(view);
        preference.updateBadgeVisibility();
    }
}
