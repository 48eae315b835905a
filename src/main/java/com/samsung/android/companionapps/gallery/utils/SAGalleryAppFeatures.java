/*
 * Collects static helpers for the gallery companion: bucket ids made by hashing lowercased storage
 * paths, feature checks that combine manufacturer, SDK level and installed package version codes,
 * small bitmap and dimension helpers, and the calls that start or cancel auto sync. One
 * process-wide application context is stored by setApplicationContext and read by
 * isPackageCompatible and isSEMSCompatible, so that setter has to run before those checks are
 * used. startAutoSync reads the per-device settings and the SAGalleryConnectionState singleton
 * before it starts SAGalleryTransferService. stopAutoSync instead cancels the transfer held by
 * FileSenderSession.
 */
package com.samsung.android.companionapps.gallery.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ChecksSdkIntAtLeast;
import androidx.annotation.RequiresApi;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.gallery.data.SAGallerySettings;
import com.samsung.android.companionapps.gallery.service.SAGalleryTransferService;
import com.samsung.android.companionapps.gallery.transfer.FileSenderSession;
import com.samsung.android.companionapps.gallery.transfer.SenderConst;
import com.samsung.android.plugin.sharedlib.utils.OneUIVersions;
import com.samsung.android.plugin.sharedlib.utils.SharedUIUtils;

public class SAGalleryAppFeatures {
    public static final String SAMSUNG_FAVORITE = "is_favorite";
    public static final String PACKAGE_GALLERY = "com.sec.android.gallery3d";
    public static final String PACKAGE_SCLOUD = "com.samsung.android.scloud";
    public static final String TAG = "AppFeatures";
    /**
     * Read once when the class loads. Static fields are set in the order written, so this line
     * must stay above every bucket constant built from it.
     */
    public static final String EXTERNAL_STORAGE_DIRECTORY = Environment.getExternalStorageDirectory().toString();
    public static final String CAMERA_IMAGE_BUCKET_NAME = EXTERNAL_STORAGE_DIRECTORY + "/DCIM/Camera";
    public static final String SCREENSHOT_IMAGE_BUCKET_NAME = EXTERNAL_STORAGE_DIRECTORY + "/DCIM/Screenshots";
    /**
     * A bucket id is the decimal text of String.hashCode of the lowercased full path, so paths
     * that differ only in case share an id, and the text can start with a minus sign.
     */
    public static final String CAMERA_IMAGE_BUCKET_ID = getBucketId(CAMERA_IMAGE_BUCKET_NAME);
    public static final String SCREENSHOT_IMAGE_BUCKET_ID = getBucketId(SCREENSHOT_IMAGE_BUCKET_NAME);
    public static final String COVER_CAMERA_IMAGE_BUCKET_ID = getBucketId(EXTERNAL_STORAGE_DIRECTORY + "/DCIM/CoverCamera");
    public static final String GEAR_IMAGE_BUCKET_ID = getBucketId(EXTERNAL_STORAGE_DIRECTORY + "/Pictures/Gear");
    public static final String GEAR_360_IMAGE_BUCKET_ID = getBucketId(EXTERNAL_STORAGE_DIRECTORY + "/DCIM/Gear 360");
    public static final String DOWNLOAD_IMAGE_BUCKET_ID = getBucketId(EXTERNAL_STORAGE_DIRECTORY + "/Download");
    public static final String ANIMATED_IMAGE_BUCKET_ID = getBucketId(EXTERNAL_STORAGE_DIRECTORY + "/DCIM/Animated GIF");
    public static final String COLLAGE_IMAGE_BUCKET_ID = getBucketId(EXTERNAL_STORAGE_DIRECTORY + "/DCIM/Collage");
    public static final String FAVORITE_IMAGE_BUCKET_ID = getBucketId(EXTERNAL_STORAGE_DIRECTORY + "/GOProvider/SAGallery/Favorite");
    /**
     * Same hash as FAVORITE_IMAGE_BUCKET_ID, kept as a number. getLongBucketId returns an int that
     * is widened to long here, so a negative hash stays negative and compares equal to the int
     * form.
     */
    public static final long FAVORITE_BUCKET_ID = getLongBucketId(EXTERNAL_STORAGE_DIRECTORY + "/GOProvider/SAGallery/Favorite");
    public static final String ACTION_START_IMAGE_AUTO_SYNC = "com.samsung.accessory.goproviders.sagallery.start_image_auto_sync";
    public static final String ACTION_CANCEL_IMAGE_TRANSFER = "com.samsung.accessory.goproviders.sagallery.cancel_image_transfer";

    private static final boolean SUPPORT_SHARED_ALBUM = true;
    /**
     * Fixed at class load: true only when isSamsungDevice holds and the API level is 31 (S) or
     * higher. isSupportSharedAlbum reads this value first.
     */
    private static final boolean SHARED_ALBUM_COMPATIBLE = isSamsungDevice() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    /**
     * True for non-GED Samsung devices on API 29 or later, because the test is "greater than P
     * (28)".
     */
    public static final boolean USE_SEC_MEDIA_URI = isSamsungDevice() && Build.VERSION.SDK_INT > Build.VERSION_CODES.P;
    private static final String PACKAGE_NAME_SEMS = "com.samsung.android.mobileservice";
    /**
     * Prefixes for isGearDevice. The match is case-sensitive startsWith, so "Galaxy Watch5"
     * matches "Galaxy Watch" but "galaxy watch5" does not.
     */
    private static final String[] deviceNames = {
            "Gear O", "Gear S2", "Gear S3", "Gear A", "Gear C", "Gear POP", "Gear Sport", "Gear S4", "Galileo", "Galaxy Watch"
    };

    /**
     * Kept from the first non-null call to setApplicationContext and never replaced after that.
     */
    public static Context sAppContext;

    /**
     * Looks up two framework drawables by name and tints each with SRC_IN. If a name is missing,
     * getIdentifier returns 0, getDrawable throws NotFoundException, and the method only logs it.
     */
    public static void brandGlowEffect(Context context) {
        try {
            Resources resources = context.getResources();
            Drawable vGlow = resources.getDrawable(
                    resources.getIdentifier("overscroll_glow", "drawable", "android"), null);
            vGlow.setColorFilter(Color.parseColor("#f7bd70"), PorterDuff.Mode.SRC_IN);
            Drawable vEdgeEffect = resources.getDrawable(
                    resources.getIdentifier("overscroll_edge", "drawable", "android"), null);
            vEdgeEffect.setColorFilter(Color.parseColor("#f7bd70"), PorterDuff.Mode.SRC_IN);
        } catch (Resources.NotFoundException e) {
            Log.e(TAG, "brandGlowEffect - not found resources");
        }
    }

    public static int convertDpToPx(Context context, int dp) {
        // The float result is truncated by the cast. For example, 10 dp at density 2.625 gives
        // 26.25, which becomes 26 px.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        Log.i(TAG, "convertDpToPx() dp:" + dp + " px:" + px);
        return px;
    }

    /**
     * A BitmapDrawable gives back its own bitmap. Any other drawable is drawn as an icon, centred
     * on a square thumbnail filled with the "no picture" background colour.
     */
    public static Bitmap drawableToBitmap(Context context, Drawable drawable) {
        Bitmap res = null;
        if (drawable instanceof BitmapDrawable) {
            res = ((BitmapDrawable) drawable).getBitmap();
        } else {
            int dimension = context.getResources().getDimensionPixelSize(R.dimen.gallery_default_thumbnail_size);
            res = Bitmap.createBitmap(dimension, dimension, Bitmap.Config.ARGB_8888);
            int color = context.getColor(R.color.gallery_album_no_pic_background_color);
            Canvas canvas = new Canvas(res);
            canvas.drawColor(color);
            dimension = context.getResources().getDimensionPixelSize(R.dimen.gallery_default_thumbnail_icon_size);
            Bitmap mVideoIcon = getBitmapFromDrawable(drawable, dimension, dimension);
            // Shifting right by one halves the leftover space to centre the icon. For example, a
            // 200 px thumbnail with an 80 px icon puts the icon at offset 60 on both axes.
            canvas.drawBitmap(mVideoIcon, (res.getWidth() - mVideoIcon.getWidth()) >> 1, (res.getHeight() - mVideoIcon.getHeight()) >> 1, null);
        }
        return res;
    }

    public static Context getApplicationContext() {
        return sAppContext;
    }

    /**
     * setBounds must come before draw, because a drawable paints only inside its bounds. Without
     * it, the icon would be drawn at whatever bounds it already had.
     */
    private static Bitmap getBitmapFromDrawable(Drawable drawable, int width, int height) {
        Bitmap res = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(res);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return res;
    }

    public static String getBucketId(String source) {
        return String.valueOf(source.toLowerCase().hashCode());
    }

    public static long getCurrentAppVersion(Context context) {
        // A null context returns 0 without calling getPackageVersion.
        return (context != null) ? getPackageVersion(context, context.getPackageName()) : 0;
    }

    public static int getLongBucketId(String source) {
        return source.toLowerCase().hashCode();
    }

    /**
     * Returns 0 when the package is not installed, because the NameNotFoundException is caught and
     * the starting value is kept. Callers comparing against a positive minimum then get false.
     */
    public static long getPackageVersion(Context context, String packageName) {
        long versionCode = 0;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(packageName, 0);
            // The int versionCode is read only for the log line. The next assignment replaces it
            // with the full long version code, which is the value returned.
            versionCode = info.versionCode;
            Log.i(TAG, "getPackageVersion versionCode : " + versionCode + " packageName : " + packageName);
            versionCode = info.getLongVersionCode();
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Hashed the same way as the internal-storage bucket ids, from the path that getSdCardPath
     * returns.
     */
    public static String getSdCardCameraBucketId(Context mContext) {
        return getBucketId(getSdCardPath(mContext) + "/DCIM/Camera");
    }

    public static String getSdCardCoverCameraBucketId(Context mContext) {
        return getBucketId(getSdCardPath(mContext) + "/DCIM/CoverCamera");
    }

    public static String getSdCardPath(Context mContext) {
        return "/NoSdCard/";
    }

    /**
     * Returns the name of the file's parent folder. "/storage/emulated/0/DCIM/Camera/a.jpg" loses
     * "/a.jpg" to give ".../DCIM/Camera", then keeps the text after the last slash: "Camera". The
     * path must contain a slash, since lastIndexOf returns -1 otherwise and substring(0, -1)
     * throws.
     */
    public static String getTitleAlbum(String strPath) {
        String rValue = strPath.substring(0, strPath.lastIndexOf("/"));
        return rValue.substring(rValue.lastIndexOf("/") + 1);
    }

    /**
     * An installed package returns true. A missing one makes getApplicationInfo throw, and the
     * method returns false.
     */
    private static boolean hasPackage(Context context, String pkgName) {
        PackageManager pkgManager = context.getPackageManager();
        try {
            pkgManager.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Opens the private preferences file named by SAGallerySettings.getPreferenceName for this
     * device id and returns its auto-sync setting. Each device id therefore has its own file.
     */
    public static boolean isAutoOn(Context context, String deviceId) {
        boolean bRet = false;

        String preference_name = SAGallerySettings.getPreferenceName(deviceId);
        SharedPreferences pref = context.getSharedPreferences(preference_name, Context.MODE_PRIVATE);
        SAGallerySettings mSettings = SAGallerySettings.getSettings(pref);
        bRet = mSettings.readAutoSyncLocked();

        return bRet;
    }

    public static boolean isBTConnected(Context context) {
        return true;
    }

    /**
     * name must not be null, since startsWith is called on it directly. It returns true as soon as
     * any prefix in deviceNames matches.
     */
    public static boolean isGearDevice(String name) {
        for (String deviceName : deviceNames) {
            if (name.startsWith(deviceName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * The annotation lets lint treat callers that pass this test as guarded for API 24 (N) calls.
     */
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.N)
    public static boolean isOverNVersion() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isPackageCompatible(String pkg, int versionCode) {
        // Uses the stored application context. A package that is not installed reads as version 0,
        // so any positive minimum fails.
        return getPackageVersion(getApplicationContext(), pkg) >= versionCode;
    }

    /**
     * Returns false when no context is stored yet, when the package is not installed, or when its
     * long version code is below the fixed minimum.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    private static boolean isSEMSCompatible() {
        if (sAppContext == null) {
            return false;
        }
        try {
            final int versionP5MinVersionCode = 1300600015;
            PackageInfo packageInfo = sAppContext.getPackageManager().getPackageInfo(PACKAGE_NAME_SEMS, 0);
            if (packageInfo.getLongVersionCode() >= versionP5MinVersionCode) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "package not found: sems");
        }
        return false;
    }

    public static boolean isSamsungDevice() {
        // The two GED model strings are treated as non-Samsung even though their manufacturer is
        // Samsung, so every feature check built on isSamsungDevice is off for them.
        if (isSamsungGEDModel()) {
            return false;
        }
        return Build.MANUFACTURER.equalsIgnoreCase("SAMSUNG");
    }

    public static boolean isSamsungGEDModel() {
        final String model = Build.MODEL;
        if (model != null && (model.contains("SM-G900FG") || model.contains("GT-I9505G"))) {
            Log.i("DEVTAG", "SamsungGEDModel : " + model);
            return true;
        }
        return false;
    }

    public static boolean isSupportCloudOnlySync() {
        // The && chain stops early, so the package lookup runs only on Samsung devices at API 33
        // (TIRAMISU) or higher. The cloud package must also meet the given version code.
        boolean bRet = isSamsungDevice() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && isPackageCompatible(PACKAGE_SCLOUD, 540000000);
        Log.i(TAG, "isSupportCloudOnlySync: " + bRet);
        return bRet;
    }

    public static boolean isSupportMultiPickAlbum() {
        // Same pattern as the cloud check, but against the gallery package's version code, with
        // its own minimum for multi-pick albums.
        boolean bRet = isSamsungDevice() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && isPackageCompatible(PACKAGE_GALLERY, 1550000000);
        Log.i(TAG, "isSupportMultiPickAlbum: " + bRet);
        return bRet;
    }

    public static boolean isSupportResize() {
        return true;
    }

    public static boolean isSupportSamsungGalleryPicker(Context context) {
        boolean bRet = isSamsungDevice() && hasPackage(context, PACKAGE_GALLERY);
        Log.i(TAG, "isSupportSamsungGalleryPicker: " + bRet);
        return bRet;
    }

    public static boolean isSupportSharedAlbum() {
        if (SUPPORT_SHARED_ALBUM) {
            return SHARED_ALBUM_COMPATIBLE && isSEMSCompatible();
        }
        return false;
    }

    public static boolean isSupportSinglePickStory() {
        // Uses the same gallery-package test as isSupportMultiPickAlbum, but with a lower minimum
        // version code.
        boolean bRet = isSamsungDevice() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && isPackageCompatible(PACKAGE_GALLERY, 1450000003);
        Log.i(TAG, "isSupportSinglePickStory: " + bRet);
        return bRet;
    }

    public static boolean isSupportSmartCrop() {
        boolean bRet = isSamsungDevice() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
        Log.i(TAG, "isSupportSmartCrop: " + bRet);
        return bRet;
    }

    public static boolean isSupportStoryFromSecMP() {
        // The value from d.b0().c() is compared with OneUIVersions.VERSION_8_5.getVersion(). It is
        // fetched again for the log line.
        boolean bRet = isSamsungDevice()
                && com.google.android.gms.dynamite.d.b0().c() >= OneUIVersions.VERSION_8_5.getVersion();
        Log.i(TAG, "isSupportStoryFromSecMP: " + bRet + " getOneUIVersion=" + com.google.android.gms.dynamite.d.b0().c());
        return bRet;
    }


    public static boolean isUltraPowerSavingMode() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return false;
        } else {
            return false;
        }
    }

    public static boolean isWatchStringDevice(Context context) {
        return true;
    }

    /**
     * Only the first non-null context is kept, and later calls leave it unchanged. Passing null
     * leaves it unset, so a later call can still set it.
     */
    public static void setApplicationContext(Context context) {
        if (sAppContext == null) {
            sAppContext = context;
        }
    }

    /**
     * Sets equal start and end margins only when the measured margin is positive. The view's
     * layout params must be MarginLayoutParams, or the cast throws ClassCastException.
     */
    public static void setFlexibleMarginToView(Context context, View view) {
        int margin = SharedUIUtils.measureWidthMargin(context);
        if (margin > 0) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMarginStart(margin);
            params.setMarginEnd(margin);
        }
    }

    /**
     * Starts the transfer service with the auto-sync action only when the device is connected
     * according to SAGalleryConnectionState, auto sync is on in its settings, and the power-saving
     * check is false. A null context does nothing.
     */
    public static void startAutoSync(Context context, String deviceId, boolean isForceSync)
    {
        Log.i(TAG, "StartAutoSYnc");
        if (context != null)
        {
            boolean isAutoOn = isAutoOn(context, deviceId);
            boolean isConnected = SAGalleryConnectionState.getInstance().isConnectedForDeviceId(deviceId);

            if (isConnected && isAutoOn && !isUltraPowerSavingMode()) {
                SAGalleryTransferService transferService = new SAGalleryTransferService();
                Log.i(TAG, " startAutoSync getServiceState" + transferService.getServiceState());
                // Starts the service only when the reported state equals NOT_RUNNING, so a
                // transfer already in progress is not started again. The intent carries the device
                // id and the force flag under "device_id" and "force_sync".
                if (transferService.getServiceState() == SenderConst.ServiceState.NOT_RUNNING.getServiceState()) {
                    Intent photoSendIntent = new Intent(context, SAGalleryTransferService.class);
                    photoSendIntent.setAction(ACTION_START_IMAGE_AUTO_SYNC);
                    photoSendIntent.putExtra("device_id", deviceId);
                    photoSendIntent.putExtra("force_sync", isForceSync);
                    context.startService(photoSendIntent);
                }
            } else {
                Log.i(TAG, "startAutoSync - isConnectedForDeviceId :" + isConnected + ", isAutoOn :" + isAutoOn);
            }
        }
    }

    public static void stopAutoSync(Context context, boolean isReboot, String deviceId)
    {
        Log.i(TAG, "stopAutoSync");
        if (context != null)
        {
            boolean isAutoOn = isAutoOn(context, deviceId);

            boolean isConnected = isBTConnected(context);
            // Does nothing but log when not connected, or when auto sync is still on and this is
            // not a reboot. Cancelling therefore happens when auto sync is off or isReboot is
            // true.
            if (!isConnected || (isAutoOn && !isReboot)) {
                Log.i(TAG, "stopAutoSync - isBTConnected :" + isConnected + ", isAutoOn :" + isAutoOn
                        + ". isForce : " + isReboot);
            } else {
                FileSenderSession m_FileSenderSession = FileSenderSession.INSTANCE;

                // Cancels only when the session is in one of the two auto-sync running states, so
                // transfers in any other state are left alone.
                if ((m_FileSenderSession.getServiceState() == SenderConst.ServiceState.RUNNING_AND_BG_AUTO_SYNC.getServiceState())
                        || (m_FileSenderSession.getServiceState() == SenderConst.ServiceState.RUNNING_AND_USER_AUTO_SYNC.getServiceState())) {

                    m_FileSenderSession.cancelFileTransfer(true, false);
                }
            }
        }
    }

    /**
     * Constant keys and a content provider authority used when querying device information from
     * that provider.
     */
    public interface DeviceInfo {
        String AUTHORITY = "com.samsung.android.uhm.framework.appregistry.BaseContentProvider.provider";
        String DEVICE_CONNECTED = "connected";
        String DEVICE_BT_ID = "bt_id";
    }
}
