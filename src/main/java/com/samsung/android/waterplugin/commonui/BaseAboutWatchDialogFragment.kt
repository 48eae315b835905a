/*
 * Base for the about-watch popups: a subclass builds an AlertDialog and stores it in alertDialog,
 * which getDialog returns, and onDismiss clears both references.
 */
package com.samsung.android.waterplugin.commonui

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.samsung.android.waterplugin.watchstatus.fragments.AboutWatchMainFragment

abstract class BaseAboutWatchDialogFragment : DialogFragment() {
    @JvmField
    var aboutWatchFragment: AboutWatchMainFragment? = null
    @JvmField
    var alertDialog: AlertDialog? = null
    @JvmField
    var cancelable = true
    /**
     * This returns the dialog the subclass stored, not the framework's own, so it is null before a
     * subclass assigns alertDialog and after dismissal.
     */
    final override fun getDialog(): Dialog? {
        return this.alertDialog
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setRetainInstance(true)
        // The cancelable field is read only here, so it must be set before onCreate runs.
        setCancelable(cancelable)
    }

    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        this.aboutWatchFragment = null
        this.alertDialog = null
    }
}
