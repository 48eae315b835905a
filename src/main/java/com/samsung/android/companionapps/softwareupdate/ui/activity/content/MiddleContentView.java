/*
 * Builds the middle area of an activity. The constructor inflates a subclass-chosen layout into
 * viewstub_middle_content and then looks up the what's-new section that every layout shares.
 * BaseMiddleContentView adds version, size, security patch and caution rows, whose setters hide
 * empty values and otherwise render the text through CharBulletSpan, which draws a bullet in the
 * leading margin of each newline-separated paragraph. Common shows caution text. NoUpdatable hides
 * the what's-new, size and caution rows at construction and ignores caution calls. UpdateDetails
 * uses its own layout with only the what's-new section.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.content;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

public abstract class MiddleContentView {

    /**
     * Invoked by the constructor before any subclass field exists, so it must return a fixed
     * layout id.
     */
    public abstract int getLayout();
    protected final LinearLayout layoutWhatsNew;
    protected final TextView tvWhatsNewDescription;
    protected final Activity parentActivity;

    public MiddleContentView(@NonNull Activity parentActivity) {
        this.parentActivity = parentActivity;
        ViewStub boxMiddleContentViewStub = parentActivity.findViewById(R.id.viewstub_middle_content);
        boxMiddleContentViewStub.setLayoutResource(getLayout());
        // Inflation must come first because the what's-new views looked up next exist only inside
        // the inflated layout.
        boxMiddleContentViewStub.inflate();

        this.layoutWhatsNew = parentActivity.findViewById(R.id.layout_middle_content_whatsnew);
        this.tvWhatsNewDescription = parentActivity.findViewById(R.id.textview_middle_content_whatsnew_description);
    }

    private CharSequence insertBullet(TextView textView, String string) {
        return CharBulletSpan.insertBullets(textView, string);
    }

    /**
     * Only text containing a newline gets bullets, and single-line text is returned unchanged.
     */
    private CharSequence insertBulletIfNeeded(TextView textView, String string) {
        if (isNeedToInsertBullet(string)) {
            return insertBullet(textView, string);
        } else {
            return string;
        }
    }

    /**
     * The string must be non-null, since contains is called on it directly.
     */
    private boolean isNeedToInsertBullet(String string) {
        return string.contains("\n");
    }

    /**
     * Visibility is toggled on the enclosing layout rather than on the TextView, so the whole
     * section hides for null or empty values.
     */
    public void goneIfEmptyOrSet(LinearLayout layout, TextView textView, CharSequence value) {
        if (TextUtils.isEmpty(value)) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
            textView.setText(value);
        }
    }

    public void goneIfEmptyOrSetWithBullet(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            // Non-empty text always gets bullets, even a single line: "Size 5 MB" becomes one
            // bullet span covering the whole string.
            textView.setText(insertBullet(textView, text));
        }
    }

    public void setWhatsNewDescription(CharSequence description) {
        goneIfEmptyOrSet(layoutWhatsNew, tvWhatsNewDescription, description);
        // LinkMovementMethod lets clickable spans in the description respond to taps, and it is
        // attached even when the section is hidden.
        tvWhatsNewDescription.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static class CharBulletSpan implements LeadingMarginSpan {

        /**
         * Sentinel meaning the margin is measured from the paint as the width of the bullet plus
         * one space on first use.
         */
        static final int LEADING_MARGIN_BULLET_AND_ONE_SPACE = -1;
        static final char DEFAULT_BULLET = '\u2022';

        private final char bullet;

        @Nullable
        private final Paint paint;

        /**
         * Not final because getLeadingMargin replaces the sentinel with the measured width.
         */
        int leadingMargin;

        @NonNull
        private static CharSequence applyTo(@NonNull TextView textView, @NonNull CharSequence text) {
            return applyTo(textView, text, DEFAULT_BULLET, LEADING_MARGIN_BULLET_AND_ONE_SPACE);
        }

        @NonNull
        private static CharSequence applyTo(@NonNull TextView textView, @NonNull CharSequence text,
                                            char bullet, int leadingMargin) {
            SpannableString spannableString = new SpannableString(text);
            String textStr = text.toString();

            // one bullet span per line
            int start = 0;
            int end;
            while (true) {
                // indexOf returns -1 when no newline remains, so end becomes 0 and the loop stops;
                // otherwise end points just past the newline, so each span includes its own line
                // break.
                end = textStr.indexOf('\n', start) + 1;
                if (end == 0) {
                    break;
                }

                // Each paragraph gets its own span instance, so each one measures its margin
                // separately.
                spannableString.setSpan(new CharBulletSpan(textView, bullet, leadingMargin), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = end;
            }
            // Covers the text after the last newline: for "A\nB" the loop sets [0,2) and this call
            // sets [2,3).
            spannableString.setSpan(new CharBulletSpan(textView, bullet, leadingMargin), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }

        public CharBulletSpan(TextView textView, char bullet, int leadingMargin) {
            // Keeps the TextView's paint so the margin is measured at the view's text size;
            // drawing uses the paint passed to drawLeadingMargin instead.
            this.paint = textView.getPaint();
            this.bullet = bullet;
            this.leadingMargin = leadingMargin;
        }

        public static CharSequence insertBullets(TextView textView, String text) {
            return applyTo(textView, text);
        }

        @Override
        public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom,
                                      CharSequence text, int start, int end, boolean first, Layout layout) {
            // Only the first line of each paragraph gets the bullet glyph, while wrapped lines get
            // the same margin, so they line up under the text.
            if (first) {
                Paint.Align previousTextAlign = paint.getTextAlign();
                // In right-to-left paragraphs dir is negative and x is the right edge, so right
                // alignment keeps the bullet inside the margin; the earlier alignment is restored
                // because the same paint then draws the text.
                paint.setTextAlign(dir < 0 ? Paint.Align.RIGHT : Paint.Align.LEFT);
                canvas.drawText(String.valueOf(this.bullet), (float) x, (float) baseline, paint);
                paint.setTextAlign(previousTextAlign);
            }
        }

        @Override
        public int getLeadingMargin(boolean first) {
            // With no paint the sentinel -1 is returned unchanged; otherwise it is measured once
            // and the stored result is reused on later calls.
            if (this.leadingMargin == LEADING_MARGIN_BULLET_AND_ONE_SPACE) {
                if (paint == null) {
                    Log.W("paint should not be null");
                } else {
                    // Rounds to the nearest pixel: a measured width of 12.4 gives 12 and 12.5
                    // gives 13.
                    this.leadingMargin = (int) (paint.measureText(this.bullet + " ") + 0.5F);
                }
            }
            return this.leadingMargin;
        }
    }

    /**
     * hideCaution hides the whole caution row, whereas an empty caution passed to setCaution hides
     * only the text view inside it.
     */
    public static class Common extends BaseMiddleContentView {

        public Common(@NonNull Activity parentActivity) {
            super(parentActivity);
        }

        @Override
        public int getLayout() {
            return R.layout.softwareupdate_middle_content_common;
        }

        @Override
        public void setCaution(String caution) {
            goneIfEmptyOrSetWithBullet(tvCautionText, caution);
        }

        @Override
        public void hideCaution() {
            layoutCaution.setVisibility(View.GONE);
        }
    }

    public static class NoUpdatable extends BaseMiddleContentView {

        public NoUpdatable(@NonNull Activity parentActivity) {
            super(parentActivity);
            // These run after the base constructor has found the views. A later non-empty
            // setWhatsNewDescription or setSoftwareUpdateInformationSize call would make those
            // views visible again.
            layoutWhatsNew.setVisibility(View.GONE);
            tvSoftwareUpdateInformationSize.setVisibility(View.GONE);
            layoutCaution.setVisibility(View.GONE);
        }

        @Override
        public int getLayout() {
            return R.layout.softwareupdate_middle_content_common;
        }

        @Override
        public void setCaution(String caution) {
            //nothing to do because no caution in no updatable
        }

        @Override
        public void hideCaution() {
            //nothing to do because no caution in no updatable
        }
    }

    /**
     * Adds no lookups beyond the what's-new section found by the base constructor.
     */
    public static class UpdateDetails extends MiddleContentView {

        public UpdateDetails(@NonNull Activity parentActivity) {
            super(parentActivity);
        }

        @Override
        public int getLayout() {
            return R.layout.softwareupdate_middle_content_update_details;
        }
    }

    /**
     * All six lookups expect these ids in the subclass layout; findViewById returns null for an
     * absent id, and a setter called on such a field would then throw.
     */
    public abstract static class BaseMiddleContentView extends MiddleContentView {
        protected final LinearLayout layoutCaution;
        protected final TextView tvCautionText;
        protected final TextView tvSoftwareUpdateInformationOneUiWatchVersion;
        protected final TextView tvSoftwareUpdateInformationSecurityPatchLevel;
        protected final TextView tvSoftwareUpdateInformationSize;
        protected final TextView tvSoftwareUpdateInformationVersion;

        public BaseMiddleContentView(@NonNull Activity parentActivity) {
            super(parentActivity);
            this.tvSoftwareUpdateInformationOneUiWatchVersion = parentActivity.findViewById(R.id.textview_middle_content_software_update_information_one_ui_watch_version);
            this.tvSoftwareUpdateInformationVersion = parentActivity.findViewById(R.id.textview_middle_content_software_update_information_version);
            this.tvSoftwareUpdateInformationSize = parentActivity.findViewById(R.id.textview_middle_content_software_update_information_size);
            this.tvSoftwareUpdateInformationSecurityPatchLevel = parentActivity.findViewById(R.id.textview_middle_content_software_update_information_security_patch_level);
            this.layoutCaution = parentActivity.findViewById(R.id.layout_middle_content_caution);
            this.tvCautionText = parentActivity.findViewById(R.id.textview_middle_content_caution_text);
        }

        public abstract void hideCaution();

        /**
         * Hides the view whatever its text, and a later non-empty version passed to the setter
         * shows it again.
         */
        public void hideSoftwareUpdateInformationOneUiWatchVersion() {
            tvSoftwareUpdateInformationOneUiWatchVersion.setVisibility(View.GONE);
        }

        public abstract void setCaution(String caution);

        public void setSoftwareUpdateInformationOneUiWatchVersion(String version) {
            goneIfEmptyOrSetWithBullet(tvSoftwareUpdateInformationOneUiWatchVersion, version);
        }

        public void setSoftwareUpdateInformationSecurityPatchLevel(String version) {
            goneIfEmptyOrSetWithBullet(tvSoftwareUpdateInformationSecurityPatchLevel, version);
        }

        public void setSoftwareUpdateInformationSize(String version) {
            goneIfEmptyOrSetWithBullet(tvSoftwareUpdateInformationSize, version);
        }

        public void setSoftwareUpdateInformationVersion(String version) {
            goneIfEmptyOrSetWithBullet(tvSoftwareUpdateInformationVersion, version);
        }
    }
}
