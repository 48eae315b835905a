/*
 * Handles taps on the countdown option rows. The fixed-time rows write 5, 10 or 20 seconds through
 * the b_3 use case and log the choice, while the custom rows open the fragment's custom countdown
 * dialog.
 */
package com.samsung.android.waterplugin.sos.v4.sscountdown

import android.view.View
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase

class CountDownClickListener(
    private val type: Int,
    private val fragment: SSCountDownFragmentV4
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // Skips a row that is already checked, so tapping the current choice neither
                // writes it nor logs it again.
                if (!fragment.binding!!.countDown5sec.isChecked) {
                    (fragment.viewModel.dependencies.b_3 as FallDetectionUseCase).setCountDownValue(5)
                    fragment.logCountdownOption(fragment.countDown5Value)
                }
            }

            1 -> {
                if (!fragment.binding!!.countDown10sec.isChecked) {
                    (fragment.viewModel.dependencies.b_3 as FallDetectionUseCase).setCountDownValue(10)
                    fragment.logCountdownOption(fragment.countDown10Value)
                }
            }

            2 -> {
                if (!fragment.binding!!.countDown20sec.isChecked) {
                    (fragment.viewModel.dependencies.b_3 as FallDetectionUseCase).setCountDownValue(20)
                    fragment.logCountdownOption(fragment.countDown20Value)
                }
            }

            // Type 3 and any other value, such as the 4 given to the double-line custom row, open
            // the dialog.
            3 -> fragment.showCustomCountdownDialog()
            else -> fragment.showCustomCountdownDialog()
        }
    }
}
