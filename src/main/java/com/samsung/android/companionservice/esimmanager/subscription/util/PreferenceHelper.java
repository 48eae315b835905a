/*
 * Static access to the default SharedPreferences for entitlement settings, auth and OAuth tokens,
 * cookies, push tokens and the previous subscription id. A single static reference is set by init,
 * and every method dereferences it, so init must run first or a NullPointerException follows. The
 * auth token lives in two places: an in-memory copy held by FlowManager's info manager, which is
 * checked first, and a persisted JSON map keyed by the SHA-256 hex of an identity. Writes use
 * apply, so they are visible in memory at once and reach disk later.
 */
package com.samsung.android.companionservice.esimmanager.subscription.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.measurement.t;
import com.google.android.gms.internal.wear_companion.zt;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.samsung.android.companionservice.esim.backend.subscription.flow.FlowManager;
import com.samsung.android.companionservice.esimmanager.subscription.auth.data.TokenType;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;

public class PreferenceHelper {
    /**
     * Cookies are persisted in three forms: a JSON list of okhttp Cookie objects, a JSON list of
     * strings, and a string set. clearCookie removes all three.
     */
    public static final String PREF_STRING_LIST_COOKIE = "STRING_LIST_COOKIE";
    public static final String PREF_COOKIEJAR = "COOKIEJAR";
    public static final String PREF_ES_PROTOCOL_VERSION  = "ES_PROTOCOL_VERSION";
    public static final String PREF_ES_ADDRESS              = "ES_ADDRESS";
    public static final String PREF_PUSH_TOKEN              = "PUSH_TOKEN";
    public static final String PREF_ES_SENDERID             = "ES_SENDERID";
    public static final String PREF_COMPANION_DEVICE_IMEI   = "COMPANION_DEVICE_IMEI";
    public static final String PREF_ERICSSON_APP_META_DATA  = "APP_META_DATA";
    public static final String PREF_STRING_COOKIE            = "STRING_COOKIE";

    private static final String PREF_PREV_SUBSCRIPTION_ID    = "PREV_SUBSCRIPTION_ID";
    private static final String PREF_ES_VENDOR               = "ES_VENDOR";
    /**
     * Holds a JSON object mapping hashed identity keys to tokens, not a single token string. A
     * stored value that is not such an object fails to parse and is treated as absent.
     */
    private static final String PREF_AUTH_TOKEN              = "AUTH_TOKEN";
    private static final String PREF_OAUTH_ACCESS_TOKEN          = "OAUTH_ACCESS_TOKEN";

    private static final String PREF_OAUTH_REFRESH_TOKEN          = "OAUTH_REFRESH_TOKEN";
    private static final String PREF_OAUTH_ACCESS_TOKEN_VALIDITY    = "OAUTH_TOKEN_VALIDITY";
    /**
     * Fallback identity hashed into the map key when neither a primary IMSI nor a primary
     * subscription id is known.
     */
    private static final String DEFAULT_TOKEN_KEY = "DEFAULTKEY";
    private static final String PREF_LAST_TOKEN_TYPE = "LAST_TOKEN_TYPE";

    private static SharedPreferences sSharedPreferences;

    /**
     * Clears the in-memory token, then removes the whole token map, so tokens saved under every
     * identity key are dropped. The OAuth values and the last token type are removed as well.
     */
    public static void  clearAuthData(){
        SubsLog.d("clearAuthData");
        FlowManager.getsInfoManager().putAuthToken(null);
        remove(PREF_LAST_TOKEN_TYPE);
        remove(PREF_AUTH_TOKEN);
        remove(PREF_OAUTH_ACCESS_TOKEN);
        remove(PREF_OAUTH_REFRESH_TOKEN);
        remove(PREF_OAUTH_ACCESS_TOKEN_VALIDITY);
    }

    public static void clearCookie() {
        remove(PREF_COOKIEJAR);
        remove(PREF_STRING_COOKIE);
        remove(PREF_STRING_LIST_COOKIE);
    }

    public static void clearPrevSubscriptionId() {
        SubsLog.d("clear Previous subscriptionId");
        remove(PREF_PREV_SUBSCRIPTION_ID);
    }

    /**
     * Returns the in-memory token when it is set. Otherwise it looks up the persisted map using
     * the same key order as putAuthToken: apply256(IMSI), else apply256(subscription id), else
     * apply256("DEFAULTKEY"). A token saved while only the subscription id was known is not found
     * once an IMSI exists.
     */
    public static String getAuthToken() {
        String token = FlowManager.getsInfoManager().getAuthToken();
        if(token != null){
            return token;
        }
        HashMap<String, String> authToken = getAuthTokenHashMap();
        // A missing or unparseable map becomes an empty one, so the lookup returns null instead of
        // throwing.
        HashMap<String, String > chk = authToken;
        if(chk == null)
            chk = new HashMap<>();
        if(FlowManager.getsInfoManager().getPrimaryImsi() !=null)
            return chk.get(ShaAlgorithm.apply256(FlowManager.getsInfoManager().getPrimaryImsi()));
        else if(FlowManager.getsInfoManager().getPrimarySubscriptionId() !=null)
            return chk.get(ShaAlgorithm.apply256(FlowManager.getsInfoManager().getPrimarySubscriptionId()));
        else
             return chk.get(ShaAlgorithm.apply256(DEFAULT_TOKEN_KEY));
    }

    /**
     * With nothing stored, getString yields null and Gson returns null. A value that is not a JSON
     * object of strings throws, which is caught and also yields null.
     */
    private static HashMap<String,String> getAuthTokenHashMap(){
        try {
            return new Gson()
                    .fromJson(sSharedPreferences.getString(PREF_AUTH_TOKEN, null), new TypeToken<HashMap<String, String>>() {
                    }.getType());
        }catch(Exception e){
            SubsLog.d("The old format of token is saved");
            return null;
        }

    }

    /**
     * Returns null, after logging, when no cookie list has been stored.
     */
    public static List<Cookie> getCookiejar(){
        List<Cookie> result =  new Gson()
            .fromJson(sSharedPreferences.getString(PREF_COOKIEJAR, null), new TypeToken<List<Cookie>>(){}.getType());
        if(result==null)SubsLog.d("cookies is null");
        return result;
    }

    public static String getEntitlementUrl() {
        return sSharedPreferences.getString(PREF_ES_ADDRESS, null);
    }

    public static String getEricssonAppMetaData() {
        return sSharedPreferences.getString(PREF_ERICSSON_APP_META_DATA, null);
    }

    public static String getEsSenderId() {
        return sSharedPreferences.getString(PREF_ES_SENDERID, null);
    }

    public static int getEsVendor() {
        return sSharedPreferences.getInt(PREF_ES_VENDOR, 0);
    }

    /**
     * The token type is stored as its enum ordinal, defaulting to AUTH_TOKEN's. Reordering the
     * TokenType constants would change what saved values mean.
     */
    public static int getLastTokenType() {
        return sSharedPreferences.getInt(PREF_LAST_TOKEN_TYPE, TokenType.AUTH_TOKEN.ordinal());
    }

    public static List<String> getNewStringCookie() {
        List<String> result = new Gson()
                .fromJson(sSharedPreferences.getString(PREF_STRING_LIST_COOKIE, null), new TypeToken<List<String>>() {
                }.getType());
        if (result == null) SubsLog.d("cookie list is null");
        return result;
    }

    public static String getOAuthAccessToken() {
        return sSharedPreferences.getString(PREF_OAUTH_ACCESS_TOKEN, null);
    }

    public static String getOAuthAccessTokenValidity() {
        return sSharedPreferences.getString(PREF_OAUTH_ACCESS_TOKEN_VALIDITY, null);
    }


    public static String getOAuthRefreshToken() {
        return sSharedPreferences.getString(PREF_OAUTH_REFRESH_TOKEN, null);
    }

    public static String getPrevSubscriptionId() {
        return sSharedPreferences.getString(PREF_PREV_SUBSCRIPTION_ID, null);
    }

    /**
     * Returns null when nothing is stored. Reading the value back as a string map works only if
     * putPushToken's object serialized to a JSON object with string values.
     */
    public static HashMap<String, String> getPushToken() {
        return new Gson()
                .fromJson(sSharedPreferences.getString(PREF_PUSH_TOKEN, null), new TypeToken<HashMap<String, String>>(){}.getType());
    }

    /**
     * Defaults to a new empty set. Under the SharedPreferences contract the returned set must not
     * be modified, so copy it before changing it.
     */
    public static Set<String> getStringCookie() {
        return sSharedPreferences.getStringSet(PREF_STRING_COOKIE, new HashSet<>());
    }

    public static SharedPreferences getsSharedPreferences() {
        return sSharedPreferences;
    }

    /**
     * Uses the default preferences file for the context, and each call replaces the stored
     * reference.
     */
    public static void init(Context context) {
        sSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Updates the in-memory token and records AUTH_TOKEN as the last type. It then merges the
     * token into the persisted map under the current identity key and rewrites the whole map.
     * Entries for other identities are kept, while an unparseable stored value is replaced by a
     * map holding only this entry.
     */
    public static void putAuthToken(String token) {
        FlowManager.getsInfoManager().putAuthToken(token);
        putLastTokenType(TokenType.AUTH_TOKEN);
        HashMap<String, String > authToken = getAuthTokenHashMap();
        if(authToken == null)
            authToken = new HashMap<>();
        // Starts from the default key and replaces it when an IMSI or a subscription id exists,
        // mirroring getAuthToken's order.
        String key = ShaAlgorithm.apply256(DEFAULT_TOKEN_KEY);
        if(FlowManager.getsInfoManager().getPrimaryImsi() !=null)
            key = ShaAlgorithm.apply256(FlowManager.getsInfoManager().getPrimaryImsi());
        else if(FlowManager.getsInfoManager().getPrimarySubscriptionId() !=null)
            key = ShaAlgorithm.apply256(FlowManager.getsInfoManager().getPrimarySubscriptionId());
        else
            SubsLog.d("saved token with default key");

        authToken.put(key, token);
        saveAuthTokenHashMap(authToken);
    }

    public static void putCookiejar(List<Cookie> cookie) {
        SharedPreferences.Editor editor = sSharedPreferences.edit();
        editor.putString(PREF_COOKIEJAR, new Gson().toJson(cookie));
        editor.apply();
    }

    public static void putEntitlementUrl(String esAddress) {
        putString(PREF_ES_ADDRESS, esAddress);
    }

    public static void putEricssonAppMetaData(String appMetaData) {
        putString(PREF_ERICSSON_APP_META_DATA, appMetaData);
    }

    public static void putEsSenderId(String esSenderId) {
        zt.q(sSharedPreferences, PREF_ES_SENDERID, esSenderId);
    }

    public static void putEsVendor(int vendor) {
        putInt(PREF_ES_VENDOR, vendor);
    }

    private static void putInt(String key, int value) {
        t.u(sSharedPreferences, key, value);
    }

    public static void putLastTokenType(TokenType tokenType) {
        putInt(PREF_LAST_TOKEN_TYPE, tokenType.ordinal());
    }

    public static void putNewStringCookie(@NonNull List<String> cookie) {
        SharedPreferences.Editor editor = sSharedPreferences.edit();
        editor.putString(PREF_STRING_LIST_COOKIE, new Gson().toJson(cookie));
        editor.apply();
    }

    public static void putOAuthAccessToken(String oAuthAccessToken) {
        putString(PREF_OAUTH_ACCESS_TOKEN, oAuthAccessToken);
    }

    public static void putOAuthAccessTokenValidity(String oAuthTokenValidity) {
        putString(PREF_OAUTH_ACCESS_TOKEN_VALIDITY, oAuthTokenValidity);
    }

    public static void putOAuthRefreshToken(String oAuthRefreshToken) {
        putString(PREF_OAUTH_REFRESH_TOKEN, oAuthRefreshToken);
    }

    /**
     * Sets only the in-memory token. Nothing is persisted and the last token type is unchanged.
     */
    public static void putOAuthTokenMessage(String token) {
        FlowManager.getsInfoManager().putAuthToken(token);
    }

    public static void putPrevSubscriptionId(String subscriptionId) {
        putString(PREF_PREV_SUBSCRIPTION_ID, subscriptionId);
    }

    public static void putPushToken(Object pushToken) {
        SharedPreferences.Editor editor = sSharedPreferences.edit();
        editor.putString(PREF_PUSH_TOKEN, new Gson().toJson(pushToken));
        editor.apply();
    }

    private static void putString(String key, String value) {
        zt.q(sSharedPreferences, key, value);
    }

    public static void putStringCookie(@NonNull Set<String> cookie) {
        SharedPreferences.Editor editor = sSharedPreferences.edit();
        editor.putStringSet(PREF_STRING_COOKIE, cookie);
        editor.apply();
    }

    /**
     * Each call opens and applies its own editor, so clearing several keys makes separate writes
     * rather than one atomic change.
     */
    private static void remove(String key) {
        SharedPreferences.Editor editor = sSharedPreferences.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * Replaces the stored JSON with the full map, so callers must pass the merged map or other
     * identities' tokens are lost.
     */
    private static void saveAuthTokenHashMap(HashMap<String, String > map){
        SharedPreferences.Editor editor = sSharedPreferences.edit();
        editor.putString(PREF_AUTH_TOKEN, new Gson().toJson(map));
        editor.apply();
    }
}
