package com.samsung.android.sdk.smp.common.util;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.fasterxml.jackson.annotation.I;
import com.google.android.gms.maps.internal.g_2;
import com.samsung.android.sdk.smp.common.constants.DurationConstants;
import com.samsung.android.sdk.smp.common.exception.InternalException;
import com.samsung.android.sdk.smp.marketing.MarketingMessage;
import com.samsung.android.sdk.smp.marketing.MarketingResource;
import com.samsung.android.sdk.smp.marketing.NotificationMarketing;
import com.samsung.android.sdk.smp.marketing.PopupTemplate;
import com.samsung.android.sdk.smp.marketing.TemplateParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The push SDK's shared helpers: the request queue its server calls go through, gzip bodies, the
 * files of downloaded marketing resources, and the null check of its merged classes; and the
 * platform's wearable app list (getNotifier); and the marketing message parser, whose display types
 * (TemplateParser) fill in their own fields after parseUserData.
 */
public abstract class ConverterUtil {
    public static final String TAG = "ConverterUtil";

    /** The kind of the parser. */
    public final int parserKind;

    protected ConverterUtil(int parserKind) {
        this.parserKind = parserKind;
    }

    /** Takes the message's resource files (from its resource folder) into its fields. */
    public abstract void applyResource(Context context, MarketingMessage message)
            throws InternalException.InvalidArgumentException, InternalException.WrongMarketingDataException;

    /** Takes the message's texts and actions from the userdata. */
    public abstract void applyUserData(Context context, MarketingMessage message, JSONObject userData)
            throws InternalException.InvalidArgumentException, InternalException.InvalidReferrerException,
            InternalException.WrongMarketingDataException;

    /**
     * The fields every message has: its display style ("style"), time settings, random value
     * ("random") and popup state ("popupstate").
     */
    public void parseUserData(Context context, MarketingMessage message, JSONObject userData)
            throws InternalException.WrongMarketingDataException {
        try {
            message.externalServiceVersion = userData.getJSONObject("style");
            message.resource = parseTimeSettings(message.messageId, userData);
            message.sourceType = message.resource.timeType;
            message.startTime = message.resource.startTime;
            message.endTime = message.resource.endTime;
            message.randomValue = userData.optInt("random", 0);
            message.popupState = userData.optInt("popupstate", 0);
        } catch (JSONException e) {
            g_2.j(TAG, message.messageId, "invalid userdata. " + e.toString());
            throw new InternalException.WrongMarketingDataException();
        }
    }

    /**
     * The message of a card: "display" of its userdata picks the type ("1" notification, "2"
     * popup), its parser reads the userdata, and the resource files once they are downloaded.
     */
    public static MarketingMessage createMarketingData(Context context, String mid, String msgType, String data, int id)
            throws InternalException.InvalidArgumentException, InternalException.NotSupportedTypeException,
            InternalException.WrongMarketingDataException {
        JSONObject userData;
        try {
            userData = new JSONObject(data);
        } catch (JSONException e) {
            g_2.j(TAG, mid, "invalid userdata. " + e.toString());
            throw new InternalException.WrongMarketingDataException();
        }
        String displayType = userData.optString("display", null);
        MarketingMessage message;
        TemplateParser parser;
        if ("1".equals(displayType)) {
            message = new NotificationMarketing(mid, data, msgType, id);
            parser = new TemplateParser(0);
        } else if ("2".equals(displayType)) {
            message = new PopupTemplate(mid, data, msgType, id);
            parser = new TemplateParser(1);
        } else {
            throw new InternalException.NotSupportedTypeException();
        }
        message.displayType = displayType;
        parser.parseUserData(context, message, userData);
        try {
            parser.applyUserData(context, message, userData);
        } catch (InternalException.InvalidReferrerException e) {
            throw new InternalException.WrongMarketingDataException();
        }
        if (new File(I.s(context, mid)).isDirectory()) {
            parser.applyResource(context, message);
        }
        if (!message.isSupported(context)) {
            throw new InternalException.NotSupportedTypeException();
        }
        return message;
    }

    /**
     * The time settings of a userdata: "timetype" ("local" or "utc"), "start" and "end" (epoch ms;
     * 0 when none), the allowed period of the day ("allowstart", "allowend"; the whole day when
     * absent) and the excluded one ("excludestart", "excludeend"; none when absent).
     */
    public static MarketingResource parseTimeSettings(String mid, JSONObject userData) {
        MarketingResource resource = new MarketingResource();
        resource.key = mid;
        resource.timeType = userData.optString("timetype", "utc");
        resource.startTime = userData.optLong("start", 0);
        resource.endTime = userData.optLong("end", 0);
        resource.allowedPeriodStart = userData.optLong("allowstart", 0);
        resource.allowedPeriodEnd = userData.optLong("allowend", DurationConstants.day);
        resource.excludedPeriodStart = userData.optLong("excludestart", 0);
        resource.excludedPeriodEnd = userData.optLong("excludeend", 0);
        return resource;
    }

    /**
     * In a right-to-left locale, each line of the text starts with a right-to-left mark (lines split
     * at "<br>" in html, else at new lines); null stays null.
     */
    public static String addBidiMarks(String text, boolean html) {
        if (text == null || !CommonUtils2.isRtlLocale()) {
            return text;
        }
        String lineBreak = html ? "<br>" : "\n";
        return "\u200F" + text.replace(lineBreak, lineBreak + "\u200F");
    }

    private static final WearableAppListNotifier NOTIFIER = new WearableAppListNotifier();

    /** The vendor platform's list of apps whose notifications go to the wearable. */
    public static WearableAppListNotifier getNotifier() {
        return NOTIFIER;
    }

    /**
     * The wearable app list of the vendor platform's NotificationManager (the apps whose
     * notifications the phone mutes while the watch alerts), by user: getAppList reads the main
     * user's list, addApp and removeApp change it, setAppList replaces a user's list, and
     * requestListenerHints tells the platform the wearable listener's hint state. Where the platform
     * lacks these calls, reads give null and changes report false.
     */
    public static final class WearableAppListNotifier {
        private static final int MAIN_USER = 0;
        /** The app the platform's list check adds and removes. */
        private static final String CHECK_PACKAGE = "com.google.android.gm";

        WearableAppListNotifier() {
        }

        @SuppressWarnings("unchecked")
        public java.util.List<String> getAppList(Context context) {
            return (java.util.List<String>) call(context, "getWearableAppList", new Class<?>[] {int.class}, MAIN_USER);
        }

        public boolean addApp(Context context, String packageName) {
            return Boolean.TRUE.equals(call(context, "addWearableAppToList",
                    new Class<?>[] {int.class, String.class}, MAIN_USER, packageName));
        }

        public boolean removeApp(Context context) {
            return Boolean.TRUE.equals(call(context, "removeWearableAppFromList",
                    new Class<?>[] {int.class, String.class}, MAIN_USER, CHECK_PACKAGE));
        }

        public boolean requestListenerHints(Context context, int state) {
            return Boolean.TRUE.equals(call(context, "requestListenerHintsForWearable",
                    new Class<?>[] {int.class}, state));
        }

        public boolean setAppList(int userId, java.util.List<String> packages, Context context) {
            return Boolean.TRUE.equals(call(context, "setWearableAppList",
                    new Class<?>[] {int.class, java.util.List.class}, userId, packages));
        }

        private static Object call(Context context, String name, Class<?>[] types, Object... args) {
            android.app.NotificationManager manager = context.getSystemService(android.app.NotificationManager.class);
            if (manager == null) {
                return null;
            }
            try {
                return android.app.NotificationManager.class.getMethod(name, types).invoke(manager, args);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
    }

    /** Throws NullPointerException when the value is null. */
    public static void failOnNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /** A new Volley request queue, started, on the context's cache directory. */
    public static RequestQueue createRequestQueue(Context context) {
        return Volley.newRequestQueue(context);
    }

    public static RequestQueue newRequestQueue(Context context) {
        return createRequestQueue(context);
    }

    /** The UTF-8 bytes of the body, gzip-compressed; a null body gives an empty stream. */
    public static byte[] gzipCompress(String body) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            if (body != null) {
                gzip.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        return bytes.toByteArray();
    }

    /** Deletes the file, or the directory with everything in it; a missing path does nothing. */
    public static void deleteRecursive(String path) {
        if (path == null) {
            return;
        }
        deleteRecursive(new File(path));
    }

    private static void deleteRecursive(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        file.delete();
    }

    /**
     * The path of the first file "directory/name.extension" that exists, trying the extensions in
     * order; null when none does.
     */
    public static String findExistingFile(String directory, String name, String[] extensions) {
        for (String extension : extensions) {
            File file = new File(directory, name + "." + extension);
            if (file.exists()) {
                return file.getPath();
            }
        }
        return null;
    }
}
