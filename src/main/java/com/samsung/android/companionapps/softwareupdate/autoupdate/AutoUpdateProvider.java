package com.samsung.android.companionapps.softwareupdate.autoupdate;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.companionapps.softwareupdate.ui.activity.setting.AutoUpdateChangedInfo;
import com.samsung.android.companionapps.softwareupdate.util.SharedPreferenceUtil;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

/**
 * The auto-update settings for the app's other processes, through ContentProvider.call:
 * "auto_update_info" gives whether auto update is offered, whether it is on and whether its inline
 * cue is due; "auto_update_checked" takes the first on/off choice after the terms ("true" or
 * "false") and sends it to the watch; "clear_ready_to_show_inline_cue_after_update" drops the due
 * inline cue. It holds no table: query, insert, update and delete do nothing.
 */
public class AutoUpdateProvider extends ContentProvider {

    private static final String AUTHORITY_SUFFIX = ".softwareupdate.autoupdate";

    @Nullable
    public static Bundle callContentProvider(@NonNull Context context, @NonNull String method) {
        return callContentProvider(context, method, null);
    }

    /**
     * Null when the provider is not there or fails.
     */
    @Nullable
    public static Bundle callContentProvider(@NonNull Context context, @NonNull String method, @Nullable String arg) {
        Uri uri = Uri.parse("content://" + context.getPackageName() + AUTHORITY_SUFFIX);
        try {
            return context.getContentResolver().call(uri, method, arg, null);
        } catch (RuntimeException e) {
            Log.printStackTrace(e);
            return null;
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Nullable
    @Override
    public Bundle call(@NonNull String method, @Nullable String arg, @Nullable Bundle extras) {
        Context context = getContext();
        Log.I("call: " + method);
        switch (method) {
            case "auto_update_info": {
                Bundle bundle = new Bundle();
                bundle.putBoolean("available_to_support", new AutoUpdateValidationChecker(context).isAvailableToSupport());
                bundle.putBoolean("checked", AutoUpdateChangedInfo.isCheckedAutoUpdate());
                bundle.putBoolean("ready_to_show_inline_cue", SharedPreferenceUtil.isReadyToShowInlineCue(context));
                return bundle;
            }
            case "auto_update_checked":
                new AutoUpdateManager(context).syncAutoUpdateSwitchToWatch(Boolean.parseBoolean(arg));
                return null;
            case "clear_ready_to_show_inline_cue_after_update":
                SharedPreferenceUtil.setReadyToShowInlineCue(context, false);
                return null;
            default:
                Log.W("unknown method: " + method);
                return null;
        }
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
            @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
            @Nullable String[] selectionArgs) {
        return 0;
    }
}
