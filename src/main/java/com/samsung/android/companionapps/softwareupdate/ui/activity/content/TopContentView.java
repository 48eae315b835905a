/*
 * Fills the top area of an activity by inflating a subclass layout into viewstub_top_content, then
 * looking up the title and body text views both layouts contain. The setters hide a view for null
 * or empty text and show it otherwise. Major also finds a One UI version label, while Minor has no
 * such view and ignores version calls.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.content;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.R;

public abstract class TopContentView {

    /**
     * Called inside the base constructor before subclass fields are set, so it must return a
     * constant layout id.
     */
    public abstract int getLayout();

    protected final TextView tvMainTitle;
    protected final TextView tvMainBody;

    public TopContentView(@NonNull Activity parentActivity) {
        ViewStub boxTopContentViewStub = parentActivity.findViewById(R.id.viewstub_top_content);
        boxTopContentViewStub.setLayoutResource(getLayout());
        boxTopContentViewStub.inflate();
        // These lookups must follow inflate because both ids exist only in the inflated layout.
        this.tvMainTitle = parentActivity.findViewById(R.id.tv_main_title);
        this.tvMainBody = parentActivity.findViewById(R.id.tv_main_body);
    }

    public void goneIfEmptyOrSet(TextView textView, String value) {
        if (TextUtils.isEmpty(value)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(value);
        }
    }

    public void setMainTitle(String title) {
        goneIfEmptyOrSet(tvMainTitle, title);
    }

    /**
     * Hides the body regardless of its content, and a later non-empty setMainBody makes it visible
     * again.
     */
    public void hideMainBody() {
        tvMainBody.setVisibility(View.GONE);
    }

    public void setMainBody(String title) {
        goneIfEmptyOrSet(tvMainBody, title);
    }

    /**
     * Callers may call this on either subclass, but only Major has a view to fill.
     */
    public abstract void setMainOneUiVersion(String number);

    public static class Major extends TopContentView {

        private final TextView tvMainOneUiVersion;

        public Major(Activity parentActivity) {
            super(parentActivity);
            // Assigned after the base constructor has inflated the major layout, so the version
            // label is already present.
            this.tvMainOneUiVersion = parentActivity.findViewById(R.id.tv_main_oneui_version);
        }

        @Override
        public int getLayout() {
            return R.layout.softwareupdate_top_content_major;
        }

        @Override
        public void setMainOneUiVersion(String number) {
            goneIfEmptyOrSet(this.tvMainOneUiVersion, number);
        }
    }

    public static class Minor extends TopContentView {

        public Minor(Activity parentActivity) {
            super(parentActivity);
        }

        @Override
        public int getLayout() {
            return R.layout.softwareupdate_top_content_minor;
        }

        @Override
        public void setMainOneUiVersion(String number) {
            // Do nothing for Minor
        }
    }
}
