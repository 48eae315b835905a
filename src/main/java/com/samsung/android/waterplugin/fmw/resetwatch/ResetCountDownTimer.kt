package com.samsung.android.waterplugin.fmw.resetwatch

import android.os.CountDownTimer
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.backuprestore.fragment.DialogButtonClickListener
import com.samsung.android.waterplugin.fmw.common.FmwBaseFragment
import com.samsung.android.waterplugin.fmw.main.FMWMainFragment
import com.samsung.android.watchfaces.premiumanalog.LogUtils

/**
 * Interval equals the total, so this is a single delay: 5 s gives 5000 ms, 3 * 60 s gives 180000
 * ms.
 */
class ResetCountDownTimer private constructor(private val mode: Int, private val owner: FmwBaseFragment, seconds: Long) :
    CountDownTimer(seconds * 1000, seconds * 1000) {

    /**
     * mode must be 0 or 1 here, since any other mode casts owner to FMWMainFragment.
     */
    constructor(fragment: FMWResetWatchFragment, mode: Int) : this(mode, fragment, 5L)

    /**
     * Always mode 2, which onFinish handles in the else branch.
     */
    constructor(fragment: FMWMainFragment) : this(2, fragment, 3 * 60L)

    override fun onFinish() {
        when (mode) {
            MWM_COUNT_DOWN_TIMER -> {
                val fragment = owner as FMWResetWatchFragment
                fragment.logError("onExpired: MessageSendingSuccessfulTimer")
                fragment.logInfo("onExpired: removeBond() is called")
                CompanionServiceClient.instance.removeBond(fragment.mDeviceId, "RESET_FROM_FMW", false)
            }
            CB_COUNT_DOWN_TIMER -> {
                val fragment = owner as FMWResetWatchFragment
                fragment.logInfo("onExpired: MessageSendingFailedTimer")
                // The fragment's timer is cancelled and cleared before the failure is reported.
                val timer = fragment.timer
                if (timer != null) {
                    timer.cancel()
                    fragment.timer = null
                }
                fragment.onResetFailed()
                fragment.logInfo("showUnableToConnectPopup: context? " + (fragment.context != null))
                val context = fragment.context
                if (context != null) {
                    val dialog = LogUtils.createDialog(context, 1, 0, 1)
                    dialog.setTitle(context.getString(R.string.fmw_unable_to_connect_popup_title))
                    dialog.setMessage(context.getString(R.string.fmw_unable_to_connect_popup_message))
                    dialog.setOkBtnListener(DialogButtonClickListener(dialog, 17))
                }
                // Re-enabled even when there is no context to build the dialog.
                fragment.binding.fmwResetWatchResetButton.isEnabled = true
            }
            else -> {
                val fragment = owner as FMWMainFragment
                fragment.viewModel.turnOffWatchSearchingIfPossible("timer expired")
            }
        }
    }

    /**
     * Ticks are ignored; only onFinish matters.
     */
    override fun onTick(millisUntilFinished: Long) = Unit

    companion object {
        const val MWM_COUNT_DOWN_TIMER = 0
        const val CB_COUNT_DOWN_TIMER = 1
        const val FMWM_API_COUNT_DOWN_TIMER = 2
    }
}
