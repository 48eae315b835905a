package com.samsung.android.companionapps.softwareupdate.fumo.whatsnew;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.util.Linkify;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.companionapps.R;

/**
 * Makes a what's-new text ready to show: a description of type "html" is read as HTML, any other
 * as plain text; web addresses in it become links; then the activity linkifier adds its link to
 * another screen, or none.
 */
public final class Linkifier {
    private final @NonNull Context context;
    private final @NonNull ActivityLinkifier activityLinkifier;
    private final @Nullable String descriptionType;

    private Linkifier(@NonNull Context context, @NonNull ActivityLinkifier activityLinkifier, @Nullable String descriptionType) {
        this.context = context;
        this.activityLinkifier = activityLinkifier;
        this.descriptionType = descriptionType;
    }

    public static Linkifier get(@NonNull Context context, @NonNull ActivityLinkifier activityLinkifier, @Nullable String descriptionType) {
        return new Linkifier(context, activityLinkifier, descriptionType);
    }

    /**
     * Null for a null text.
     */
    @Nullable
    public CharSequence addLinks(@Nullable CharSequence text) {
        if (text == null) {
            return null;
        }
        SpannableStringBuilder builder = "html".equalsIgnoreCase(descriptionType)
                ? new SpannableStringBuilder(Html.fromHtml(text.toString(), Html.FROM_HTML_MODE_LEGACY))
                : new SpannableStringBuilder(text);
        Linkify.addLinks(builder, Linkify.WEB_URLS);
        return activityLinkifier.addLinks(context, builder);
    }

    /**
     * A link from the text to another screen of the update.
     */
    public interface ActivityLinkifier {
        CharSequence addLinks(@NonNull Context context, @NonNull SpannableStringBuilder text);

        class NoLink implements ActivityLinkifier {
            @Override
            public CharSequence addLinks(@NonNull Context context, @NonNull SpannableStringBuilder text) {
                return text;
            }
        }

        /**
         * Appends "view all changes", which opens the update details.
         */
        class ApplyLink implements ActivityLinkifier {
            @Override
            public CharSequence addLinks(@NonNull Context context, @NonNull SpannableStringBuilder text) {
                text.append(' ').append(context.getString(R.string.STR_WHATS_NEW_VIEW_ALL_CHANGES));
                AbstractClickableSpan span = new AbstractClickableSpan.ForMainDescription(context, text);
                text.setSpan(span, span.start(), span.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return text;
            }
        }
    }
}
