/*
 * Base for the screen models: subclasses supply the raw values, and the generate methods here turn
 * each into display text. Each generate method returns an empty string when its value is null,
 * empty or not positive.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.base;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.softwareupdate.fumo.whatsnew.DescriptionContent;
import com.samsung.android.companionapps.softwareupdate.util.DeviceUtils;

import java.util.Locale;

public abstract class BaseModel {

    abstract public String getOneUiWatchVersionText(Context context);

    abstract public String getSecurityPatchLevelText(Context context);

    abstract public String getSizeText(Context context);

    abstract public String getVersionText(Context context);

    abstract public CharSequence getWhatsNewDescription(Context context);

    abstract public boolean hasOneUiVersion();

    /**
     * Bytes per megabyte: decimal (1000 × 1000) when DeviceUtils reports a watch OS at or above
     * BOS, binary (1024 × 1024) otherwise.
     */
    private double getMegaByteSize(Context context) {
        return DeviceUtils.isWatchOSVersionHigherOrEqualThanBOS(context)
                ? (double) (1000 * 1000)
                : (double) (1024 * 1024);
    }

    public String generateOneUiWatchVersionText(Context context, String value) {
        return TextUtils.isEmpty(value)
                ? "" :
                String.format(context.getString(R.string.STR_COMPANION_ONEUI_WATCH_VERSION), value);
    }

    public String generateSecurityPatchLevelText(Context context, String value) {
        // The label and the readable patch level are joined with a single space rather than
        // through a format string.
        return TextUtils.isEmpty(value) ?
                "" :
                context.getString(R.string.STR_COMPANION_UPDATE_SECURITY_PATCH_LEVEL) + " " +
                        DeviceUtils.parseSecurityPatchLevelReadable(value);
    }

    /**
     * For example, 2,500,000 bytes gives "2.50" with the decimal divisor and "2.38" with the
     * binary one (2,500,000 / 1,048,576 ≈ 2.384). Both formats use the default locale, so the
     * decimal separator may be a comma.
     */
    public String generateSizeText(Context context, long value) {
        return value <= 0
                ? ""
                : String.format(Locale.getDefault(),
                context.getString(R.string.STR_COMPANION_UPDATE_SIZE_MB),
                String.format(Locale.getDefault(),
                        "%.2f", ((double) value / getMegaByteSize(context))));
    }

    public String generateVersionText(Context context, String value) {
        return TextUtils.isEmpty(value)
                ? "" :
                String.format(context.getString(R.string.STR_COMPANION_UPDATE_VERSION), value);
    }

    /**
     * Any argument may be null; each is passed to DescriptionContent as given.
     */
    public DescriptionContent makeContent(@Nullable String description,
                                          @Nullable String summaryDescription,
                                          @Nullable String descriptionType) {
        return new DescriptionContent(description, summaryDescription, descriptionType);
    }
}
