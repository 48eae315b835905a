package com.google.firebase.messaging;

import android.content.Context;

import com.samsung.android.companionservice.aidl.watchapps.QuickMessageItem;
import com.samsung.android.sdk.mobileservice.f_2;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.sdk.mobileservice.i_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Minified helper: the builder of a mobile-service session. d_3 holds the names of the services to
 * bind, O sets the calling app's id and l() makes the session.
 * The quick responses screen uses it too: as its message store (b_3 the device it edits), x
 * reads the watch's quick messages, y gives a message's text from its string id, R sends the
 * edited list back to the watch.
 */
public final class l_2 {
    private final Context context;
    private final f_2 callback;
    public final HashSet<String> d_3 = new HashSet<>();
    private String appId;
    public String b_3;

    public l_2(Context context, f_2 callback) {
        this.context = context;
        this.callback = callback;
    }

    public l_2(int kind) {
        this.context = null;
        this.callback = null;
    }

    public static List<QuickMessageItem> x(String deviceId) {
        return new ArrayList<>(CompanionServiceClient.instance.getQuickMessageList(deviceId));
    }

    /** The text of a quick message: the app's string named by its id, or the id itself. */
    public static String y(Context context, String stringDID) {
        int id = context.getResources().getIdentifier(stringDID, "string", context.getPackageName());
        return id != 0 ? context.getString(id) : stringDID;
    }

    public static void R(String deviceId, List<QuickMessageItem> messages) {
        CompanionServiceClient.instance.updateQuickMessage(deviceId, messages);
    }

    public l_2 O(String appId) {
        this.appId = appId;
        return this;
    }

    public i_2 l() {
        return new i_2(context, callback, d_3, appId);
    }
}
