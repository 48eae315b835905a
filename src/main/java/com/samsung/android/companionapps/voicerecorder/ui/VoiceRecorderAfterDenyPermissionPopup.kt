/*
 * Shows a dialog after the storage permission has been denied, offering to open the app's system
 * settings page or to cancel. onCreateDialog inflates the layout and bolds the app name inside the
 * message. It labels the storage row with the system's storage group string and puts the group's
 * icon beside it; the icon comes from getPermissionGroupInfo through getPermissionIcon and
 * resizeVectorDrawableImage. One instance is kept in the file-level mInstance and handed out by
 * getInstance. Button presses arrive in onClick, which either opens settings or dismisses, and
 * button colours are set by applyButtonTextColors once the dialog is shown.
 */
package com.samsung.android.companionapps.voicerecorder.ui

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.PermissionGroupInfo
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.voicerecorder.util.Log

/**
 * Holds the popup created by getInstance; nothing shown here clears it, so later calls get the
 * same fragment object.
 */
internal var mInstance: VoiceRecorderAfterDenyPermissionPopup? = null
class VoiceRecorderAfterDenyPermissionPopup : DialogFragment(), DialogInterface.OnClickListener {
    private val mTAG: String = "AfterDenyPermissionPopup"

    private var mPermissionText: TextView? = null
    private var mPermissionStorageText: TextView? = null
    /**
     * One span object, reused each time onCreateDialog bolds the app name.
     */
    private val mBoldSpan = StyleSpan(Typeface.BOLD)

    companion object {
        /** The popup has shown (also DialogShowListener kind 1): both buttons take the dialog button colours. */
        @JvmStatic
        fun applyButtonTextColors(popup: VoiceRecorderAfterDenyPermissionPopup, dialog: AlertDialog, shown: DialogInterface?) {
            val buttonTextColorList = popup.activity?.resources?.getColorStateList(R.color.dialog_button_color, null)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(buttonTextColorList)
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(buttonTextColorList)
        }

        // Maps the storage read permission to its platform group, so the group name does not
        // depend on what the package manager reports; it has exactly one entry.
        private val PLATFORM_PERMISSIONS: ArrayMap<String, String> = ArrayMap()
        init {
            PLATFORM_PERMISSIONS.put(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission_group.STORAGE
            )
        }

        // Creates the popup on the first call and returns that same object on every later call.
        fun getInstance(): VoiceRecorderAfterDenyPermissionPopup {
            if (mInstance == null) {
                mInstance = VoiceRecorderAfterDenyPermissionPopup()
            }
            return mInstance!!
        }
    }

    private fun clickCancel() {
        Log.i(mTAG, "cancel clicked")
        // Allowing state loss lets the dismissal go through even after the activity's state has
        // been saved.
        dismissAllowingStateLoss()
    }

    /**
     * Resolves the storage group's info, returning null when the permission or group is unknown or
     * when the group has no icon resource.
     */
    private fun getPermissionGroupInfo(pm: PackageManager): PermissionGroupInfo? {
        var permGroupInfo: PermissionGroupInfo? = null
        try {
            val permInfo = pm.getPermissionInfo(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                PackageManager.GET_META_DATA
            )
            var groupName = PLATFORM_PERMISSIONS[Manifest.permission.READ_EXTERNAL_STORAGE]
            // The map always holds this key, so the assertion holds; the permission's own group is
            // used only if the mapped name is empty.
            if (groupName!!.isEmpty()) {
                groupName = permInfo.group
            }
            permGroupInfo =
                pm.getPermissionGroupInfo(groupName!!, PackageManager.GET_META_DATA)
            // An icon id of 0 means there is no icon resource, which callers treat the same as
            // missing info.
            if (permGroupInfo.icon == 0) {
                permGroupInfo = null
                Log.e(mTAG, "getPermissionGroupInfo - no Permission Group info for "
                    + "Manifest.permission.READ_EXTERNAL_STORAGE")
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e(mTAG, "PackageManager.NameNotFoundException :"
                + "Manifest.permission.READ_EXTERNAL_STORAGE")
        }
        return  permGroupInfo
    }

    private fun getPermissionIcon(): Drawable? {
        try {
            // Without an attached activity there is no package manager, and so no icon.
            val pm = activity?.packageManager ?: return null
            val permGroupInfo = getPermissionGroupInfo(pm)

            val drawable = if (permGroupInfo != null && permGroupInfo.icon != 0) {
                activity?.getDrawable(permGroupInfo.icon)
            } else {
                null
            }
            // Tinting before rasterizing lets the bitmap copy keep the dialog's icon colour.
            drawable?.setTint(resources.getColor(R.color.dialog_permission_item_icon, null))
            return resizeVectorDrawableImage(drawable)
        } catch (e: Resources.NotFoundException) {
            Log.e(mTAG, "Resources.NotFoundException"
                + " :Manifest.permission.READ_EXTERNAL_STORAGE")
        }
        return null
    }

    private fun launchPermissionsDetail() {
        Log.i(mTAG, "launchPermissionsDetail")
        // The fragment may already be detached when the button is pressed; in that case nothing is
        // launched.
        if (activity != null) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.parse("package:" + activity!!.applicationContext.packageName)
                // These extras carry a fragment argument key naming the permission section of the
                // app details page.
                val args = Bundle()
                args.putString(
                    ":settings:fragment_args_key",
                    "permission_settings"
                )
                putExtra(":settings:show_fragment_args", args)
            }
            startActivity(intent)
        }
    }

    /**
     * Rasterizes the drawable at its intrinsic size, then scales it without filtering to a square
     * whose side is permission_icon_size pixels; for example, a 24×24 vector with a 48 px
     * dimension becomes a 48×48 bitmap.
     */
    private fun resizeVectorDrawableImage(drawable: Drawable?): Drawable? {
        if (drawable == null) {
            return null
        }
        val resizedDrawable: Drawable
        val size = resources.getDimensionPixelSize(R.dimen.permission_icon_size)
        var bitmap: Bitmap = Bitmap.createBitmap(
            drawable!!.intrinsicWidth, drawable!!.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // The bounds must match the canvas, or the drawable would draw at whatever bounds it last
        // had.
        drawable!!.setBounds(0, 0, canvas.width, canvas.height)
        drawable!!.draw(canvas)
        bitmap = Bitmap.createScaledBitmap(bitmap, size, size, false)
        resizedDrawable = BitmapDrawable(resources, bitmap)

        return resizedDrawable
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Other button codes are ignored; AlertDialog itself dismisses the dialog after either
        // button is pressed.
        when (which) {
            AlertDialog.BUTTON_POSITIVE -> launchPermissionsDetail()
            AlertDialog.BUTTON_NEGATIVE -> clickCancel()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)

        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.dialog_permission, null)

        builder.apply {
            setView(view)
            var string: String? = null
            val appName = activity?.getString(R.string.voicerecorder_app_name)

            mPermissionText = view.findViewById<View>(R.id.permission_alert_text) as TextView?
            mPermissionStorageText = view.findViewById<View>(R.id.permission_storage) as TextView?

            string = getString(R.string.voicerecorder_permission_message, appName)
            // Case-sensitive search for the app name in the formatted message; for example, if the
            // name starts at index 4 and has 8 characters, indices 4 to 12 become bold.
            val start = string.indexOf(appName!!, 0, false)
            val end = start + appName.length
            val spannableString = SpannableStringBuilder(string)

            spannableString.setSpan(mBoldSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            mPermissionText!!.text = spannableString
            // The storage label is looked up by name among the platform's own string resources, so
            // it follows the system language.
            mPermissionStorageText!!.setText(
                Resources.getSystem().getIdentifier(
                    "permgrouplab_storage",
                    "string",
                    "android"))
            mPermissionStorageText!!
                .setCompoundDrawablesWithIntrinsicBounds(getPermissionIcon(), null, null, null)

            setPositiveButton(activity?.getString(R.string.voicerecorder_settings), this@VoiceRecorderAfterDenyPermissionPopup)
            setNegativeButton(android.R.string.cancel, this@VoiceRecorderAfterDenyPermissionPopup)
        }

        val dialog = builder.create()
        dialog.apply {
            // Touches outside the dialog do not close it.
            setCanceledOnTouchOutside(false)
            // Colours are applied in the show listener because the dialog's buttons only exist
            // once it has been shown.
            setOnShowListener { applyButtonTextColors(this@VoiceRecorderAfterDenyPermissionPopup, dialog, it) }
        }

        return dialog
    }
}
