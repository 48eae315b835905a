package com.samsung.android.sdk.smp.marketing;

import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.I;
import com.google.android.gms.maps.internal.g_2;
import com.samsung.android.sdk.smp.common.constants.CacheConstants;
import com.samsung.android.sdk.smp.common.constants.FeedbackEvent;
import com.samsung.android.sdk.smp.common.constants.MarketingState;
import com.samsung.android.sdk.smp.common.database.SmpDatabase;
import com.samsung.android.sdk.smp.common.sharedvariable.SharedVariables;
import com.samsung.android.sdk.smp.display.DisplayController;
import com.samsung.android.sdk.smp.task.MarketingTask;
import com.samsung.android.sdk.smp.task.STask;
import com.sec.ims.extensions.DimensionUtils;

import java.io.File;

import org.json.JSONObject;

/**
 * One marketing card (mid): the fields its userdata gives (ConverterUtil.parseUserData), its state
 * in the card table and its feedback. NotificationMarketing and PopupTemplate add the fields of
 * their display type.
 */
public abstract class MarketingMessage {
    public final String messageId;
    /** The card's userdata as received. */
    public final String rawData;
    /** The card's msgtype ("test" for test campaigns). */
    public final String campaignType;
    /** The card's display (notification) id. */
    public final int notificationId;
    /** "1" notification, "2" popup; DisplayController.getController takes it. */
    public String displayType;
    /** The display type's own object of the userdata ("f"/"e" or "pop" and its options). */
    public JSONObject externalServiceVersion;
    public MarketingResource resource;
    /** "local" when start and end are the device's wall-clock times. */
    public String sourceType;
    public long startTime;
    public long endTime;
    public long expirationTime;
    public int randomValue;
    /** 1 when a popup may only show while the screen is on. */
    public int popupState;

    public MarketingMessage(String messageId, String rawData, String campaignType, int notificationId) {
        this.messageId = messageId;
        this.rawData = rawData;
        this.campaignType = campaignType;
        this.notificationId = notificationId;
    }

    /** Whether the message may be displayed now. */
    public abstract boolean isReady(Context context);

    /** The message has an id and a display type this device shows. */
    public boolean isValid(Context context) {
        return !TextUtils.isEmpty(this.messageId) && isSupported(context);
    }

    public boolean isSupported(Context context) {
        return DisplayController.getController(this.displayType) != null;
    }

    /** The message's deadline has not passed. */
    public boolean isDisplayable(Context context) {
        return getDeadline() > System.currentTimeMillis();
    }

    /**
     * Inside the message's time window (start to end, outside the excluded and inside the allowed
     * period of the day); force skips the check.
     */
    public boolean checkDisplayCondition(Context context, boolean force) {
        if (force || this.resource == null) {
            return true;
        }
        long now = System.currentTimeMillis();
        MarketingResource res = this.resource;
        boolean local = "local".equals(this.sourceType);
        long start = local ? com.google.firebase.b.d(res.startTime) : res.startTime;
        long end = local ? com.google.firebase.b.d(res.endTime) : res.endTime;
        // An end time of 0 means none was set.
        if (now < start || (res.endTime != 0 && now > end)) {
            g_2.A("m", this.messageId, "out of display time");
            return false;
        }
        return !com.google.firebase.b.K(res.excludedPeriodStart, res.excludedPeriodEnd, now)
                && com.google.firebase.b.K(com.google.firebase.b.e(res.allowedPeriodStart),
                        com.google.firebase.b.e(res.allowedPeriodEnd), now);
    }

    /** The message's resource files are downloaded (its resource folder exists). */
    public boolean isResourceReady(Context context, MarketingResource resource) {
        return resource != null && new File(I.r(context, this.messageId)).isDirectory();
    }

    /** A popupState of 1 lets the popup show only while the screen is on. */
    public boolean checkPopupState(Context context, int popupState) {
        if (popupState != 1) {
            return true;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager == null || powerManager.isInteractive();
    }

    /** The expiration time (refreshExpiry sets it). */
    public long getDeadline() {
        return this.expirationTime;
    }

    /** Sets the expiration time to sevenDays after the later of the received and start times and stores it. */
    public void refreshExpiry(Context context) {
        SmpDatabase db = SmpDatabase.getInstance(context);
        if (db == null) {
            return;
        }
        try {
            long receivedTime = db.queryCardLong("mrt", this.messageId);
            this.expirationTime = Math.max(receivedTime, this.startTime) + CacheConstants.sevenDays;
            db.updateCardValue(this.expirationTime, "expdt", this.messageId);
        } finally {
            db.close();
        }
    }

    /** Takes the displayed message off the screen. */
    public void clear(Context context) {
        DisplayController controller = DisplayController.getController(this.displayType);
        if (controller != null && this.notificationId > 0) {
            controller.cancelNotification(context, this.notificationId);
        }
    }

    /** The deadline has passed: the message is cleared. */
    public void expire(Context context) {
        g_2.A("m", this.messageId, "expire");
        clear(context);
    }

    /** Removes the mid from the running real-time marketings. */
    public void stopRunning(Context context) {
        SharedVariables sharedVariables = SharedVariables.getInstance(context);
        synchronized (sharedVariables) {
            sharedVariables.removeRunning(this.messageId);
        }
    }

    /** Starts the delivery (status request, resource download, display) again. */
    public void requestStatus(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("marketing_sub_action", "deliver");
        DimensionUtils.executeTask(context, new MarketingTask(STask.MarketingAction.BASIC, bundle, this.messageId));
    }

    /** Displays the message again. */
    public void resumeDisplay(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("marketing_sub_action", "display");
        bundle.putBoolean("is_first_display", true);
        DimensionUtils.executeTask(context, new MarketingTask(STask.MarketingAction.BASIC, bundle, this.messageId));
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("mid", this.messageId);
        bundle.putString("marketingType", this.displayType);
        bundle.putInt("display_id", this.notificationId);
        return bundle;
    }

    public void sendFeedback(Context context, FeedbackEvent event, String detail) {
        sendFeedback(context, this.messageId, event, detail);
    }

    /** A failure: the card is marked FAILED and the feedback stored. */
    public static void sendFeedback(Context context, String mid, FeedbackEvent event, String detail) {
        SmpDatabase db = SmpDatabase.getInstance(context);
        if (db != null) {
            db.setMarketingState(mid, MarketingState.FAILED);
            db.close();
        }
        MarketingFeedbackHelper.addFeedback(context, mid, event, detail);
    }

    /** Whether the user has gone on to the message's landing (landingredirected). */
    public static void setActive(Context context, String mid, boolean active) {
        SmpDatabase db = SmpDatabase.getInstance(context);
        if (db == null) {
            g_2.j("m", mid, "fail to set active. db open fail");
            return;
        }
        synchronized (db) {
            db.updateCardValue(active, "landingredirected", mid);
        }
        db.close();
    }

    /**
     * cleared: the notification is gone, so its check is cancelled; else (after a reboot or update)
     * the check is set again.
     */
    public static void updateNotificationState(Context context, String mid, boolean cleared) {
        MarketingTask task = new MarketingTask(STask.MarketingAction.CHECK_NOTIFICATION_CLEARED, null, mid);
        if (cleared) {
            DimensionUtils.cancelTask(context, task);
        } else {
            DimensionUtils.scheduleTask(context, task,
                    System.currentTimeMillis() + CacheConstants.checkNotificationClearedDelay, 0);
        }
    }
}
