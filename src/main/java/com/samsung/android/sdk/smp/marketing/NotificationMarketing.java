/*
 * Holds the content of a notification-style marketing message and adapts the base message
 * lifecycle to it. The readiness and display checks add resource availability, and for display
 * they also require that the notification with notificationId is not already showing. clear
 * records feedback for a message that reached the displayed state, then hands off to the base
 * clear. toBundle flattens the message, its click actions and its buttons into a Bundle and caps
 * how many entries each list contributes.
 */
package com.samsung.android.sdk.smp.marketing;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.maps.internal.g_2;
import com.samsung.android.companionapps.alarm.model.LogHelper;
import com.samsung.android.sdk.smp.common.constants.FeedbackEvent;
import com.samsung.android.sdk.smp.common.constants.MarketingState;
import com.samsung.android.sdk.smp.common.constants.NotificationViewKeys;
import com.samsung.android.sdk.smp.common.database.SmpDatabase;
import com.samsung.android.sdk.smp.common.util.CommonUtils2;

import unnamed.StringFormatter;

import java.util.ArrayList;

public final class NotificationMarketing extends MarketingMessage {
    public String ticker;
    public int notiType;
    public int eventType;
    public String contentTitle;
    public String contentText;
    public String subContentText;
    public String smallIcon;
    public String largeIcon;
    public String bigPicture;
    public String banner;
    public boolean notiBigIcon;
    /**
     * The flip path lists are final and start empty; toBundle writes a flip group's period and
     * animation only when that group's path list has entries.
     */
    public final ArrayList fFlipPaths = new ArrayList();
    public final ArrayList eFlipPaths = new ArrayList();
    public int fFlipPeriod;
    public int fFlipAnim;
    public int eFlipPeriod;
    public int eFlipAnim;
    /**
     * Both lists may be null; toBundle skips a null list.
     */
    public ArrayList clickActions;
    public ArrayList notiButtons;

    public NotificationMarketing(String key, String mid, String appId, int imp) {
        super(key, mid, appId, imp);
    }

    @Override
    public final boolean isReady(Context ctx) {
        // Passes false to checkDisplayCondition. The checks short-circuit, so resource readiness
        // is queried only after the first two pass.
        return isValid(ctx) && checkDisplayCondition(ctx, false) && isResourceReady(ctx, this.resource);
    }

    @Override
    public final boolean isDisplayable(Context ctx) {
        // Refuses display while a notification with the same notificationId is visible, so a
        // message already on screen is not shown again.
        return super.isDisplayable(ctx) && isResourceReady(ctx, this.resource) && !CommonUtils2.isNotificationVisible(ctx, notificationId);
    }

    @Override
    public final void clear(Context ctx) {
        SmpDatabase db = SmpDatabase.getInstance(ctx);
        // Without a database nothing is cleared, not even the base state.
        if (db == null) {
            g_2.i("NotificationManager", "fail to clear. db open fail");
            return;
        }
        // Feedback is generated only for a message whose stored state is DISPLAYED; messages in
        // other states go straight to the base clear.
        if (MarketingState.DISPLAYED.equals(db.getMarketingState(this.messageId))) {
            // Both the app's target SDK and the device must be at API 31 or higher. In that case a
            // still-visible notification yields NONE_REACTION, and a gone one that was not
            // redirected to a landing page yields CLICKED. A gone, redirected one yields no
            // feedback here. Below that level, NONE_REACTION is always recorded.
            if (CommonUtils2.getTargetSdkVersion(ctx) >= 31 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                boolean isStartedActivity = CommonUtils2.isNotificationVisible(ctx, notificationId);
                g_2.A("NotificationManager", this.messageId, LogHelper.INSTANCE.concatMixedBooleans("clearDisplayedMarketing. visible to user:", ", isRedirected:", isStartedActivity, db.isLandingRedirected(this.messageId)));
                if (isStartedActivity) {
                    MarketingFeedbackHelper.addFeedback(ctx, this.messageId, FeedbackEvent.NONE_REACTION, null);
                } else if (!db.isLandingRedirected(this.messageId)) {
                    MarketingFeedbackHelper.addFeedback(ctx, this.messageId, FeedbackEvent.CLICKED, null);
                }
            } else {
                g_2.A("NotificationManager", this.messageId, "clearDisplayedMarketing. generate none_reaction feedback");
                MarketingFeedbackHelper.addFeedback(ctx, this.messageId, FeedbackEvent.NONE_REACTION, null);
            }
        }
        // The base clear runs while db is still open; the connection is closed only afterwards.
        super.clear(ctx);
        db.close();
    }

    @Override
    public final Bundle toBundle() {
        Bundle bundle = super.toBundle();
        bundle.putString("ticker", this.ticker);
        bundle.putInt("f_type", this.notiType);
        bundle.putInt("e_type", this.eventType);
        bundle.putString("content_title", this.contentTitle);
        bundle.putString("content_text", this.contentText);
        bundle.putString("sub_content_text", this.subContentText);
        bundle.putString("small_icon", this.smallIcon);
        bundle.putString("large_icon", this.largeIcon);
        bundle.putString("big_picture", this.bigPicture);
        bundle.putString("banner", this.banner);
        bundle.putBoolean("noti_big_icon", this.notiBigIcon);
        if (!this.fFlipPaths.isEmpty()) {
            bundle.putStringArrayList("f_flip_path", this.fFlipPaths);
            bundle.putInt("f_flip_period", this.fFlipPeriod);
            bundle.putInt("f_flip_anim", this.fFlipAnim);
        }
        if (!this.eFlipPaths.isEmpty()) {
            bundle.putStringArrayList("e_flip_path", this.eFlipPaths);
            bundle.putInt("e_flip_period", this.eFlipPeriod);
            bundle.putInt("e_flip_anim", this.eFlipAnim);
        }
        if (this.clickActions != null) {
            ArrayList mids = new ArrayList();
            // At most five click actions are written, under indexed click_link keys. link_uris
            // lists the non-empty targets of those same five actions in order and is left out when
            // none has a target.
            for (int i = 0; i < 5 && i < this.clickActions.size(); i++) {
                ClickAction action = (ClickAction) this.clickActions.get(i);
                bundle.putBundle(StringFormatter.indexed(i, "click_link"), action.toBundle());
                String target = action.getTarget();
                if (!TextUtils.isEmpty(target)) {
                    mids.add(target);
                }
            }
            if (!mids.isEmpty()) {
                bundle.putStringArray("link_uris", (String[]) mids.toArray(new String[0]));
            }
        }
        if (this.notiButtons != null) {
            ArrayList mids2 = new ArrayList();
            // Up to three buttons become noti_button0 to noti_button2, each holding its title and
            // at most five of its actions.
            for (int i = 0; i < 3 && i < this.notiButtons.size(); i++) {
                MarketingButton button = (MarketingButton) this.notiButtons.get(i);
                String key = "noti_button" + i;
                Bundle btnBundle = new Bundle();
                btnBundle.putString("title", button.title);
                for (int j = 0; j < 5 && j < button.actions.size(); j++) {
                    ClickAction action = (ClickAction) button.actions.get(j);
                    btnBundle.putBundle(StringFormatter.indexed(j, "click_link"), action.toBundle());
                }
                bundle.putBundle(key, btnBundle);
                for (int j = 0; j < button.actions.size(); j++) {
                    String mid2 = ((ClickAction) button.actions.get(j)).getTarget();
                    if (!TextUtils.isEmpty(mid2)) {
                        mids2.add(mid2);
                    }
                }
            }
        }
        return bundle;
    }

    @Override
    public final boolean isSupported(Context ctx) {
        // Also requires the notiType and eventType pair to be a valid display type for the given
        // context.
        return super.isSupported(ctx) && NotificationViewKeys.isValidDisplayType(ctx, this.notiType, this.eventType);
    }
}
