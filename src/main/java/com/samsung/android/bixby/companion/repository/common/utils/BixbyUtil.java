/*
 * Static helpers that build request identifiers and read device, locale, ODT and hidden-menu debug
 * values. The query parameter classes call createConversationId, getCanId, getTimeZone,
 * getViewPortId and getCanRevision when they are built. The fake-time methods form a chain:
 * getCurrentTimeMillis asks isFakeTimeActivated, which needs both the enable flag and a non-empty
 * fake time string, then parses that string and falls back to the system clock if parsing yields
 * nothing. All debug values come from the preferences file named in BixbyContract.DebugSettings.
 */
package com.samsung.android.bixby.companion.repository.common.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.samsung.android.bixby.companion.BixbyCompanionContext;
import com.samsung.android.bixby.companion.di.Logger;
import com.samsung.android.bixby.companion.di.OdtDelegator;
import com.samsung.android.bixby.companion.di.OdtState;
import com.samsung.android.bixby.companion.repository.common.utils.BixbyContract.DebugSettings;
import com.samsung.android.bixby.companion.repository.common.utils.BixbyContract.PushOdtState;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import org.apache.commons.lang3.time.FastDateFormat;

public class BixbyUtil {

    private static final String TAG = "BixbyUtil";

    public static String createConversationId() {

        // FastDateFormat instances are thread-safe and cached by getInstance. UTC keeps the id
        // independent of the device zone. The pattern gives an 8-digit date, a literal T, a
        // 6-digit time, a dot, 3 digits of milliseconds and a literal Z.
        String timestamp = FastDateFormat.getInstance("yyyyMMdd'T'HHmmss.SSS'Z'", TimeZone.getTimeZone("UTC"), Locale.getDefault()).format(new Date());

        String configuration;

        // The first 8 characters of a random UUID are 8 hex digits, which separate ids created in
        // the same millisecond.
        configuration = UUID.randomUUID().toString().substring(0, 8);

        return "tr-" + timestamp + "-" + configuration;
    }

    public static String getBixbyLocale() {
        String locale = BixbyCompanionContext.getBixbyLanguage();
        Logger.d(TAG, "getBixbyLocale : " + locale);
        return locale;
    }

    /**
     * Synchronized on BixbyUtil.class. String concatenation turns a null device type or locale
     * into the text "null" rather than failing.
     */
    public static synchronized String getCanId() {
        return BixbyCompanionContext.getCanDeviceType() + "-" + getBixbyLocale();
    }

    // Returns the ODT revision id only while ODT is activating or enabled.
    @Nullable
    public static String getCanRevision(Context context) {

        Logger.i(TAG, "getCanRevision(), context :: " + context);

        if (context == null) {
            return null;
        }

        // Read fresh on every call, so the revision follows the current ODT state.
        OdtState odtState = OdtDelegator.getOdtState();

        if (odtState == null) {
            Logger.i(TAG, "Odt state is null");
            return null;
        }

        String state = odtState.getState();
        String revision = null;
        // equals is called on the constants, so a null state string safely falls through to a null
        // revision.
        if ((PushOdtState.ACTIVATING.equals(state) || PushOdtState.ENABLED.equals(state))) {
            revision = odtState.getRevisionId();
        }
        return revision;
    }

    // This is for setting page hidden menu item.
    public static String getCountryCodeFromHiddenMenu() {
        // Returns an empty string, never null from the default, when the key was never set.
        return PrefUtils.getString(DebugSettings.DEFAULT_BIXBY_PREF_FILENAME, DebugSettings.KEY_ASSI_HOME_COUNTRY_CODE);
    }

    // Returns the fake time from the hidden menu when it is active, else the system time.
    public static long getCurrentTimeMillis() {
        if (BixbyUtil.isFakeTimeActivated()) {
            Date date = BixbyUtil.getParsedFakeDate();
            // A null date means the fake time didn't parse, so an unparsable value silently falls
            // back to the real clock.
            if (date != null) {
                long dateMs = date.getTime();
                Logger.i(TAG, "FakeTime is " + dateMs);
                return dateMs;
            }
        }
        return System.currentTimeMillis();
    }

    /**
     * Empty string when unset, which isFakeTimeActivated treats as off.
     */
    public static String getFakeTimeFromHiddenMenu() {
        return PrefUtils.getString(DebugSettings.DEFAULT_BIXBY_PREF_FILENAME, DebugSettings.KEY_FAKE_TIME);
    }

    @VisibleForTesting
    public static Date getParsedFakeDate() {
        String fakeTimeString = getFakeTimeFromHiddenMenu();
        // A new SimpleDateFormat on each call, because instances aren't thread-safe. The text is
        // read in the device default time zone, and lenient parsing rolls out-of-range fields over
        // instead of rejecting them.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date parsedDate;
        try {
            // parse reads from the start of the text and can ignore trailing characters; only a
            // failure at the start throws ParseException.
            parsedDate = format.parse(fakeTimeString);
        } catch (ParseException e) {
            Logger.i(TAG, "Error parsing fake time: " + e);
            return null;
        }
        return parsedDate;
    }

    public static String getTimeZone() {
        // The default zone's ID, for example "Europe/London", not an offset.
        TimeZone timeZone = TimeZone.getDefault();
        String ids = timeZone.getID();
        return ids;
    }

    public static String getViewPortId() {

        String deviceId;

        // Any exception from getDeviceId is logged, and the literal "viewportId" is used instead.
        try {
            deviceId = BixbyCompanionContext.getDeviceId();
        } catch (Exception e) {
            Logger.i(TAG, e.getMessage());
            deviceId = "viewportId";
        }

        return deviceId;
    }

    public static boolean isFakeTimeActivated() {
        // Both the flag and a non-empty time string are required; the flag alone isn't enough.
        return isFakeTimeEnabledFromHiddenMenu() && !TextUtils.isEmpty(getFakeTimeFromHiddenMenu());
    }

    @VisibleForTesting
    public static boolean isFakeTimeEnabledFromHiddenMenu() {
        // False when the key is absent.
        return PrefUtils.getBoolean(DebugSettings.DEFAULT_BIXBY_PREF_FILENAME, DebugSettings.KEY_FAKE_TIME_ENABLE);
    }

}
