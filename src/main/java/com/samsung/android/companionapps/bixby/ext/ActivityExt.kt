package com.samsung.android.companionapps.bixby.ext

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.samsung.android.companionapps.bixby.ui.common.view.BaseBixbySettingsActivity
import com.samsung.android.companionapps.bixby.util.BLog
import kotlin.LazyThreadSafetyMode

private const val TAG = "ActivityExt"
private const val BLOCK_ACTION = "com.samsung.android.app.parentalcare.action.REQUEST_BLOCK"
private const val EXTRA_APPLICATION_ID = "applicationId"
private const val APP_ID_BIXBY = "pufuBfFBTQ"

/**
 * The binding is inflated on first access. LazyThreadSafetyMode.NONE skips locking, so read it
 * only from the main thread.
 */
inline fun <reified T : ViewBinding> AppCompatActivity.viewBinding(
    noinline bindingInflater: (LayoutInflater) -> T
) = lazy(LazyThreadSafetyMode.NONE) {
    bindingInflater.invoke(layoutInflater)
}

/**
 * Activities that don't extend BaseBixbySettingsActivity report false. For them, showProgress and
 * dismissProgress do nothing.
 */
fun FragmentActivity.isProgressing(): Boolean {
    return (this as? BaseBixbySettingsActivity<*>)?.isProgressing ?: false
}

/** The same as activity.isProgressing(), in the call form the settings fragments use. */
@JvmName("isProgressingOf")
fun isProgressing(activity: FragmentActivity?): Boolean = activity?.isProgressing() ?: false

/**
 * A fragment's activity may be null (detached); like any other activity that is not a
 * BaseBixbySettingsActivity, it shows nothing.
 */
fun FragmentActivity?.showProgress() {
    (this as? BaseBixbySettingsActivity<*>)?.showProgress()
}

fun FragmentActivity?.dismissProgress() {
    (this as? BaseBixbySettingsActivity<*>)?.dismissProgress()
}

/** The same as activity.showProgress(), in the call form the settings fragments use. */
@JvmName("showProgressOf")
fun showProgress(activity: FragmentActivity?) = activity.showProgress()

/** The same as activity.dismissProgress(), in the call form the settings fragments use. */
@JvmName("dismissProgressOf")
fun dismissProgress(activity: FragmentActivity?) = activity.dismissProgress()

/**
 * Asks parental care to block this app. The result is only logged and doesn't change what the
 * caller does.
 */
/** Logs parental care's answer to a block request. */
fun onBlockActivityResult(result: ActivityResult) {
    BLog.i(TAG, "result ${result.resultCode}")
    if (result.resultCode == Activity.RESULT_OK) {
        // result_code falls back to 0 when it is missing. Both values are null when the result
        // carries no data intent.
        val resultCode = result.data?.getIntExtra("result_code", 0)
        val resultMessage = result.data?.getStringExtra("result_message")
        BLog.i(TAG, "result $resultCode $resultMessage")
    }
}

fun FragmentActivity.showBlockActivity() {
    lateinit var launcher: ActivityResultLauncher<Intent>
    launcher = activityResultRegistry.register(
        "$TAG#showBlockActivity",
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        launcher.unregister()
        onBlockActivityResult(result)
    }
    val intent = Intent(BLOCK_ACTION).apply {
        // This is an implicit intent, so the receiving activity must declare CATEGORY_DEFAULT to
        // match.
        addCategory(Intent.CATEGORY_DEFAULT)
        putExtra(EXTRA_APPLICATION_ID, APP_ID_BIXBY)
    }
    launcher.launch(intent)
}
