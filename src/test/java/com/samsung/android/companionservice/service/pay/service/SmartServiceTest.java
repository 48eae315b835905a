/*
 * Sends two service-start requests for the plugin service with different actions. The test checks
 * that both end up as pending jobs in the JobScheduler, with the second not replacing the first.
 */
package com.samsung.android.companionservice.service.pay.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Service-start requests become scheduler jobs. */
@RunWith(AppTestRunner.class)
public class SmartServiceTest {

    private static int pendingAfter(JobScheduler scheduler, int expected) throws InterruptedException {
        // the job is scheduled on a background thread
        for (int i = 0; i < 100 && scheduler.getAllPendingJobs().size() < expected; i++) {
            Thread.sleep(20);
        }
        return scheduler.getAllPendingJobs().size();
    }

    @Test
    public void aSecondRequestDoesNotReplaceAPendingFirstOne() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);

        SmartService.INSTANCE.startService(app, new Intent("ACTION_SAMSUNGPAY_ENABLE_CHECK").setClass(app, WatchPayPluginService.class));
        assertEquals(1, pendingAfter(scheduler, 1));
        SmartService.INSTANCE.startService(app, new Intent("ACTION_GEARPAY_CLICK").setClass(app, WatchPayPluginService.class));

        assertEquals(2, pendingAfter(scheduler, 2));
    }
}
