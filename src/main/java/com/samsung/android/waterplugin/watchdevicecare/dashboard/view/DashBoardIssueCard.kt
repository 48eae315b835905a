/*
 * Drives the dashboard issue card. showSmileStatus plays the status's animation into smileLayout,
 * then shows only the progress text. showProgressStatus saves the status in the view model and
 * fades the progress text in. A click logs the issue count and opens the battery issue screen.
 * viewModel and every view field are lateinit, so they must be assigned before any method runs.
 */
package com.samsung.android.waterplugin.watchdevicecare.dashboard.view

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.m_2
import com.google.android.material.navigation.a_2
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.backuprestore.fragment.BatteryIssueLauncher
import com.samsung.android.waterplugin.utils.SALogUtil
import com.samsung.android.waterplugin.watchdevicecare.battery.BatteryIssueFragment
import com.samsung.android.waterplugin.watchdevicecare.common.view.ProgressTextView
import com.samsung.android.waterplugin.watchdevicecare.dashboard.data.DashBoardConstant.SmileStatus
import com.samsung.android.waterplugin.watchdevicecare.dashboard.viewmodel.DashBoardStateViewModel

class DashBoardIssueCard(val activity: FragmentActivity) : View.OnClickListener {
    /**
     * Only its size is read, in onClick, where it is logged as a string under "Issue".
     */
    val issues = ArrayList<Any>()
    lateinit var viewModel: DashBoardStateViewModel
    lateinit var contentView: View
    lateinit var smileLayout: SmileLayout
    lateinit var gradientText: GradientTextView
    lateinit var statusText: TextView
    lateinit var progressText: ProgressTextView
    lateinit var fixButton: AppCompatButton

    fun showSmileStatus(smileStatus: SmileStatus) {
        // The checking state uses handler mode 1, every other state mode 0
        when (smileStatus) {
            SmileStatus.CHECKING -> {
                // A status whose smileType is null skips the animation, but the visibility changes
                // below still apply.
                smileStatus.smileType?.let {
                    m_2
                        .b(
                            smileLayout.context,
                            it
                        )
                        .b(SmileResultListener(smileLayout, 1))
                }
            }

            else -> {
                smileStatus.smileType?.let {
                    m_2
                        .b(
                            smileLayout.context,
                            it
                        )
                        .b(SmileResultListener(smileLayout, 0))
                }
            }
        }
        // Every status ends the same way: only the progress text is shown, and the fix button is
        // hidden and disabled.
        gradientText.visibility = View.GONE
        progressText.visibility = View.VISIBLE
        statusText.visibility = View.GONE
        fixButton.visibility = View.GONE
        fixButton.isEnabled = false
    }

    fun showProgressStatus(smileStatus: SmileStatus) {
        // The view model's field starts as CHECKING, and this overwrites it before the 150 ms fade
        // begins.
        viewModel.smileStatus = smileStatus
        progressText.animate().alpha(1f).setDuration(150).setListener(
            a_2(this, 4, smileStatus, false)
        )
    }

    override fun onClick(v: View) {
        SALogUtil.insertSALog("BAT020", "BAT0021", "Fixissue",HashMap<String, String>().apply {
            put("Issue", issues.size.toString())
        })
        val bundle = BatteryIssueLauncher(this, 19)
        Navigator.startSecondLvlFragment(this.activity, BatteryIssueFragment::class.java, bundle)
    }

    fun fadeInText(txt: TextView) {
        // Alpha drops to 0 before the view becomes visible so it doesn't flash at full opacity
        // before fading to 1 over 150 ms.
        txt.alpha = 0f
        txt.visibility = View.VISIBLE
        txt.animate().alpha(1f).setDuration(150)
    }
}
