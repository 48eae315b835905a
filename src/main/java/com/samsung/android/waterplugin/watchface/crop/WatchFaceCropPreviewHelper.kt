/*
 * Maps the device's fold posture and screen orientation to a code from 0 to 3 for the crop
 * preview, and keeps it in currentOrientationStatus. checkFoldPostureOnce reads the first window
 * layout from WindowInfoTracker inside a coroutine on the main dispatcher. It takes the first
 * FoldingFeature listed and combines its state and fold orientation with the activity's
 * configuration orientation. The field is written by that coroutine, so it can change after the
 * call has returned.
 */
package com.samsung.android.waterplugin.watchface.crop

import android.content.res.Configuration
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

private const val TAG = "WatchFaceCropPreviewHelper"
class WatchFaceCropPreviewHelper {

    /**
     * Stays -1 until a check's coroutine first sets it; after that it holds 0 to 3 as in the table
     * below.
     */
    var currentOrientationStatus = -1

    /*
        flat and landscape - 3
        flat and portrait - 2
        halfOpen and landscape - 1
        halfOpen and portrait - 0
        no fold feature: landscape - 1, portrait - 0
     */

    fun checkFoldPostureOnce(activity: WatchFaceCropBaseActivity): Int {
        WFLog.w(TAG, " checkFoldPostureOnce()")
        // The flow is only collected inside the coroutine, where first() takes one emission and
        // stops collecting, so later posture changes are not followed.
        val layoutInfoFlow = WindowInfoTracker.getOrCreate(activity).windowLayoutInfo(activity)

        // The Dispatchers.Main passed to launch overrides the scope's dispatcher, so the block,
        // including its reads of activity.resources, runs on the main thread.
        CoroutineScope(Dispatchers.Default + CoroutineScope(Dispatchers.Main).coroutineContext).launch(
            Dispatchers.Main) {

            val foldingFeature = layoutInfoFlow.first()
                .displayFeatures
                .filterIsInstance<FoldingFeature>()
                .firstOrNull()


            if  (foldingFeature != null) {
                when (foldingFeature.state) {
                    FoldingFeature.State.FLAT -> {
                        // A flat device gets 3 only when both the fold is HORIZONTAL and the
                        // configuration is landscape; for example, a flat vertical fold in
                        // landscape gives 2.
                        if (foldingFeature.orientation == FoldingFeature.Orientation.HORIZONTAL
                            && activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                        ) {
                            WFLog.w(TAG, " checkFoldPostureOnce() Unfolded and in landscape")
                            currentOrientationStatus = 3
                        }
                        else {
                            WFLog.w(TAG, " checkFoldPostureOnce() Unfolded and in portrait")
                            currentOrientationStatus = 2

                        }
                    }
                    FoldingFeature.State.HALF_OPENED -> {
                        if (foldingFeature.orientation == FoldingFeature.Orientation.HORIZONTAL
                            && activity.resources.configuration.orientation
                            == Configuration.ORIENTATION_LANDSCAPE
                        ) {
                            WFLog.w(TAG, " checkFoldPostureOnce() Half-opened posture and in landscape")
                            currentOrientationStatus = 1
                        }
                        else {
                            WFLog.w(TAG, " checkFoldPostureOnce() Half-opened posture and in portrait")
                            currentOrientationStatus = 0
                        }

                    }
                }
            }

            else {
                // Without a fold only the configuration orientation counts, so the codes match the
                // half-opened ones: landscape 1, portrait 0.
                if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    WFLog.w(TAG, " checkFoldPostureOnce() No fold feature detected landscape")
                    currentOrientationStatus = 1
                }
                else {
                    WFLog.w(TAG, " checkFoldPostureOnce() No fold feature detected portrait")
                    currentOrientationStatus = 0
                }
            }
        }
        // Returns the field as it stands now; the coroutine launched above need not have run yet,
        // so this can be the value from an earlier check or -1.
        return currentOrientationStatus
    }
}
