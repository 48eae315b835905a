package com.bumptech.glide;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import com.samsung.android.app.watchmanager.plugin.libinterface.audio.AudioCompat;
import com.samsung.android.bixby.agent.authentication.di.ActivityLauncher2;

/**
 * Minified helper: activity starting the code calls under this name; and the push SDK's reports
 * of a push registration, broadcast to this app (EventReceiver logs them); the size, baseline and
 * scaling of the icons in the watch faces' edge complication texts (A, q, D).
 */
public final class f_2 {

    private static final String TAG = "f_2";

    private f_2() {
    }

    /** The activity launcher the app installs at start (BixbyCompanion); E goes through it when set. */
    public static ActivityLauncher2 b_3;

    /** Starts the activity, logging instead of failing when nothing handles the intent. */
    public static void E(Context context, Intent intent) {
        if (b_3 != null) {
            b_3.startActivitySafe(context, intent);
            return;
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "No activity for " + intent, e);
        }
    }

    static final String ACTION_REGISTRATION_RESULT = "com.samsung.android.sdk.smp.pushRegistrationResult";
    static final String ACTION_TOKEN_CHANGED = "com.samsung.android.sdk.smp.pushTokenChanged";
    static final String ACTION_INIT_RESULT = "com.samsung.android.sdk.smp.smpInitResult";

    /** The push token of pushType was registered. */
    public static void f(Context context, String pushType, String pid) {
        report(context, ACTION_REGISTRATION_RESULT, pushType, true, null, null);
    }

    /** A new push token replaced the one registered before. */
    public static void j(Context context, String pushType, String pid) {
        report(context, ACTION_TOKEN_CHANGED, pushType, true, null, null);
    }

    /** The push SDK started in force activation mode with a token registered. */
    public static void i(Context context) {
        report(context, ACTION_INIT_RESULT, null, true, null, null);
    }

    /** Registering a push token of pushType failed. */
    public static void e(Context context, String pushType, String errorCode, String errorMessage) {
        report(context, ACTION_REGISTRATION_RESULT, pushType, false, errorCode, errorMessage);
    }

    /** The push SDK could not initialize: its error code and message. */
    public static void g(Context context, String errorCode, String errorMessage) {
        report(context, ACTION_INIT_RESULT, null, false, errorCode, errorMessage);
    }

    /** The push SDK's initialization ended: success or not. */
    public static void h(Context context, boolean success) {
        report(context, ACTION_INIT_RESULT, null, success, null, null);
    }

    static final String ACTION_MARKETING_DISPLAYED = "com.samsung.android.sdk.smp.marketingDisplayed";

    /**
     * A marketing message of that display type ("notification" or "popup") was shown: its mid,
     * whether it was the first display, its title (none for a popup), its text and the uris of
     * its links.
     */
    public static void d(Context context, String displayType, String mid, boolean firstDisplay, CharSequence title,
            CharSequence text, String[] linkUris) {
        Intent intent = new Intent(ACTION_MARKETING_DISPLAYED);
        intent.setPackage(context.getPackageName());
        intent.putExtra("marketing_type", displayType);
        intent.putExtra("mid", mid);
        intent.putExtra("is_first_display", firstDisplay);
        intent.putExtra("title", title);
        intent.putExtra("text", text);
        intent.putExtra("link_uris", linkUris);
        context.sendBroadcast(intent);
    }

    static void report(Context context, String action, String pushType, boolean success, String errorCode,
            String errorMessage) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra("push_type", pushType);
        intent.putExtra("is_success", success);
        if (errorCode != null) {
            intent.putExtra("error_code", errorCode);
        }
        if (errorMessage != null) {
            intent.putExtra("error_message", errorMessage);
        }
        context.sendBroadcast(intent);
    }

    /** The audio access of the platform, made once by its first user. */
    public static AudioCompat a;

    /** The words read before a card's total size. */
    public static String B(Context context) {
        return context.getString(com.samsung.android.heartplugin.R.string.dashboard_total_tts);
    }

    /** Height in pixels of an icon set in an edge complication's curved text at the position. */
    public static int A(com.samsung.android.watch.watchface.edgecomplication.common.Position position) {
        return com.samsung.android.watch.watchface.edgecomplication.common.ComplicationConstants.ICON_SIZES.get(position);
    }

    /**
     * Baseline of such an icon as a share of its height: 17/22 on the left and right edges, 15/22
     * elsewhere, whatever the content.
     */
    public static float q(com.samsung.android.watch.watchface.edgecomplication.common.Content content,
            com.samsung.android.watch.watchface.edgecomplication.common.Position position) {
        if (position == com.samsung.android.watch.watchface.edgecomplication.common.Position.LEFT
                || position == com.samsung.android.watch.watchface.edgecomplication.common.Position.RIGHT) {
            return 17.0f / 22.0f;
        }
        return 15.0f / 22.0f;
    }

    /** The bitmap scaled to a height, keeping its aspect ratio; null stays null. */
    public static android.graphics.Bitmap D(android.graphics.Bitmap bitmap, int height) {
        if (bitmap == null || height <= 0 || bitmap.getHeight() == height) {
            return bitmap;
        }
        int width = Math.max(1, Math.round((float) bitmap.getWidth() * height / bitmap.getHeight()));
        return android.graphics.Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * The typeface of an edge complication's curved text at the position: weight 600, 18 at the
     * outer ring, scaled down with the icon size on the inner ring.
     */
    public static com.samsung.android.watch.watchface.text.TypefaceNode y(
            com.samsung.android.watch.watchface.edgecomplication.common.Position position) {
        return com.samsung.android.watch.watchface.text.FontFactory.createNode(18.0f * A(position) / 22.0f, 600);
    }
}
