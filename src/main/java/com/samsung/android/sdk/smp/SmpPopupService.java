/*
 * Shows the same popup as an overlay window from a foreground service rather than an activity.
 * onStartCommand either handles a clear request or reads the "extra_popup" bundle and extras. For
 * a popup, it promotes the service to the foreground on the given channel, inflates the template
 * into a PopupRootLayout and adds it to the WindowManager as an application overlay. The
 * PopupLayoutBinder calls back through this service's three interfaces, and each ending callback
 * calls stopSelf with the stored start id. onDestroy removes the view. Fields persist across start
 * requests on one instance, so a clear request acts on the popup shown last.
 */
package com.samsung.android.sdk.smp;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TableRow;

import com.bumptech.glide.f_2;
import com.google.android.gms.maps.internal.g_2;
import com.samsung.android.sdk.smp.common.constants.FeedbackEvent;
import com.samsung.android.sdk.smp.common.exception.InternalException;
import com.samsung.android.sdk.smp.common.preference.SmpPreferences;
import com.samsung.android.sdk.smp.common.util.CommonUtils2;
import com.samsung.android.sdk.smp.display.DisplayController;
import com.samsung.android.sdk.smp.display.LinkHandler;
import com.samsung.android.sdk.smp.display.PopupCallback;
import com.samsung.android.sdk.smp.display.PopupEventListener;
import com.samsung.android.sdk.smp.display.PopupLayoutBinder;

import java.util.ArrayList;

public class SmpPopupService extends Service implements LinkHandler, PopupEventListener, PopupCallback {
    private static final String TAG = "SmpPopupService";

    public PopupLayoutBinder popupRenderer;
    public WindowManager windowManager;
    /**
     * This is the PopupRootLayout returned by inflate. Its background is the dim layer that
     * onShown and onHide change.
     */
    public View popupView;
    public String messageId;
    public long clearTime;
    public int displayId;
    /**
     * The start id of the request that showed the popup. stopSelf(startId) stops the service only
     * when no later start request has arrived.
     */
    public int startId;
    public boolean isFirstDisplay;
    public boolean pLink;

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is not offered; the service is driven only by start requests.
        return null;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        PopupLayoutBinder binder = popupRenderer;

        // Margin rows are resized on configuration changes as in the activity, using the binder's
        // current layout type.
        if (binder != null) {
            int height = binder.computeMarginHeight(binder.layoutType);

            binder.topMargin.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, height));
            binder.bottomMargin.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, height));
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        g_2.f(TAG, "onCreate");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        g_2.f(TAG, "onDestroy");

        // Removing the overlay here, rather than in each callback, means every path that destroys
        // the service also takes the window down.
        popupRenderer = null;

        removePopupView();
    }

    @Override
    public final void onFeedback(FeedbackEvent feedbackEvent, String extra) {
        // Feedback is sent only for a first display; the service stops in every case with the
        // start id saved for the popup.
        if (isFirstDisplay) {
            DisplayController.sendFeedback(getApplicationContext(), messageId, feedbackEvent, extra);
        }

        stopSelf(startId);
    }

    @Override
    public final void onHide() {
        // The view is null when no popup is attached, as after removePopupView, and then nothing
        // changes.
        if (popupView != null) {
            popupView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public final void onLinkClick(ArrayList linkUris) {
        // The link intent carries the message id, the URIs and the pLink flag, and the service
        // then stops.
        final Intent intent = DisplayController.createLinkIntent(this, messageId, linkUris, pLink);

        sendBroadcast(intent);

        stopSelf(startId);
    }

    @Override
    public final void onDismiss() {
        // This always sends the "2" result; unlike the activity, the service keeps no flag for an
        // owed result.
        sendBroadcast(DisplayController.createResultIntent(this, messageId, "2", displayId));

        stopSelf(startId);
    }

    @Override
    public final void onRelease() {
        // DisplayController gets isFirstDisplay with the release, and the service then stops.
        DisplayController.handleRelease(getApplicationContext(), messageId, isFirstDisplay);

        stopSelf(startId);
    }

    @Override
    public final void onShow(Bundle data) {
        // The popup is recorded as current before it is reported displayed; removePopupView resets
        // the id only while it still matches.
        DisplayController.setCurrentDisplayId(getApplicationContext(), displayId);
        DisplayController.handleDisplayed(getApplicationContext(), messageId, clearTime, isFirstDisplay);

        String[] strUris = data.getStringArray("link_uris");
        CharSequence allLink = data.getCharSequence("body_text");

        f_2.d(getApplicationContext(), "popup", messageId, isFirstDisplay, null, allLink, strUris);
    }

    @Override
    public final void onShown() {
        if (popupView != null) {
            // An alpha of 99 out of 255 gives a partly see-through black layer behind the popup
            // content.
            popupView.setBackgroundColor(Color.argb(99, 0, 0, 0));
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        g_2.f(TAG, "onStartCommand");

        // These early exits use the parameter startId, because the field has not been set for this
        // request.
        if (intent == null || intent.getExtras() == null) {
            g_2.i(TAG, "fail to display popup. intent null");

            stopSelf(startId);

            return START_NOT_STICKY;
        }

        // Clear request: foreground first (when a channel is usable), then "no_action" for a first
        // display, then the view is removed.
        if (intent.getBooleanExtra("extra_clear", false)) {
            g_2.f(TAG, "service is started to clear popup");

            // Each channel check treats an IllegalPushChannelException as blocked. Example:
            // channel 2 blocked and channel 1 open selects channel 1; both missing leaves
            // channelId null.
            Context ctx = getApplicationContext();

            SmpPreferences preferences = SmpPreferences.obtain(getApplicationContext());

            String channelId = null;

            // Use the first channel that exists and is not blocked
            String firstChannelId = preferences.getChannel(2);
            boolean firstAvailable = false;

            if (firstChannelId != null) {
                try {
                    firstAvailable = !CommonUtils2.isChannelBlocked(ctx, firstChannelId);
                } catch (InternalException.IllegalPushChannelException e) {
                    firstAvailable = false;
                }
            }

            if (firstAvailable) {
                channelId = firstChannelId;
            } else {
                String secondChannelId = preferences.getChannel(1);
                boolean secondAvailable = false;

                if (secondChannelId != null) {
                    try {
                        secondAvailable = !CommonUtils2.isChannelBlocked(ctx, secondChannelId);
                    } catch (InternalException.IllegalPushChannelException e) {
                        secondAvailable = false;
                    }
                }

                if (secondAvailable) {
                    channelId = secondChannelId;
                } else {
                    g_2.i(TAG, "getAvailableNotiChannelId. notification channel is not available");
                }
            }

            // channelId can still be null here when neither channel is usable; then the service
            // does not go foreground, as a foreground notification needs a channel.
            if (channelId != null) {
                // This uses the same notification id as the display path, so startForeground
                // reuses one notification slot.
                startForeground(9000999, new Notification.Builder(ctx, channelId).build());
            }

            // messageId and isFirstDisplay hold what was left by the popup this instance showed
            // last. On a fresh instance they are null and false, so no "no_action" broadcast goes
            // out.
            String mid = this.messageId;

            if (isFirstDisplay) {
                Intent intentToResultReceiver = new Intent(this, SmpReceiver.class);
                intentToResultReceiver.setAction("com.samsung.android.sdk.smp.HANDLE_DISPLAY_RESULT");
                intentToResultReceiver.putExtra("display_result", "no_action");
                intentToResultReceiver.putExtra("mid", mid);

                sendBroadcast(intentToResultReceiver);
            }

            removePopupView();

            // The parameter startId belongs to this clear request, which is the newest start, so
            // the service can stop.
            stopSelf(startId);

            return START_NOT_STICKY;
        }

        Bundle notiData = intent.getBundleExtra("extra_popup");

        if (notiData == null) {
            g_2.i(TAG, "fail to display popup. data not found");

            stopSelf(startId);

            return START_NOT_STICKY;
        }

        // The start id is stored only after the bundle is found, so ending callbacks stop with the
        // id of the request that showed this popup.
        this.startId = startId;
        isFirstDisplay = intent.getBooleanExtra("extra_is_first_display", true);
        clearTime = intent.getLongExtra("extra_clear_time", -1);
        messageId = notiData.getString("mid");
        displayId = notiData.getInt("displayid", -1);

        final String channelId = intent.getStringExtra("extra_channel_id");
        final int templateType = notiData.getInt("template_type");

        pLink = notiData.getBoolean("p_link", false);

        g_2.f(TAG, "startId:" + startId + ", isFirstDisplay:" + isFirstDisplay + ", clearTime:" + clearTime + ", mid:" + messageId + ", displayId:" + displayId + ", channelId:" + channelId + ", templateType: " + templateType + ", isPLink:" + pLink);

        // The service also requires "extra_channel_id", because startForeground below needs a
        // channel. An invalid value goes to onFeedback, which stops the service with the start id
        // stored above.
        if (messageId == null || clearTime < 0 || displayId <= 0 || channelId == null) {
            g_2.i(TAG, "fail to display popup. invalid params");

            onFeedback(FeedbackEvent.CLIENT_INTERNAL_ERROR, null);

            return START_NOT_STICKY;
        }

        try {
            final Context ctx = getApplicationContext();

            // The service goes foreground before the overlay is built; any exception from here on
            // reaches the catch blocks and ends in feedback.
            startForeground(9000999, new Notification.Builder(ctx, channelId).build());

            windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

            // With a non-null root, inflate attaches the layout to that root and returns the root
            // itself.
            this.popupView = layoutInflater.inflate(DisplayController.getLayoutId(templateType), new PopupRootLayout(this, this));

            // The binder is given this service once for each callback interface, and it binds the
            // popup bundle into the inflated view.
            popupRenderer = new PopupLayoutBinder(templateType, messageId, windowManager, this, this, this);
            popupRenderer.bindView(popupView, notiData);

            // This builds a full-screen overlay window with a translucent format.
            // FLAG_WATCH_OUTSIDE_TOUCH lets the window receive ACTION_OUTSIDE for touches beyond
            // it.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, PixelFormat.TRANSPARENT);
            params.gravity = Gravity.CENTER;

            windowManager.addView(popupView, params);
        } catch (InternalException.NotSupportedTypeException | InternalException.InvalidArgumentException e) {
            onFeedback(FeedbackEvent.CLIENT_INTERNAL_ERROR, null);
        } catch (InternalException.ImageDecodingException e1) {
            g_2.i(TAG, e1.toString());

            onFeedback(FeedbackEvent.CLIENT_INTERNAL_ERROR, "img_decode_fail");
        } catch (Exception e2) {
            g_2.i(TAG, e2.toString());

            onFeedback(FeedbackEvent.CLIENT_INTERNAL_ERROR, null);
        }

        return START_NOT_STICKY;
    }

    /**
     * This method resets the current display id only while it names this popup. It removes the
     * view only while the view has a parent, meaning it is attached. It then clears both
     * references, so a second call only repeats the display id check.
     */
    public final void removePopupView() {
        final Context ctx = getApplicationContext();

        if (displayId == DisplayController.getCurrentDisplayId(ctx)) {
            DisplayController.setCurrentDisplayId(ctx, -1);
        }

        if (windowManager != null && popupView != null && popupView.getParent() != null) {
            windowManager.removeView(popupView);
        }

        windowManager = null;
        popupView = null;
    }
}
