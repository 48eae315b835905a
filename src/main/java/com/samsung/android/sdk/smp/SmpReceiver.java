/*
 * Handles the SDK's broadcast intents by dispatching on the action: scheduled task alarms, taps on
 * a marketing notification or its buttons, notification dismissal, results of a display attempt,
 * and device boot. Click handling tries up to five "click_link<i>" bundles in order. It records
 * feedback for the first link that is ignored or handled, or a failure when none succeeds. Display
 * results change the message's active state, send feedback, or retry the display within a
 * per-message limit kept in SmpDatabase. Deferred work is queued as CommonTask objects through
 * DimensionUtils.enqueueTask.
 */
package com.samsung.android.sdk.smp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.maps.internal.g_2;
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder;
import com.samsung.android.sdk.smp.common.constants.FeedbackEvent;
import com.samsung.android.sdk.smp.common.database.SmpDatabase;
import com.samsung.android.sdk.smp.display.DisplayController;
import com.samsung.android.sdk.smp.display.MarketingDisplayAction;
import com.samsung.android.sdk.smp.interfaceimpl.ActionHandler;
import com.samsung.android.sdk.smp.marketing.ClickAction;
import com.samsung.android.sdk.smp.marketing.MarketingFeedbackHelper;
import com.samsung.android.sdk.smp.marketing.MarketingMessage;
import com.samsung.android.sdk.smp.task.MarketingTask;
import com.samsung.android.sdk.smp.task.STask;
import com.samsung.android.sdk.smp.task.CommonTask;
import com.sec.ims.extensions.DimensionUtils;

public class SmpReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (context == null) {
            g_2.i("SmpReceiver", "context is null");
        } else if (intent == null) {
            g_2.i("SmpReceiver", "intent is null");
        } else {
            g_2.z("SmpReceiver", "onReceive");
            // A task alarm carries a serialised CommonTask in its extras. A marketing task is
            // first passed to AppResourcesHolder.runTask with its bundle and marketing id; then
            // every parsed task is enqueued.
            if ("com.samsung.android.sdk.smp.TASK_ALARM".equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    CommonTask commonTask = CommonTask.parseBundle(extras);
                    if (commonTask instanceof MarketingTask) {
                        MarketingTask marketingTask = (MarketingTask) commonTask;
                        AppResourcesHolder.runTask(context, (Bundle) commonTask.bundle, marketingTask.marketingId, false);
                    }
                    DimensionUtils.enqueueTask(context, commonTask);
                }
            } else if ("com.samsung.android.sdk.smp.MARKETING_CLICK".equals(intent.getAction())) {
                String mid = intent.getStringExtra("mid");
                if (!TextUtils.isEmpty(mid)) {
                    // The message is marked active before any link is tried, so it stays active
                    // even when every link fails.
                    boolean pLink = intent.getBooleanExtra("p_link", false);
                    MarketingMessage.setActive(context, mid, true);
                    // Only click_link0 to click_link4 are tried, stopping at the first gap. For
                    // example, if click_link0 fails and click_link1 succeeds, the feedback is
                    // CLICKED with click_link1's type.
                    for (int i = 0; i < 5; i++) {
                        Bundle linkBundle = intent.getBundleExtra("click_link" + i);
                        if (linkBundle == null) {
                            break;
                        }
                        ClickAction clickAction = ClickAction.fromBundle(linkBundle);
                        // An "ignore" action ends processing at once with IGNORED feedback, and
                        // later links are not tried.
                        if ("ignore".equals(clickAction.type)) {
                            MarketingFeedbackHelper.addFeedback(context, mid, FeedbackEvent.IGNORED, null);
                            return;
                        }
                        if (ActionHandler.handleClickAction(context, mid, clickAction, false, pLink)) {
                            MarketingFeedbackHelper.addFeedback(context, mid, FeedbackEvent.CLICKED, clickAction.type);
                            return;
                        }
                    }
                    // Reached when there is no link or no link could be handled; it still counts
                    // as a click but with a failure detail.
                    MarketingFeedbackHelper.addFeedback(context, mid, FeedbackEvent.CLICKED, "fail_to_connect_target");
                    return;
                }
                g_2.i("a", "fail to handle click event. mid null");
            } else if ("com.samsung.android.sdk.smp.MARKETING_BUTTON_1_CLICK".equals(intent.getAction()) || "com.samsung.android.sdk.smp.MARKETING_BUTTON_2_CLICK".equals(intent.getAction()) || "com.samsung.android.sdk.smp.MARKETING_BUTTON_3_CLICK".equals(intent.getAction())) {
                String mid = intent.getStringExtra("mid");
                if (!TextUtils.isEmpty(mid)) {
                    boolean pLink = intent.getBooleanExtra("p_link", false);
                    FeedbackEvent feedbackEvent = FeedbackEvent.fromInt(intent.getIntExtra("feedback_event", 0));
                    for (int i = 0; i < 5; i++) {
                        Bundle linkBundle = intent.getBundleExtra("click_link" + i);
                        if (linkBundle == null) {
                            break;
                        }
                        ClickAction clickAction = ClickAction.fromBundle(linkBundle);
                        if ("ignore".equals(clickAction.type)) {
                            MarketingFeedbackHelper.addFeedback(context, mid, FeedbackEvent.IGNORED, null);
                            return;
                        }
                        if (ActionHandler.handleClickAction(context, mid, clickAction, true, pLink)) {
                            MarketingFeedbackHelper.addFeedback(context, mid, feedbackEvent, clickAction.type);
                            return;
                        }
                    }
                    MarketingFeedbackHelper.addFeedback(context, mid, feedbackEvent, "fail_to_connect_target");
                    return;
                }
                g_2.i("a", "fail to handle click event. mid null");
            } else if ("com.samsung.android.sdk.smp.MARKETING_CLEAR".equals(intent.getAction())) {
                String mid = intent.getStringExtra("mid");
                if (TextUtils.isEmpty(mid)) {
                    g_2.i("a", "fail to handle clear. mid null");
                    return;
                }
                String marketingType = intent.getStringExtra("marketingType");
                int displayId = intent.getIntExtra("display_id", -1);
                g_2.A("a", mid, unnamed.StringFormatter.format(displayId, "onClear. type:", marketingType, ", displayId : "));
                DisplayController controller = DisplayController.getController(marketingType);
                // The notification is cancelled only when a controller exists for the type and
                // display_id is positive. Either way, the message is made inactive and reported as
                // IGNORED.
                if (!(controller == null || displayId <= 0)) {
                    controller.cancelNotification(context, displayId);
                }
                MarketingMessage.setActive(context, mid, false);
                MarketingFeedbackHelper.addFeedback(context, mid, FeedbackEvent.IGNORED, null);
            } else if ("com.samsung.android.sdk.smp.HANDLE_DISPLAY_RESULT".equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                if (extras == null) {
                    g_2.i("a", "fail to handle display result. data null");
                    return;
                }
                // A missing result defaults to "", which matches no case, so the intent is then
                // ignored.
                String displayResult = extras.getString("display_result", "");
                boolean isFirstDisplay = extras.getBoolean("is_first_display");
                String mid = extras.getString("mid");
                if (TextUtils.isEmpty(mid)) {
                    g_2.i("a", "fail to handle display result. mid null");
                    return;
                }
                // c starts at 65535, the char form of -1, meaning an unknown result; each known
                // result sets it to 0–3 for the branches below.
                char c = 65535;
                switch (displayResult) {
                    case "success":
                        c = 0;
                        break;
                    case "fail_but_retry":
                        c = 1;
                        break;
                    case "fail":
                        c = 2;
                        break;
                    case "no_action":
                        c = 3;
                        break;
                    default:
                        break;
                }
                if (c == 0) {
                    // On success, MarketingDisplayAction receives the clear_time extra, or -1 when
                    // it is absent, and handles the displayed message.
                    new MarketingDisplayAction(extras.getLong("clear_time", -1), mid, isFirstDisplay).handleDisplayed(context, null, false);
                } else if (c != 1) {
                    if (c == 2) {
                        // A plain failure sends feedback only when fromInt returns a non-null
                        // event for the "feedback_event" extra.
                        FeedbackEvent feedbackEvent = FeedbackEvent.fromInt(extras.getInt("feedback_event", -1));
                        if (feedbackEvent != null) {
                            new MarketingDisplayAction(mid, isFirstDisplay).sendFeedback(context, feedbackEvent, extras.getString("feedback_detail"));
                        }
                    } else if (c == 3) {
                        MarketingMessage.setActive(context, mid, false);
                        MarketingFeedbackHelper.addFeedback(context, mid, FeedbackEvent.NONE_REACTION, null);
                    }
                } else {
                    // fail_but_retry reads the per-message fail count and stores it plus one. The
                    // display is re-sent only while the count read before the increment is below
                    // 5.
                    MarketingDisplayAction displayAction = new MarketingDisplayAction(mid, isFirstDisplay);
                    SmpDatabase database = SmpDatabase.getInstance(context);
                    if (database == null) {
                        g_2.j("a", mid, "fail to retry display. db open fail");
                        return;
                    }
                    boolean overRetryCount;
                    try {
                        int retryCount = database.getFailCount(mid);
                        database.setFailCount(retryCount + 1, mid);
                        // the retry count is stored before it is checked against the limit
                        overRetryCount = retryCount >= 5;
                        // Counts read as 0 through 4 allow five retries. On the sixth failure the
                        // read value is 5, no retry is sent, and a first display reports
                        // CONSUME_FAIL with detail C1009.
                        if (overRetryCount) {
                            g_2.S("a", mid, "fail to retry display. over retry count");
                            if (isFirstDisplay) {
                                MarketingMessage.sendFeedback(context, mid, FeedbackEvent.CONSUME_FAIL, "C1009");
                            }
                        }
                    } finally {
                        // Closing in finally releases the database even if a count read or write
                        // throws; the retry is sent only after the database is closed.
                        database.close();
                    }
                    if (!overRetryCount) {
                        displayAction.sendBasicAction(context);
                    }
                }
            } else if ("android.intent.action.BOOT_COMPLETED".equals(intent.getAction())) {
                g_2.y("a", "boot completed");
                // Boot handling is deferred to a queued task that carries no extra data.
                DimensionUtils.enqueueTask(context, new CommonTask(STask.CommonAction.HANDLE_BOOT_COMPLETED_EVENT, null));
            }
        }
    }
}
