/*
 * Extension helpers on Context for navigation, dark-mode checks, toasts, guarded activity starts
 * and a one-button dialog, plus a preferences DataStore named "bixbySettings". Toasts are posted
 * to the main looper, so callers on any thread can use them. startActivitySafe logs instead of
 * throwing when the context is null or no activity matches the intent.
 */
package com.samsung.android.companionapps.bixby.ext

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ui.navigation.BixbyNavigation
import com.samsung.android.companionapps.bixby.util.BLog

private const val TAG = "ContextExt"
/**
 * The delegate keeps one instance for this name, so every Context reads and writes the same
 * "bixbySettings" store.
 */
val Context.bixbyConfigDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "bixbySettings"
)

fun Context.navigateTo(navigation: BixbyNavigation, deviceAddress: String) {
    navigation.navigate(this, deviceAddress)
}

fun Context.isDarkMode(): Boolean {
    // Masks uiMode down to its night bits, so a value of UI_MODE_NIGHT_UNDEFINED falls to the else
    // branch and counts as light mode.
    val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    return when (currentNightMode) {
        Configuration.UI_MODE_NIGHT_NO -> false
        Configuration.UI_MODE_NIGHT_YES -> true
        else -> false
    }
}

fun Context.showToast(string: String, duration: Int = Toast.LENGTH_SHORT) {
    val mainHandler = Handler(Looper.getMainLooper())
    // The Toast is built and shown on the main thread when the post runs, not on the caller's
    // thread.
    mainHandler.post {
        Toast.makeText(this, string, duration).show()
    }
}

fun Context.showToast(@StringRes stringRes: Int, duration: Int = Toast.LENGTH_SHORT) {
    val mainHandler = Handler(Looper.getMainLooper())
    mainHandler.post {
        Toast.makeText(this, stringRes, duration).show()
    }
}

fun Context?.startActivitySafe(intent: Intent) {
    if (this == null) {
        BLog.e(TAG, "Fail to start activity because context is null")
        return
    }
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        BLog.e(TAG, "Fail to start activity $intent")
    }
}

fun Context.showSimpleDialog(string: String) {
    AlertDialog.Builder(this)
        .setMessage(string)
        .setPositiveButton(R.string.bixby_button_ok) { dialog, which -> onDialogButtonClick(dialog, which) }
        .create()
        .show()
}

/** OK on the simple dialog closes it (DialogButtonClickListener 3). */
fun onDialogButtonClick(dialog: DialogInterface, which: Int) {
    dialog.dismiss()
}
