/*
 * Acts as a WorkManager worker that starts a full rich content sync when the battery condition
 * holds, and otherwise asks to be retried a limited number of times. The sync is launched
 * asynchronously, so a success result only means the request was issued.
 */
package com.samsung.android.companionapps.keyboard.richcontent.model

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.samsung.android.companionapps.keyboard.logger.Logger
import com.samsung.android.companionapps.keyboard.richcontent.constant.MSG_REQUEST_ALL
import com.samsung.android.companionapps.keyboard.util.WatchBatteryInfoUtil
import java.util.Calendar

private const val MAXIMUM_TRIAL_COUNT = 3

class RichContentSyncWorker(val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    private val log = Logger.getLogger(RichContentSyncWorker::class.java)

    override fun doWork(): Result {
        return if (WatchBatteryInfoUtil.satisfySyncCondition()) {
            // Trigger full sync
            log.info("Rich content sync requested : ${Calendar.getInstance().time}")

            // Trigger Rich Content sync
            RichContentSynchronizer.getInstance(context).sync(MSG_REQUEST_ALL)
            Result.success()
        } else {
            // runAttemptCount starts at 0, so counts 0 to 3 return retry and the run with count 4
            // fails if the condition still does not hold.
            if (runAttemptCount <= MAXIMUM_TRIAL_COUNT) {
                log.info("Rich content sync retrial : $runAttemptCount/$MAXIMUM_TRIAL_COUNT")
                Result.retry()
            } else {
                log.error("Rich content sync failed")
                Result.failure()
            }
        }
    }
}
