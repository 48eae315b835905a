/*
 * Stateless helpers for the wearable "about" screens. They copy a file into the public Downloads
 * area, through a MediaStore insert on Android Q and later or a FileProvider URI before that. They
 * also build Plugin records from installed-package data and open an app's system details page. The
 * remaining helpers show a bottom-anchored permission dialog and a location prompt, repaint an
 * activity's bars and toolbar chain with one color, and show a toast or snackbar depending on the
 * API level. No mutable state is shared; the only field is the log tag, so methods can be called
 * in any order.
 */
package com.samsung.android.waterplugin.aboutgalaxywearable.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.FileProvider
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.snackbar.Snackbar
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.aboutgalaxywearable.dynamiclist.plugin.Plugin
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity
import com.samsung.android.waterplugin.activity.setting.items.CardFrameLayout
import com.samsung.android.plugin.sharedlib.utils.SharedUIUtils
import com.samsung.android.waterplugin.watchstatus.utils.AllowAccessToLocationDialog
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream

object AboutGalaxyWearableUtilities {
    /** Runs the settings link's callback (FindDelegateSupplier's default kind). */
    @JvmStatic
    fun invokeSettingsCallback(callback: () -> Unit): Any {
        callback()
        // The method returns Unit typed as Any, so callers expecting an object result always get a
        // non-null value after the callback runs.
        return Unit
    }

    /**
     * Passed as the first argument of every AGWLog call in this object.
     */
    private const val TAG = "AboutGalaxyWearableUtilities"

    private fun setAlertDialogLayout(
        alertDialog: AlertDialog, width: Int, height: Int
    ): AlertDialog {
        val window = alertDialog.window

        // Without a window, no layout change is made and the dialog is returned unchanged.
        if (window != null) {
            val context = alertDialog.context
            val container = RelativeLayout(context)
            container.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // On Android a window feature must be requested before any content is set, so this
            // comes ahead of setContentView.
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            alertDialog.setContentView(container)
            window.setGravity(Gravity.BOTTOM)
            // With width MATCH_PARENT and height WRAP_CONTENT, as openPermissionAlertDialog
            // passes, the dialog becomes a full-width sheet at the bottom, only as tall as its
            // content.
            window.setLayout(width, height)
        }
        return alertDialog

    }

    fun addTouchDelegateToView(context: Context, view: View) {
        // The touch area grows by the same dimension on all four sides, so a small icon gains that
        // many pixels of tappable margin in each direction.
        SharedUIUtils.expandTouchArea(
            view,
            context.resources.getDimensionPixelSize(R.dimen.about_galaxy_wearable_view_touch_delegate_offset),
            context.resources.getDimensionPixelSize(R.dimen.about_galaxy_wearable_view_touch_delegate_offset),
            context.resources.getDimensionPixelSize(R.dimen.about_galaxy_wearable_view_touch_delegate_offset),
            context.resources.getDimensionPixelSize(R.dimen.about_galaxy_wearable_view_touch_delegate_offset)
        )
    }


    /**
     * The copy goes to Download/log/PhoneLog through MediaStore on Q and later, and to the
     * Downloads root through a FileProvider URI below Q. The method returns the URI written to, or
     * null if the MediaStore insert fails, in which case nothing is copied. No exception is caught
     * here, so I/O errors reach the caller.
     */
    fun copyFileToDownloads(context: Context, sourceFile: File): Uri? {
        // Only the pre-Q branch uses this folder; on Q and later the location comes from
        // RELATIVE_PATH instead.
        val folderPath =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val resolver = context.contentResolver
        var uri: Uri? = null
        AGWLog.I(TAG, "copyFileToDownloads()", "sourceFile: ${sourceFile.absolutePath}")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val currentVersion = Build.VERSION.SDK_INT
            AGWLog.I(TAG, "copyFileToDownloads()", "Build.VERSION.SDK_INT: $currentVersion")
            val contentValues = ContentValues()
            contentValues.put(
                MediaStore.MediaColumns.RELATIVE_PATH,
                "Download${File.separator}log${File.separator}PhoneLog"
            )
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, sourceFile.name)
            contentValues.put(
                MediaStore.MediaColumns.MIME_TYPE,
                resolver.getType(Uri.fromFile(sourceFile))
            )
            contentValues.put(MediaStore.MediaColumns.SIZE, sourceFile.length())

            // The insert creates the Downloads entry with the name, type and size above; the
            // file's bytes are written afterwards through this URI.
            uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
            AGWLog.I(TAG, "copyFileToDownloads()", "uri: ${uri.toString()}")
        } else {
            val currentVersion = Build.VERSION.SDK_INT
            AGWLog.i(TAG, "copyFileToDownloads()", "Build.VERSION.SDK_INT: $currentVersion")
            val destinationFile = File(folderPath, sourceFile.name)
            // The authority is the package name plus ".provider". FileProvider throws
            // IllegalArgumentException unless a provider with that authority is declared and its
            // paths cover the Downloads folder.
            uri = FileProvider.getUriForFile(
                context,
                context.packageName + ".provider",
                destinationFile
            )
            AGWLog.I(TAG, "copyFileToDownloads()", "uri: $uri")

        }
        if (uri != null) {
            // use closes the output stream even on failure. If openOutputStream yields null, the
            // safe calls below skip every write.
            resolver.openOutputStream(uri).use { fileOutputStream ->
                val buffer = ByteArray(1024)
                var length: Int
                val mInputStream =
                    BufferedInputStream(FileInputStream(sourceFile.absoluteFile))
                try {
                    // The file is read in chunks of at most 1024 bytes. For example, a 2500-byte
                    // file is read as 1024, 1024 and 452 bytes, and then -1 ends the loop.
                    while ((mInputStream.read(buffer, 0, 1024).also { length = it }) != -1) {
                        fileOutputStream?.write(buffer, 0, length)
                    }
                    fileOutputStream?.flush()
                } finally {
                    // The input stream sits outside the use block, so it is closed here
                    // explicitly.
                    mInputStream.close()
                }
            }
        }
        return uri
    }

    /**
     * Builds a Plugin from the installed package's label, version text and package name. It
     * returns null when applicationInfo is absent or when any exception occurs, such as the
     * package not being installed.
     */
    fun getPlugin(context: Context, packageName: String): Plugin? {
        try {
            val pm = context.packageManager
            val app = pm.getPackageInfo(packageName, PackageManager.GET_META_DATA)
            val applicationInfo = app?.applicationInfo
            return if (applicationInfo != null) {
                val applicationName = applicationInfo.loadLabel(pm).toString()
                // If the version string resource reads "Version" and versionName is "2.1.0", the
                // result is "Version 2.1.0". A null versionName is concatenated as the text
                // "null".
                val version = context.getString(R.string.version) + " " + app.versionName
                val packageName1 = app.packageName

                Plugin(applicationName, version, packageName1)

            } else
                null
        } catch (e: Exception) {
            AGWLog.E(TAG, "getPlugin()", "Error: ${e.message}")
            return null
        }
    }


    fun openAppInfoPage(packageName: String, context: Context) {
        try {

            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // NEW_TASK lets a non-activity context start the screen. CLEAR_TASK empties that task
            // first, so the details page opens as its root.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // Builds a URI of the form package:<name>, which the details-settings action needs to
            // pick the app.
            val uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            context.startActivity(intent)
        } catch (e: Exception) {
            // Launch failures, such as no activity handling the action, are logged and swallowed,
            // so the caller sees no error.
            AGWLog.E(TAG, "openAppInfoPage()", "Error: ${e.message}")
            e.printStackTrace()

        }
    }

    fun openPermissionAlertDialog(
        context: Context, title: String, message: String
    ) {
        // The layout is inflated without a parent; the dialog supplies the container once the view
        // is set on the builder.
        val view = LayoutInflater.from(context).inflate(
            R.layout.contact_us_alert_dialog_layout, null
        )
        val textViewTitle = view.findViewById<TextView>(R.id.text_view_title)
        val textViewMessage = view.findViewById<TextView>(R.id.text_view_message)
        val textViewYes = view.findViewById<TextView>(R.id.text_view_settings)
        val textViewNo = view.findViewById<TextView>(R.id.text_view_cancel)
        textViewTitle.text = title
        textViewMessage.text = message

        val completeAlert = AlertDialog.Builder(context)
        completeAlert.setView(view)
        val alertDialog = completeAlert.create()
        val window = alertDialog.window
        // A transparent window background lets the inflated layout's own background and shape show
        // instead of the default dialog frame.
        window?.setBackgroundDrawableResource(R.color.transparent)
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setAlertDialogLayout(
            alertDialog, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        alertDialog.show()
        // Each button gets its own listener instance with the dialog and a distinct code: 1 for
        // the settings button, 0 for the cancel button.
        textViewYes.setOnClickListener(AboutDialogClickListener(alertDialog, 1))
        textViewNo.setOnClickListener(AboutDialogClickListener(alertDialog, 0))
    }

    /** The permission dialog's cancel button: the dialog closes. */
    @JvmStatic
    fun dismissDialog(dialog: AlertDialog, view: View) {
        dialog.dismiss()
    }

    /**
     * A null activity makes this a no-op. Otherwise the status and navigation bars both take the
     * color, and the navigation-bar icon style follows the current night-mode setting.
     */
    fun setStatusBarAndNavigationBarColor(activity: HMSecondFragmentActivity?, color: Int) {
        if (activity != null) {
            val window = activity.window
            window?.statusBarColor = color
            activity.window.navigationBarColor = color
            // Update the navigation bar lightness
            if ((activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                // Night mode is active, navigation bar icons should be light
                activity.window.decorView.systemUiVisibility =
                    activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            } else {
                // Night mode is not active, we're using the light theme
                activity.window.decorView.systemUiVisibility =
                    activity.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }
    }

    fun setToolbarAndCutoutColor(activity: HMSecondFragmentActivity?, color: Int) {
        // The activity's layout must contain every id looked up below except fragment_container. A
        // missing one makes the non-null assertions, or the calls on lookups typed as platform
        // types, throw NullPointerException.
        if (activity != null) {
            val generalLayout = activity.findViewById<RelativeLayout>(R.id.general_layout_main)
            generalLayout.setBackgroundColor(color)

            val coordinatorLayout = activity.findViewById<CoordinatorLayout>(R.id.col)
            coordinatorLayout.setBackgroundColor(color)

            val appBarLayout = activity.findViewById(R.id.app_bar) as AppBarLayout?
            appBarLayout!!.setBackgroundColor(color)

            val fragmentContainer =
                activity.findViewById(R.id.fragment_container) as CardFrameLayout?
            fragmentContainer?.let {
                val parent = it.parent
                // The scroll parent is recolored only when the fragment container actually sits
                // inside a NestedScrollView; any other parent is left as is.
                if (parent is NestedScrollView) {
                    parent.setBackgroundColor(color)
                }
            }

            val collapsingToolbarLayout =
                activity.findViewById(R.id.collapsing_app_bar) as CollapsingToolbarLayout?
            collapsingToolbarLayout!!.setBackgroundColor(color)

            val toolbar = activity.findViewById(R.id.toolbar) as Toolbar?
            toolbar!!.setBackgroundColor(color)

            val fragmentRelativeLayout =
                activity.findViewById(R.id.relative_layout_fragment_container) as RelativeLayout?
            fragmentRelativeLayout!!.setBackgroundColor(color)

            val leftBottomRound = activity.findViewById(R.id.left_bottom_round) as ImageView?
            leftBottomRound!!.setBackgroundColor(color)
            // The corner images get both a background and a color filter in the same color, so
            // their drawable is tinted to match the surrounding bars.
            leftBottomRound.setColorFilter(color)

            val rightBottomRound = activity.findViewById(R.id.right_bottom_round) as ImageView?
            rightBottomRound!!.setBackgroundColor(color)
            rightBottomRound.setColorFilter(color)
        }
    }

    /**
     * Show prompt for user to enable Location permission.
     *
     * @param context      Application context
     * @param tapSettings a callback for tapping setting button to navigate to settings screen for access location permission.
     */
    fun showAccessToLocationDialog(context: Context, tapSettings: (() -> Unit)) {
        AGWLog.I(TAG, "showAccessToLocationDialog()", "")
        val accessToLocationDialog =
            AllowAccessToLocationDialog(context) {
                AGWLog.I(TAG, "showAccessToLocationDialog()", "settings tapped")
                tapSettings()
            }
        accessToLocationDialog.show()
    }

    fun showMessage(context: Context, message: String) {
        // API 30 (R) and lower show a long Toast; API 31 and higher show a long Snackbar on the
        // activity's root content view. Both branches cast the context to Activity, so a
        // non-activity context throws ClassCastException.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R)
            Toast.makeText(context as Activity, message, Toast.LENGTH_LONG).show()
        else
            LogHelper.showSnackbar(
                context as Activity, android.R.id.content, null,
                message,
                Snackbar.LENGTH_LONG
            )
    }
}
