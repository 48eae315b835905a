/*
 * Shows a popup as an activity. onCreate reads the "extra_popup" bundle and display extras,
 * validates them, sets the template layout and hands it to a PopupLayoutBinder. The binder calls
 * back into this activity through its three interfaces. pendingResult tracks whether a display
 * result is still owed: it starts equal to isFirstDisplay and is cleared by every user action,
 * feedback or release. If it is still set at onDestroy, a "no_action" result goes to SmpReceiver.
 * onShow records the current display id, and onDestroy resets it only while it still matches.
 */
package com.samsung.android.sdk.smp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TableRow;

import com.bumptech.glide.f_2;
import com.google.android.gms.maps.internal.g_2;
import com.samsung.android.sdk.smp.common.constants.FeedbackEvent;
import com.samsung.android.sdk.smp.common.exception.InternalException;
import com.samsung.android.sdk.smp.display.DisplayController;
import com.samsung.android.sdk.smp.display.LinkHandler;
import com.samsung.android.sdk.smp.display.PopupCallback;
import com.samsung.android.sdk.smp.display.PopupEventListener;
import com.samsung.android.sdk.smp.display.PopupLayoutBinder;

import java.util.ArrayList;

public class SmpPopupActivity extends Activity implements LinkHandler, PopupEventListener, PopupCallback {
    private static final String TAG = "SmpPopupActivity";
    public PopupLayoutBinder popupRenderer;
    public String messageId;
    /**
     * Comes from "extra_clear_time" and defaults to -1 when absent, a value onCreate rejects.
     */
    public long clearTime;
    /**
     * Comes from the bundle's "displayid" and defaults to -1; onCreate rejects 0 and below.
     */
    public int displayId;
    public boolean isFirstDisplay;
    public boolean pLink;
    /**
     * True while a first display still owes a result; it guards the extra broadcasts in
     * onBackPressed and onDestroy.
     */
    public boolean pendingResult;

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A clear request to the running activity finishes it, and onDestroy then sends
        // "no_action" if a result is still owed.
        if (intent != null && intent.getBooleanExtra("extra_clear", false)) {
            g_2.f(TAG, "the activity is started to clear popup");
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        g_2.f(TAG, "onCreate");

        // These early exits finish without feedback, because no message id has been read yet.
        if (getIntent() == null || getIntent().getExtras() == null) {
            g_2.i(TAG, "fail to display popup. intent null");

            finish();

            return;
        }

        if (getIntent().getBooleanExtra("extra_clear", false)) {
            g_2.f(TAG, "activity is started to clear popup");

            finish();

            return;
        }

        Bundle notiData = getIntent().getBundleExtra("extra_popup");

        if (notiData == null) {
            g_2.i(TAG, "fail to display popup. data not found");

            finish();

            return;
        }

        // Missing extras take defaults: isFirstDisplay becomes true and clearTime becomes -1.
        isFirstDisplay = getIntent().getBooleanExtra("extra_is_first_display", true);
        clearTime = getIntent().getLongExtra("extra_clear_time", -1);
        this.messageId = notiData.getString("mid");
        this.displayId = notiData.getInt("displayid", -1);
        int templateType = notiData.getInt("template_type");

        this.pLink = notiData.getBoolean("p_link", false);

        // A repeat display starts owing nothing, so neither back nor destroy broadcasts a result
        // for it.
        pendingResult = isFirstDisplay;

        g_2.f(TAG, "isFirstDisplay:" + isFirstDisplay + ", clearTime:" + clearTime + ", mid:" + this.messageId + ", displayId:" + this.displayId + ", templateType: " + templateType + ", isPLink:" + pLink);

        // Invalid values go through onFeedback, which reports only on a first display, clears
        // pendingResult and finishes. Example: a bundle without "displayid" gives -1, and the
        // popup is dropped.
        if (this.messageId == null || clearTime < 0 || this.displayId <= 0) {
            g_2.i(TAG, "fail to display popup. invalid params");

            onFeedback(FeedbackEvent.CLIENT_INTERNAL_ERROR, null);

            return;
        }

        // The binder is given this activity once for each callback interface, and it binds the
        // popup bundle into the pop_wrapper view.
        try {
            this.setContentView(DisplayController.getLayoutId(templateType));

            popupRenderer = new PopupLayoutBinder(templateType, this.messageId, this.getWindowManager(), this, this, this);
            popupRenderer.bindView(this.findViewById(R.id.pop_wrapper), notiData);
        } catch (InternalException.NotSupportedTypeException | InternalException.InvalidArgumentException e) {
            onFeedback(FeedbackEvent.CLIENT_INTERNAL_ERROR, null);
        } catch (InternalException.ImageDecodingException e1) {
            g_2.i(TAG, e1.toString());

            onFeedback(FeedbackEvent.CLIENT_INTERNAL_ERROR, "img_decode_fail");
        } catch (Exception e2) {
            g_2.i(TAG, e2.toString());

            onFeedback(FeedbackEvent.CLIENT_INTERNAL_ERROR, null);
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // The decor view's hit rect is compared with the event's coordinates. An event outside it
        // returns false and never reaches the popup's views.
        Rect pickupBounds = new Rect();
        View view = this.getWindow().getDecorView();
        view.getHitRect(pickupBounds);

        boolean touched = pickupBounds.contains((int) ev.getX(), (int) ev.getY());

        return !touched ? false : super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onBackPressed() {
        // Clearing the flag before the "2" broadcast means back sends the result at most once and
        // keeps onDestroy from also sending "no_action".
        if (pendingResult) {
            pendingResult = false;

            Intent resultIntent = DisplayController.createResultIntent(this, this.messageId, "2", displayId);

            sendBroadcast(resultIntent);
        }

        super.onBackPressed();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        PopupLayoutBinder binder = popupRenderer;

        if (binder != null) {
            // After a configuration change, the margin height is recomputed for the binder's
            // current layout type and applied to both margin rows at full width.
            int height = binder.computeMarginHeight(binder.layoutType);

            binder.topMargin.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, height));
            binder.bottomMargin.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, height));
        }
    }

    @Override
    public final void onDestroy() {
        g_2.f(TAG, "onDestroy");

        popupRenderer = null;

        // The flag is still set here only when a first-display popup closed without a user action,
        // feedback or release, such as after a clear request.
        if (pendingResult) {
            final String messageId = this.messageId;

            Intent intent = new Intent(this, SmpReceiver.class);
            intent.setAction("com.samsung.android.sdk.smp.HANDLE_DISPLAY_RESULT");
            intent.putExtra("display_result", "no_action");
            intent.putExtra("mid", messageId);

            sendBroadcast(intent);
        }

        Context ctx = getApplicationContext();

        // The shared id is reset to -1 only while it still names this popup, so a newer popup's id
        // is left in place.
        if (displayId == DisplayController.getCurrentDisplayId(ctx)) {
            DisplayController.setCurrentDisplayId(ctx, -1);
        }

        super.onDestroy();
    }

    @Override
    public final void onFeedback(FeedbackEvent feedbackEvent, String extra) {
        // Feedback is sent only for a first display, but the activity finishes in every case.
        if (isFirstDisplay) {
            DisplayController.sendFeedback(getApplicationContext(), messageId, feedbackEvent, extra);
        }

        pendingResult = false;

        finish();
    }

    @Override
    public final void onHide() {
        // onHide removes the dim behind the window and onShown adds it back, so dimming follows
        // whether the popup is visible.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public final void onLinkClick(ArrayList linkUris) {
        // The link intent carries the message id, the URIs and the pLink flag; no further result
        // is owed afterward.
        pendingResult = false;

        final Intent intent = DisplayController.createLinkIntent(this, messageId, linkUris, pLink);

        sendBroadcast(intent);

        finish();
    }

    @Override
    public final void onDismiss() {
        // Unlike onBackPressed, this sends the "2" result whether or not one was still owed.
        pendingResult = false;

        sendBroadcast(DisplayController.createResultIntent(this, messageId, "2", displayId));

        finish();
    }

    @Override
    public final void onRelease() {
        // The release goes to DisplayController with isFirstDisplay, and the flag is then cleared
        // so onDestroy adds nothing.
        DisplayController.handleRelease(getApplicationContext(), messageId, isFirstDisplay);

        pendingResult = false;

        finish();
    }

    @Override
    public final void onShow(Bundle data) {
        // This popup is recorded as current before it is reported displayed; onDestroy undoes the
        // recording only while the id still matches.
        DisplayController.setCurrentDisplayId(getApplicationContext(), displayId);
        DisplayController.handleDisplayed(getApplicationContext(), messageId, clearTime, isFirstDisplay);

        // The URIs and body text from the shown data go to f_2.d with the "popup" label; either is
        // null when its key is absent.
        String[] strUris = data.getStringArray("link_uris");
        CharSequence allLink = data.getCharSequence("body_text");

        f_2.d(getApplicationContext(), "popup", messageId, isFirstDisplay, null, allLink, strUris);
    }

    @Override
    public final void onShown() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
