/*
 * Decides whether the host app runs in test mode and whether it may write, then passes the outcome
 * to g_2.L as two flags and logs it. Each call picks one of two paths, and each path yields a
 * state of 0, 1 or 2. When CommonUtils2.isSppPackage is true, the value a_2.R returns for
 * "testdevice" decides the state. Otherwise the register app's signers are hashed and matched
 * against registeredSignature, and on a match its content provider is queried for this app's aid.
 * Either path may set the shared static deviceName; the SDK version from package metadata is read
 * afterwards only for the log line.
 */
package com.samsung.android.sdk.smp.testmode;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.google.android.gms.maps.internal.g_2;
import com.samsung.android.sdk.smp.common.preference.PreferenceCache;
import com.samsung.android.sdk.smp.common.util.CommonUtils2;
import com.samsung.context.sdk.samsunganalytics.internal.sender.a_2;

import java.security.MessageDigest;
import java.util.Arrays;

public abstract class TestModeChecker {
    // SHA-1 digest of the register app's signing certificate
    public static final byte[] registeredSignature = {57, 119, 77, -40, -30, -26, -36, -78, 112, -13, 118, 121, 21, 76, 5, -28, -67, 62, -82, 83};
    public static boolean testMode = false;
    /**
     * Starts empty and is set only when a device tag is found or the provider's aid matches; a
     * later call that ends in state 0 leaves any earlier name in place.
     */
    public static String deviceName = "";

    public static void checkTestMode(Context context) {
        testMode = true;
        // 0: not in test mode, 1: test mode without write access, 2: test mode with write access
        int testModeState = 0;
        // The two branches never mix: the SPP package never consults the register app, and other
        // apps never read the "testdevice" value.
        if (CommonUtils2.isSppPackage(context)) {
            String deviceTag = a_2.R(context, "testdevice");
            // A null or empty value leaves state 0; any non-empty value enables test mode, and
            // g_2.B then selects 1 when true and 2 when false.
            if (!TextUtils.isEmpty(deviceTag)) {
                deviceName = deviceTag;
                if (g_2.B(context)) {
                    testModeState = 1;
                } else {
                    testModeState = 2;
                }
            }
        } else {
            String aid = PreferenceCache.getInstance().getAid(context);
            try {
                // Any exception thrown here, including NameNotFoundException from the package
                // lookup, is caught by the outer handlers and leaves state 0.
                Signature[] signatures = com.google.android.gms.common.wrappers.a_2.X(134217728, "com.samsung.android.smp.register", context).signingInfo.getApkContentsSigners();
                if (signatures == null) {
                    g_2.x("TestModeChecker", "error : register app signature is null");
                    testModeState = 0;
                } else {
                    boolean signatureMatched = false;
                    for (Signature sig : signatures) {
                        if (sig != null) {
                            byte[] registeredSignatureDigest = registeredSignature;
                            byte[] packageSignatureDigest = null;
                            try {
                                // The "SHA" algorithm name gives a 20-byte digest, the same length
                                // as registeredSignature; if hashing throws, the digest stays null
                                // and Arrays.equals reports no match.
                                MessageDigest md = MessageDigest.getInstance("SHA");
                                packageSignatureDigest = md.digest(sig.toByteArray());
                            } catch (Exception e) {
                                g_2.i("TestModeChecker", e.getMessage());
                            }
                            if (Arrays.equals(registeredSignatureDigest, packageSignatureDigest)) {
                                signatureMatched = true;
                                // The aid is sent as a query parameter, and the aid column of the
                                // returned row is still compared with it below.
                                Uri uri = Uri.parse("content://com.samsung.android.smp.testreg.provider/testinfo").buildUpon().appendQueryParameter("aid", aid).build();
                                Cursor cursor = null;
                                try {
                                    cursor = context.getContentResolver().query(uri, null, null, null, null);
                                    // Only the first row is read; a null cursor or an empty result
                                    // gives state 0.
                                    if (cursor != null && cursor.moveToFirst()) {
                                        String columnAid = cursor.getString(cursor.getColumnIndex("aid"));
                                        String columnDeviceName = cursor.getString(cursor.getColumnIndex("devicename"));
                                        // Example: a local aid "A1" and a row aid "B2" give state
                                        // 0 and log the row's aid; equal values copy devicename
                                        // and choose 1 or 2 from g_2.B.
                                        if (!aid.equals(columnAid)) {
                                            testModeState = 0;
                                            g_2.y("TestModeChecker", "not test mode. aid is not matched. test aid: " + columnAid);
                                        } else {
                                            deviceName = columnDeviceName;
                                            testModeState = g_2.B(context) ? 1 : 2;
                                        }
                                    } else {
                                        testModeState = 0;
                                    }
                                } catch (Exception e2) {
                                    testModeState = 0;
                                } finally {
                                    // Runs in finally, so the cursor is closed whether the query
                                    // returned a row, returned none or threw.
                                    if (cursor != null) {
                                        cursor.close();
                                    }
                                }
                                // Stops at the first signer whose digest matches, so later signers
                                // are neither hashed nor queried.
                                break;
                            }
                        }
                    }
                    // Also reached when every signer entry is null, because the flag is set only
                    // on a digest match.
                    if (!signatureMatched) {
                        g_2.x("TestModeChecker", "error : register app signature does not match. You may have to update Smp Device Register app to the latest version.");
                    }
                }
            } catch (PackageManager.NameNotFoundException e3) {
                testModeState = 0;
            } catch (Exception e4) {
                testModeState = 0;
                g_2.x("TestModeChecker", "error : " + e4.getMessage());
            }
        }
        String sdkVersion = "";
        // Runs on both paths. A null bundle leaves the version empty; a bundle without the key
        // makes getString return null, which the log prints as "null".
        BaseBundle meta = CommonUtils2.getPackageMetadata(context, context.getPackageName());
        if (meta == null) {
            g_2.R("a", "fail to get sdk version");
        } else {
            sdkVersion = meta.getString("com.samsung.android.sdk.smp.sdkv");
        }
        // Each state becomes two booleans for g_2.L, logged as test mode and canWrite: 0 gives
        // false/false, 1 gives true/false, 2 gives true/true.
        switch (testModeState) {
            case 0:
                g_2.L(context, false, false);
                g_2.y("TestModeChecker", "Test mode: false, v:" + sdkVersion + ", " + context.getPackageName());
                break;
            case 1:
                g_2.L(context, true, false);
                g_2.y("TestModeChecker", "Test mode: true, canWrite: false, v:" + sdkVersion + ", " + context.getPackageName());
                break;
            case 2:
                g_2.L(context, true, true);
                g_2.y("TestModeChecker", "Test mode: true, canWrite: true, v:" + sdkVersion + ", " + context.getPackageName());
                break;
        }
    }
}
