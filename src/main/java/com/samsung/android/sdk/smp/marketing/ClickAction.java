/*
 * Models one click target of a marketing message and moves it between three forms: JSON from the
 * server, a Bundle, and the public fields here. parseActions builds a list of actions from the
 * "action" array, and for each action that has a referrer object it resolves every referrer key
 * through appendReferrers into referrerStr. toBundle and fromBundle use the same keys, so a bundle
 * written by one is read back by the other. hasValidAction checks a parsed list before use, and
 * getTarget picks the string that identifies where a click leads.
 */
package com.samsung.android.sdk.smp.marketing;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.maps.internal.g_2;
import com.samsung.android.sdk.smp.common.database.SmpDatabase;
import com.samsung.android.sdk.smp.common.exception.InternalException;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ClickAction {
    public String action;
    public ArrayList appFilters;
    public ArrayList appReferrers;
    public ArrayList basicReferrers;
    /**
     * Must be 1 for an "intent" action to pass hasValidAction; parsing and fromBundle both default
     * it to 0.
     */
    public int comp;
    public String data;
    public Bundle extra;
    public String pkg;
    public String redirectionUrl;
    public String referrerStr;
    /**
     * Taken from the referrer's "requireValidation" flag, which defaults to true when a referrer
     * object is present; it stays false when there is none. While true, any referrer key that
     * resolves to an empty value aborts parsing.
     */
    public boolean requireValidation;
    public String type;
    public String url;
    public String cls;

    /**
     * Returns true only when the list is non-empty and every action passes the check for its type;
     * the first failing action returns false at once. An empty list gives false, and a null list
     * throws on size().
     */
    public static boolean hasValidAction(String mid, ArrayList actions) {
        if (actions.size() > 0) {
            Iterator it = actions.iterator();
            while (it.hasNext()) {
                ClickAction action = (ClickAction) it.next();
                if ("app".equals(action.type)) {
                    if (TextUtils.isEmpty(action.pkg)) {
                        return false;
                    }
                } else if ("url".equals(action.type)) {
                    if (TextUtils.isEmpty(action.url)) {
                        return false;
                    }
                } else if ("intent".equals(action.type)) {
                    // An intent needs both a package and comp equal to 1, so the default comp of 0
                    // fails.
                    if (TextUtils.isEmpty(action.pkg) || action.comp != 1) {
                        return false;
                    }
                } else if (!"2".equals(mid)) {
                    return false;
                } else {
                    if (!"ignore".equals(action.type)) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Reads back a bundle written by toBundle. Missing keys leave the fields null, comp 0 and
     * requireValidation false.
     */
    public static ClickAction fromBundle(Bundle bundle) {
        ClickAction clickAction = new ClickAction();
        clickAction.type = bundle.getString("type");
        clickAction.url = bundle.getString("url");
        clickAction.redirectionUrl = bundle.getString("redirectionUrl");
        clickAction.pkg = bundle.getString("pkg");
        clickAction.action = bundle.getString("action");
        clickAction.comp = bundle.getInt("comp", 0);
        clickAction.data = bundle.getString("data");
        clickAction.cls = bundle.getString("cls");
        clickAction.extra = bundle.getBundle("extra");
        clickAction.appFilters = bundle.getStringArrayList("appFilter");
        clickAction.basicReferrers = bundle.getStringArrayList("basicReferrer");
        clickAction.appReferrers = bundle.getStringArrayList("appReferrer");
        clickAction.referrerStr = bundle.getString("referrerStr");
        clickAction.requireValidation = bundle.getBoolean("requireValidation");
        return clickAction;
    }

    /**
     * Parses the elements of the required "action" array in order. A missing array, an element
     * without "type", or a malformed referrer or extra entry throws and discards every action
     * parsed so far. optString fills absent string fields with an empty string rather than null.
     */
    public static ArrayList parseActions(Context context, String mid, JSONObject json)
            throws JSONException, InternalException.InvalidReferrerException {
        ArrayList actions = new ArrayList();
        JSONArray array = json.getJSONArray("action");
        int i = 0;
        while (i < array.length()) {
            JSONObject obj = array.getJSONObject(i);
            ClickAction action = new ClickAction();
            action.type = obj.getString("type");
            action.pkg = obj.optString("pkg");
            action.url = obj.optString("url");
            action.redirectionUrl = obj.optString("redirectionUrl");
            JSONObject ref = obj.optJSONObject("referrer");
            if (ref != null) {
                JSONArray referrerData = ref.getJSONArray("data");
                // An empty "data" array is an error and not an empty referrer, so a referrer
                // object must name at least one key.
                if (referrerData.length() != 0) {
                    action.requireValidation = ref.optBoolean("requireValidation", true);
                    // The three lists exist only when a referrer is present; otherwise they stay
                    // null, and appendReferrers returns its input unchanged for a null list.
                    action.appReferrers = new ArrayList();
                    action.basicReferrers = new ArrayList();
                    action.appFilters = new ArrayList();
                    for (int j = 0; j < referrerData.length(); j++) {
                        JSONObject item = referrerData.getJSONObject(j);
                        String type = item.getString("type");
                        String key = item.getString("key");
                        if ("appFilter".equals(type)) {
                            action.appFilters.add(key);
                        } else if ("basicReferrer".equals(type)) {
                            action.basicReferrers.add(key);
                        } else if ("appReferrer".equals(type)) {
                            action.appReferrers.add(key);
                        } else {
                            // Unknown referrer types are logged and dropped without failing the
                            // parse.
                            g_2.R("h", "parse. not supported referrer type : " + type);
                        }
                    }
                    // URL actions get the raw '=' and '|' characters; every other type gets their
                    // URI-encoded forms, %3D and %7C.
                    boolean needEncode = !"url".equals(action.type);
                    String referrer = "";
                    // The calls nest, so the innermost runs first: basic referrers are written
                    // first, then app referrers, then app filters. Each call continues from the
                    // string the previous one returned, starting from the empty string.
                    referrer = action.appendReferrers(context, action.appendReferrers(context, action.appendReferrers(context, referrer, action.basicReferrers, "basicReferrer", mid, needEncode), action.appReferrers, "appReferrer", mid, needEncode), action.appFilters, "appFilter", mid, needEncode);
                    g_2.A("h", mid, "referrer: " + referrer);
                    action.referrerStr = referrer;
                } else {
                    g_2.j("h", mid, "fail to parse resource. no referrer data");
                    throw new JSONException("Invalid JSONArray. no referrer data");
                }
            }
            action.action = obj.optString("action");
            action.comp = obj.optInt("comp", 0);
            action.data = obj.optString("data");
            action.cls = obj.optString("cls");
            JSONArray tmpArray = obj.optJSONArray("extra");
            Bundle bundle = null;
            // A missing or empty extra array leaves extra null rather than an empty Bundle.
            if (tmpArray == null || tmpArray.length() <= 0) {
                bundle = null;
            } else {
                bundle = new Bundle();
                // Each extra entry is [valueType, key, value].
                for (int k = 0; k < tmpArray.length(); k++) {
                    JSONArray item = tmpArray.getJSONArray(k);
                    String key = item.getString(1);
                    // Type codes: 1 boolean, 2 int, 3 int array, 4 Integer list, 5 long, 6 string,
                    // 7 string array, 8 string list, 9 double, 10 float narrowed from the double,
                    // 11 short cast from the int. Any other code has no case, so that entry is
                    // skipped silently.
                    switch (item.getInt(0)) {
                        case 1:
                            bundle.putBoolean(key, item.getBoolean(2));
                            break;
                        case 2:
                            bundle.putInt(key, item.getInt(2));
                            break;
                        case 3:
                            JSONArray array2 = item.getJSONArray(2);
                            // Array-valued extras must be non-empty; an empty array throws
                            // JSONException and fails the whole parse.
                            if (array2 != null && array2.length() != 0) {
                                int[] arr = new int[array2.length()];
                                for (int m = 0; m < array2.length(); m++) {
                                    arr[m] = array2.getInt(m);
                                }
                                bundle.putIntArray(key, arr);
                                break;
                            } else {
                                throw new JSONException("Invalid JSONArray");
                            }
                        case 4:
                            JSONArray array3 = item.getJSONArray(2);
                            if (array3 != null && array3.length() != 0) {
                                ArrayList<Integer> list = new ArrayList<>();
                                for (int n = 0; n < array3.length(); n++) {
                                    list.add(Integer.valueOf(array3.getInt(n)));
                                }
                                bundle.putIntegerArrayList(key, list);
                                break;
                            } else {
                                throw new JSONException("Invalid JSONArray");
                            }
                        case 5:
                            bundle.putLong(key, item.getLong(2));
                            break;
                        case 6:
                            bundle.putString(key, item.getString(2));
                            break;
                        case 7:
                            JSONArray array4 = item.getJSONArray(2);
                            if (array4 != null && array4.length() != 0) {
                                String[] arr = new String[array4.length()];
                                for (int n = 0; n < array4.length(); n++) {
                                    arr[n] = array4.getString(n);
                                }
                                bundle.putStringArray(key, arr);
                                break;
                            } else {
                                throw new JSONException("Invalid JSONArray");
                            }
                        case 8:
                            JSONArray array5 = item.getJSONArray(2);
                            if (array5 != null && array5.length() != 0) {
                                ArrayList<String> list = new ArrayList<>();
                                for (int n = 0; n < array5.length(); n++) {
                                    list.add(array5.getString(n));
                                }
                                bundle.putStringArrayList(key, list);
                                break;
                            } else {
                                throw new JSONException("Invalid JSONArray");
                            }
                        case 9:
                            bundle.putDouble(key, item.getDouble(2));
                            break;
                        case 10:
                            bundle.putFloat(key, (float) item.getDouble(2));
                            break;
                        case 11:
                            // The cast keeps only the low 16 bits, so a value of 70000 is stored
                            // as 4464.
                            bundle.putShort(key, (short) item.getInt(2));
                            break;
                    }
                }
            }
            action.extra = bundle;
            actions.add(action);
            i++;
        }
        return actions;
    }

    // Appends "key=value" pairs separated by "|" (URI-encoded when needEncode is set).
    public final String appendReferrers(Context context, String referrer, ArrayList referrers, String referrerType, String mid, boolean needEncode)
            throws InternalException.InvalidReferrerException {
        if (referrers == null) {
            return referrer;
        }
        String equalsSign = needEncode ? Uri.encode("=") : "=";
        String separator = needEncode ? Uri.encode("|") : "|";
        Iterator it = referrers.iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            String data = null;
            // App referrers and app filters catch every exception and treat it as a missing value,
            // which the empty check below turns into a failure or a skip.
            if ("appReferrer".equals(referrerType)) {
                try {
                    data = com.bumptech.glide.c.m(context, key);
                } catch (Exception e) {
                    g_2.j("h", mid, "get app referrer error. " + e.toString());
                    data = null;
                }
            } else if ("appFilter".equals(referrerType)) {
                try {
                    SmpDatabase db = SmpDatabase.getInstance(context);
                    // Queries on the shared database instance are serialized by locking on the
                    // instance itself; the connection is closed after the query only when nothing
                    // before it threw.
                    synchronized (db) {
                        data = db.queryString("appfilter", "value", "key=?", key, "value", "get app filter error.");
                    }
                    db.close();
                } catch (Exception e) {
                    g_2.j("h", mid, "get app filter error. " + e.toString());
                    data = null;
                }
            } else if ("basicReferrer".equals(referrerType)) {
                // Basic referrers know two keys: "mid" yields the message id passed in, and
                // "appVersion" yields the host app's version name. Any other key leaves data null.
                if ("mid".equals(key)) {
                    data = mid;
                } else if ("appVersion".equals(key)) {
                    // Because data starts as the empty string, a failed package lookup leaves an
                    // empty value, which the check below handles like any other missing value.
                    data = "";
                    try {
                        data = com.google.android.gms.common.wrappers.a_2.X(0, context.getPackageName(), context).versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                } else {
                    g_2.S("h", mid, "not supported referrer type:" + key);
                }
            }
            // An unresolved key fails the whole parse when validation is required; otherwise only
            // that key is left out and the loop continues.
            if (TextUtils.isEmpty(data)) {
                if (this.requireValidation) {
                    g_2.j("h", mid, "fail to parse resource. invalid referrer");
                    throw new InternalException.InvalidReferrerException();
                }
                continue;
            }
            // A separator goes in only when the string already has content, so the result never
            // starts with one. This also covers the join between lists, since referrer carries
            // over from the earlier calls.
            if (!TextUtils.isEmpty(referrer)) {
                referrer = androidx.browser.trusted.c.B(referrer, separator);
            }
            referrer = androidx.media3.session.legacy.a_2.n(referrer, key, equalsSign, data);
        }
        return referrer;
    }

    /**
     * For intent, returns data when it is non-empty and pkg otherwise; for app, pkg; for url, url;
     * for a null or any other type, null.
     */
    public final String getTarget() {
        String key = this.type;
        if (key != null) {
            switch (key) {
                case "intent":
                    return !TextUtils.isEmpty(this.data) ? this.data : this.pkg;
                case "app":
                    return this.pkg;
                case "url":
                    return this.url;
                default:
                    break;
            }
        }
        return null;
    }

    /**
     * Writes every field under the keys fromBundle reads, so the two round-trip; null lists and a
     * null extra are stored as null.
     */
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("type", this.type);
        bundle.putString("url", this.url);
        bundle.putString("redirectionUrl", this.redirectionUrl);
        bundle.putString("pkg", this.pkg);
        bundle.putString("action", this.action);
        bundle.putInt("comp", this.comp);
        bundle.putString("data", this.data);
        bundle.putString("cls", this.cls);
        bundle.putBundle("extra", this.extra);
        bundle.putBoolean("requireValidation", this.requireValidation);
        bundle.putString("referrerStr", this.referrerStr);
        bundle.putStringArrayList("appFilter", this.appFilters);
        bundle.putStringArrayList("basicReferrer", this.basicReferrers);
        bundle.putStringArrayList("appReferrer", this.appReferrers);
        return bundle;
    }
}
