/*
 * Acts only as a dispatcher: it loads the medical info for the last launched watch on an IO thread
 * and then, on the main thread, picks one of three screens. Saved info opens the info screen.
 * Empty info opens the editor once the disclaimer has been accepted; until then it shows the
 * disclaimer dialog first. Acceptance is kept as a boolean in the default shared preferences, set
 * only by the dialog's confirm button. The activity sets no content view and finishes itself on
 * every path, including a failed load; the dialog path finishes it on confirm or cancel.
 */
package com.samsung.android.companionapps.contacts.ui.medicalinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.contacts.ui.datamodel.EmergencyMedicalInfo
import com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.model.MedicalInfoModelFactory
import com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.model.MedicalInfoModelInterface
import com.samsung.android.companionapps.contacts.ui.util.DeviceIdUtil
import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class KidsModeMedicalInfoDisclaimerActivity : AppCompatActivity() {
    /**
     * Each activity instance gets its own model from the factory.
     */
    private val medicalInfoModel: MedicalInfoModelInterface = MedicalInfoModelFactory.create()
    private val compositeDisposable = CompositeDisposable()
    /**
     * Lazy, so the watch id is looked up only when the load in onCreate first reads it; it may be
     * null and is passed to the model as is.
     */
    private val deviceId by lazy { getDefaultDeviceId() }

    override fun onCreate(savedInstanceState: Bundle?) {
        SaContactB2LogUtil.secI(TAG, "onCreate")
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, so a recreated activity loads again.
        getKidsModeMedicalInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing the pending load stops its callbacks, which call into this activity, from
        // arriving after it is destroyed.
        compositeDisposable.clear()
    }

    private fun getKidsModeMedicalInfo() {
        // The load runs on the IO scheduler, but the result is observed on the main thread because
        // the handlers start activities and show a dialog.
        compositeDisposable.add(medicalInfoModel.loadMedicalInfo(deviceId, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result: EmergencyMedicalInfo -> onMedicalInfoLoaded(this, result) },
                        { e: Throwable ->
                            SaContactB2LogUtil.secI(TAG, "Loading medical info failed: " + e.message)
                            // On a failed load nothing is shown; the error is logged and the
                            // activity closes.
                            finish()
                        }))
    }

    /**
     * For example, empty info with no stored acceptance shows the dialog, and empty info with
     * acceptance stored opens the editor. Non-empty info opens the info screen whatever the
     * preference holds.
     */
    private fun checkIfAnyInfoExists(result: EmergencyMedicalInfo) {
        if (!result.hasMedicalInfo()) {
            if (isDisclaimerDialogNeededToShow()) {
                showEmergencyInfoDisclaimerDialog(this)
            } else {
                SaContactB2LogUtil.secI(TAG, "No medical data exist, Launching Editor Activity")
                startActivity(getKidsModeMedicalInfoEditorIntent())
                finish()
            }
        } else {
            SaContactB2LogUtil.secI(TAG, "Medical data exists, Launching Info Activity")
            startActivity(getKidsModeMedicalInfoIntent())
            finish()
        }
    }

    private fun getKidsModeMedicalInfoEditorIntent(): Intent {
        val intent = Intent()
        // Setting the package limits resolution to this app's own components; the action selects
        // the editor screen.
        intent.setPackage(this.packageName)
        intent.action = "com.samsung.android.wearable.action.SHOW_KIDS_MODE_EMERGENCY_MEDICAL_INFO_EDITOR"
        return intent
    }

    private fun getKidsModeMedicalInfoIntent(): Intent {
        val intent = Intent()
        intent.setPackage(this.packageName)
        intent.action = "com.samsung.android.wearable.action.SHOW_KIDS_MODE_EMERGENCY_MEDICAL_INFO"
        return intent
    }

    private fun isDisclaimerDialogNeededToShow(): Boolean {
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // The stored default is false, so on a fresh install the dialog is needed until confirm
        // writes true.
        return !defaultSharedPreferences.getBoolean(PREF_DISPLAY_EMERGENCY_DISCLAIMER, false)
    }

    private fun showEmergencyInfoDisclaimerDialog(context: Context) {
        val dialog = AlertDialog.Builder(context, R.style.Dialtacts_Theme_DayNight_Dialog_Alert)
                .setTitle(R.string.my_emergency_disclaimer_popup_title)
                .setMessage(R.string.my_emergency_disclaimer_popup_body)
                .setOnCancelListener { d ->
                    d?.dismiss()
                    // Cancelling finishes without storing acceptance, so the next launch with
                    // empty info shows the dialog again.
                    finish()
                }
                .setPositiveButton(R.string.my_emergency_disclaimer_confirm) { _, _ ->
                    // Remember that the disclaimer was accepted so it is not shown again
                    val sp = PreferenceManager.getDefaultSharedPreferences(this)
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so later checks in this process already see true.
                    sp.edit().putBoolean(PREF_DISPLAY_EMERGENCY_DISCLAIMER, true).apply()
                    startActivity(getKidsModeMedicalInfoEditorIntent())
                    finish()
                }
                .create()
        // The activity stays open behind the dialog until confirm or cancel finishes it.
        dialog.show()
    }

    companion object {
        /** The loaded medical info (the bixby ResultDispatcher 8). */
        @JvmStatic
        fun onMedicalInfoLoaded(activity: KidsModeMedicalInfoDisclaimerActivity, result: EmergencyMedicalInfo): Any {
            // Called from the success handler on the main thread; Unit is returned as Any.
            activity.checkIfAnyInfoExists(result)
            return Unit
        }

        /** The watch the medical info belongs to: the last one launched (ContactsCommandSupplier 6). */
        @JvmStatic
        fun getDefaultDeviceId(): String? = DeviceIdUtil(ApplicationUtil.getAppContext()).getLastLaunchedWatchId()

        /** A result goes to its handler (ObserverManagerConsumer 25). */
        @JvmStatic
        fun forwardToConsumer(function: kotlin.jvm.functions.Function1<Any?, Any?>, value: Any?) {
            // Calls the function with the value and discards its result.
            function.invoke(value)
        }

        private const val TAG = "KidsModeMedicalInfoDisclaimerActivity"
        /**
         * Despite the key name, true means the disclaimer was accepted and need not be shown
         * again.
         */
        private const val PREF_DISPLAY_EMERGENCY_DISCLAIMER = "pref_display_emergency_disclaimer"
    }
}
