/*
 * Activity that asks a paired watch to copy the phone's Google accounts and keeps a progress
 * dialog up until the outcome arrives. onCreate reads the "device_address" extra and finds the
 * paired watch with that MAC address. It aborts any transfer still flagged in shared preferences,
 * sets the flag and observes the new transfer's result stream. handleTransferResult clears the
 * flag and then finishes, shows a no-account dialog, or shows a failure toast and finishes.
 * onDestroy aborts a transfer that is still flagged, so the persisted "is_requested" flag links
 * one run to teardown and to the next run.
 */
package com.samsung.android.companionservice.oobe

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.libraries.wear.companion.accounts.AccountsTransferResult
import com.google.android.libraries.wear.companion.init.CompanionSdk
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog

class GoogleAccountTransferActivity : AppCompatActivity() {
	private val TAG = GoogleAccountTransferActivity::class.simpleName

	// Google Account Transfer Result
	private val PREF_NAME_GOOGLE_ACCOUNT_TRANSFER = "google_account_transfer_result"
	/**
	 * The flag stays true from the start of a transfer until a result or onDestroy clears it.
	 * Because it is persisted, it outlives this activity instance.
	 */
	private val PREF_KEY_IS_REQUESTED = "is_requested"

	private var mBTAddress: String? = null

	/**
	 * Set once in onCreate and null when no paired watch has the address; then no transfer is
	 * started.
	 */
	private var mWatch: Watch? = null
	private var mProgress: CommonDialog? = null
	private var mAlertDialog: AlertDialog? = null

	private fun findWatchByBTAddress(btAddress: String): Watch? {
		// A null result means no watch is found.
		val result = CompanionSdk.getApiProvider().getWatchApi().getPairedWatches().a()
			as com.google.android.libraries.wear.common.result.a_2?
		if (result == null) {
			return null
		}

		val value = result.a
		val isSuccess = com.google.android.libraries.wear.common.result.a_2.b(value)
		// A value of type b is treated as failure and yields no list; isSuccess is only logged.
		val isFailure = value is com.google.android.libraries.wear.common.result.b

		HMLog.i(TAG, "findWatchByBTAddress() ** isSuccess : $isSuccess isFailure : $isFailure")

		(if (isFailure) null else value as List<Watch>?)?.forEach { watch ->
			if (watch.macAddress.get() == btAddress) {
				return watch
			}
		}

		return null
	}

	private fun isRequested(): Boolean {
		val preference = getSharedPreferences(PREF_NAME_GOOGLE_ACCOUNT_TRANSFER, Context.MODE_PRIVATE)
		val isRequested = preference.getBoolean(PREF_KEY_IS_REQUESTED, false)

		HMLog.i(TAG, "getRequestStatus() isRequested : $isRequested")

		return isRequested
	}

	private fun saveRequestStatus(isRequested: Boolean) {
		HMLog.i(TAG, "saveRequestStatus() save isRequested to  : $isRequested")

		val preference = getSharedPreferences(PREF_NAME_GOOGLE_ACCOUNT_TRANSFER, Context.MODE_PRIVATE)
		// apply() updates the in-memory value at once and writes to disk in the background, so a
		// later isRequested in this process sees the new value.
		preference.edit().putBoolean(PREF_KEY_IS_REQUESTED, isRequested).apply()
	}

	private fun showGoogleAccountFailToast() {
		Toast.makeText(this, getString(R.string.setupwizard_google_account_fail_title), Toast.LENGTH_LONG).show()
	}

	private fun showNoGoogleAccountDialog() {
		HMLog.i(TAG, "showNoGoogleAccountDialog()")

		val builder = AlertDialog.Builder(this)
		builder.setTitle(R.string.setupwizard_google_account_no_account_title)
		builder.setMessage(R.string.google_account_transfer_no_account_desc)
		builder.setPositiveButton(R.string.ok_text) { dialog, _ -> handleNoAccountDialogClick(dialog) }
		// Neither the back key nor an outside touch closes the dialog, so only OK does, and OK
		// also finishes the activity.
		builder.setCancelable(false)
		setFinishOnTouchOutside(false)

		// Any earlier alert is dismissed first so dialogs do not stack.
		mAlertDialog?.dismiss()
		mAlertDialog = builder.create()
		mAlertDialog?.show()
	}

	private fun startWaitingDialog() {
		mProgress?.dismiss()
		// Each call replaces the previous progress dialog. It cannot be cancelled, so it stays
		// until handleTransferResult dismisses it or the activity goes away.
		mProgress = CommonDialog(this, CommonDialog.Title_Type.TITLE_NOTHING, CommonDialog.Message_Type.MESSAGE_CIRCLE_PROGRESS, CommonDialog.Button_Type.BUTTON_NOTHING)
		mProgress?.createDialog()
		mProgress?.setCancelable(false)
		mProgress?.setMessage(resources.getString(R.string.progressdialog_please_wait))
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		HMLog.i(TAG, "onCreate() starts..")
		super.onCreate(savedInstanceState)
		title = ""

		// A missing extra becomes "", so the lookup runs with an empty string rather than null.
		mBTAddress = intent.getStringExtra("device_address") ?: ""
		mWatch = findWatchByBTAddress(mBTAddress!!)
		HMLog.i(TAG, "requestGoogleAccountTransfer() ** watch : $mWatch")
		mWatch?.let { watch ->
			try {
				// A transfer still flagged from an earlier run is aborted before a new one begins.
				if (isRequested()) {
					watch.googleAccountsModel.abortTransfer()
				}
				// The flag is set before transferGoogleAccounts, so if that call throws, the flag
				// stays true and onDestroy will try to abort.
				saveRequestStatus(true)
				val stream = watch.googleAccountsModel.transferGoogleAccounts()
				// Each reported result goes through onAccountsTransferResult to
				// handleTransferResult.
				stream?.e()?.observe(this) { accountTransferResult ->
					onAccountsTransferResult(this, accountTransferResult)
				}
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}

		// The progress dialog is shown whether or not a watch was found.
		startWaitingDialog()
	}

	override fun onDestroy() {
		HMLog.i(TAG, "onDestroy() starts..")
		super.onDestroy()
		try {
			// Abort runs only while the flag is set, so a transfer that already reported a result
			// is left alone.
			if (isRequested() && mWatch != null && mWatch?.googleAccountsModel != null) {
				mWatch?.googleAccountsModel?.abortTransfer()
				saveRequestStatus(false)
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	private fun handleTransferResult(accountTransferResult: AccountsTransferResult) {
		val transferResult = accountTransferResult.result
		val message = accountTransferResult.message
		HMLog.i(
			TAG,
			"requestGoogleAccountTransfer() - transferResult : + $transferResult, message : $message"
		)
		mProgress?.dismiss()
		// The flag is cleared before finish(), so the onDestroy that follows does not abort a
		// transfer that has ended.
		saveRequestStatus(false)
		// For example, SOURCE_NO_ACCOUNTS_FOUND keeps the activity open until OK is tapped. A
		// result outside the listed cases shows the failure toast and then finishes.
		when (transferResult) {
			AccountsTransferResult.Result.SUCCESS -> finish()
			AccountsTransferResult.Result.SOURCE_NO_ACCOUNTS_FOUND -> showNoGoogleAccountDialog()
			AccountsTransferResult.Result.ABORTED_BY_USER,
			AccountsTransferResult.Result.SKIPPED_BY_USER -> finish()
			else -> {
				showGoogleAccountFailToast()
				finish()
			}
		}
	}

	private fun handleNoAccountDialogClick(dialog: DialogInterface?) {
		dialog?.dismiss()
		finish()
	}

	companion object {
		/** The watch reports how the account transfer ended. */
		@JvmStatic
		fun onAccountsTransferResult(activity: GoogleAccountTransferActivity, result: AccountsTransferResult) {
			activity.handleTransferResult(result)
		}
	}
}
