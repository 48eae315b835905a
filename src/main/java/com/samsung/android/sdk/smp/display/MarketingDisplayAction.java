/*
 * Records what happens when a marketing message is shown and schedules follow-up tasks for it. On
 * a first display, handleDisplayed marks the message displayed, queues CONSUMED feedback and
 * stores the display time, and sendFeedback forwards events. On later displays sendFeedback does
 * nothing and handleDisplayed skips that bookkeeping. handleDisplayed then schedules a CLEAR task
 * at clearTime and, for deep links on API 31+ apps and devices, a delayed notification-cleared
 * check. sendBasicAction schedules a BASIC task carrying the first-display flag.
 */
package com.samsung.android.sdk.smp.display;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.google.android.gms.maps.internal.g_2;
import com.samsung.android.sdk.smp.common.constants.CacheConstants;
import com.samsung.android.sdk.smp.common.constants.FeedbackEvent;
import com.samsung.android.sdk.smp.common.constants.MarketingState;
import com.samsung.android.sdk.smp.common.database.SmpDatabase;
import com.samsung.android.sdk.smp.common.util.CommonUtils2;
import com.samsung.android.sdk.smp.marketing.MarketingFeedbackHelper;
import com.samsung.android.sdk.smp.marketing.MarketingMessage;
import com.samsung.android.sdk.smp.task.MarketingTask;
import com.samsung.android.sdk.smp.task.STask;
import com.sec.ims.extensions.DimensionUtils;

import androidx.work.impl.e_2;

public final class MarketingDisplayAction {
    /**
     * Flag value passed to each of the three scheduleTask calls in this class.
     */
    public static final int DEFAULT_FLAG = 0;
    public final String messageId;
    /**
     * Passed as-is to scheduleTask as the CLEAR task's time. Only negative values are rejected, in
     * handleDisplayed.
     */
    public final long clearTime;
    public final boolean firstDisplay;

    /**
     * Leaves clearTime at 0, which handleDisplayed still treats as valid and schedules.
     */
    public MarketingDisplayAction(String messageId, boolean firstDisplay) {
        this.messageId = messageId;
        this.clearTime = 0;
        this.firstDisplay = firstDisplay;
    }

    public MarketingDisplayAction(long clearTime, String messageId, boolean firstDisplay) {
        this.messageId = messageId;
        this.clearTime = clearTime;
        this.firstDisplay = firstDisplay;
    }

    public void sendFeedback(Context context, FeedbackEvent event, String errorMessage) {
        if (this.firstDisplay) {
            MarketingMessage.sendFeedback(context, this.messageId, event, errorMessage);
        }
    }

    public void handleDisplayed(Context context, String previousMessageId, boolean isDeepLink) {
        if (this.firstDisplay) {
            SmpDatabase db = SmpDatabase.getInstance(context);
            // With no database the method returns at once, so neither the clear alarm nor the
            // deep-link check is scheduled for this display.
            if (db == null) {
                g_2.i("a", "Fail to handle display success. dbHandler null");
                return;
            }
            db.setMarketingState(this.messageId, MarketingState.DISPLAYED);
            // previousMessageId travels with the CONSUMED feedback for this message.
            MarketingFeedbackHelper.addFeedback(context, this.messageId, FeedbackEvent.CONSUMED, previousMessageId);
            String displayedId = this.messageId;
            long displayedTime = System.currentTimeMillis();
            // store the display time under the "mdt" column
            synchronized (db) {
                // The write holds the database object's monitor while it runs.
                db.updateCardValue(displayedTime, "mdt", displayedId);
            }
            // The database is closed here, so the deep-link branch below opens its own instance
            // through getInstance.
            db.close();
        }
        long clearTime = this.clearTime;
        String clearId = this.messageId;
        // Only a negative time is rejected: clearTime -1 logs and schedules nothing, while 0 or
        // any larger value schedules CLEAR.
        if (clearTime < 0L) {
            g_2.i("a", "Fail to set clear alarm. Invalid clearTime : " + clearTime);
        } else {
            DimensionUtils.scheduleTask(context, new MarketingTask(STask.MarketingAction.CLEAR, null, clearId), clearTime, DEFAULT_FLAG);
        }
        if (isDeepLink) {
            String checkId = this.messageId;
            // Both the app's target SDK and the running device must be API 31 or higher; otherwise
            // no check task is scheduled.
            if (CommonUtils2.getTargetSdkVersion(context) >= 31 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                SmpDatabase db = SmpDatabase.getInstance(context);
                if (db == null) {
                    g_2.j("a", checkId, "db open fail");
                } else if (db.isLandingRedirected(checkId)) {
                    g_2.A("a", checkId, "landing is redirected. skip to set check notification cleared alarm");
                    db.close();
                } else {
                    db.close();
                    // The fire time is computed here as now plus checkNotificationClearedDelay in
                    // milliseconds, rather than taken from a field like clearTime.
                    DimensionUtils.scheduleTask(context, new MarketingTask(STask.MarketingAction.CHECK_NOTIFICATION_CLEARED, null, checkId),
                            System.currentTimeMillis() + CacheConstants.checkNotificationClearedDelay, DEFAULT_FLAG);
                }
            }
        }
    }

    public void sendBasicAction(Context context) {
        // The bundle returned for the "marketing_sub_action"/"display" arguments gets
        // is_first_display added before it is handed to the task.
        Bundle data = e_2.f("marketing_sub_action", "display");
        data.putBoolean("is_first_display", this.firstDisplay);
        // Scheduled thirtyDaysAlt milliseconds after the current time.
        DimensionUtils.scheduleTask(context, new MarketingTask(STask.MarketingAction.BASIC, data, this.messageId), System.currentTimeMillis() + CacheConstants.thirtyDaysAlt, DEFAULT_FLAG);
    }
}
