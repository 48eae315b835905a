package com.bumptech.glide;

import android.content.ContentValues;

import androidx.core.util.Pair;

import com.samsung.android.app.watchmanager.plugin.libinterface.appsoperation.AppOpsCompat;
import com.samsung.android.bixby.agent.authentication.di.AccountLinkingConfig;

/**
 * Minified helper: checks that named arguments are given; reads columns of a content-values row; and a static holder, b_3, of the host's
 * account-linking settings (the capsule login app id and scheme), which the plug-in's start sets;
 * and a, the apps-operation access TelephonyPermission chooses.
 */
public final class e_2 {

    public static volatile AccountLinkingConfig b_3;

    /** The apps-operation access TelephonyPermission picks once for the platform. */
    public static volatile AppOpsCompat a;

    private e_2() {
    }

    /** Throws IllegalArgumentException naming the first argument whose value is null. */
    @SafeVarargs
    public static void h(Pair<String, ?>... arguments) {
        for (Pair<String, ?> argument : arguments) {
            if (argument.second == null) {
                throw new IllegalArgumentException(argument.first + " is null");
            }
        }
    }

    /** The column's value as text; the default number as text when the row has no such column. */
    public static String d(ContentValues values, int defaultValue, String column) {
        String value = values.getAsString(column);
        return value != null ? value : String.valueOf(defaultValue);
    }

    /**
     * The bitmap of an image the watch sent as a Data Layer asset, read through the data client;
     * null when the asset can't be read.
     */
    public static android.graphics.Bitmap y(android.content.Context context, com.google.android.gms.wearable.Asset asset) {
        if (asset == null) {
            return null;
        }
        try {
            com.google.android.gms.wearable.DataClient.GetFdForAssetResponse response = com.google.android.gms.tasks.Tasks.await(
                    com.google.android.gms.wearable.Wearable.getDataClient(context).getFdForAsset(asset));
            try (java.io.InputStream stream = response.getInputStream()) {
                return android.graphics.BitmapFactory.decodeStream(stream);
            }
        } catch (Exception e) {
            android.util.Log.e("e_2", "y: can't read the asset: " + e);
            return null;
        }
    }
}
