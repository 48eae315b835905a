/*
 * Drives number sync's failure flow under Robolectric. Each test builds a failure model with an
 * error ID and code and hands it to NumberSyncUtil.gotoFailedScreenFragment from a plain activity.
 * It then replays the captured intent into HMSecondFragmentActivity to host the page. The first
 * test checks which message and buttons the page lays out for one error ID. The second taps Retry,
 * hosts the page that Retry starts in the same way, and answers the dialog that page raises.
 * Idling the main looper after each setup and tap lets posted fragment transactions and click work
 * finish before any assertion reads the views.
 */
package com.samsung.android.waterplugin.numbersync.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity;
import com.samsung.android.waterplugin.numbersync.NumberSyncUtil;
import com.samsung.android.numbersync.common.FNNumberSyncFailedApiDataModel;
import host.AppTestRunner;
import host.Taps;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Number sync's failure page shows the server's error, with the buttons that error allows; its
 * Retry reopens the mobile plan's watch list, which, on mobile data, first asks to use it.
 */
@RunWith(AppTestRunner.class)
public class FailedScreenFragmentTest {

    @Test
    public void anUnpairableWatchLeavesOnlyCancel() {
        Application app = RuntimeEnvironment.getApplication();
        // A bare activity serves only as the launching context, so the page's start intent can be
        // read back from its shadow.
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FNNumberSyncFailedApiDataModel failure = new FNNumberSyncFailedApiDataModel();
        // The page's text and its button layout are chosen from this pair of values, as the
        // assertions below check.
        failure.setErrorID("SVC1091");
        failure.setErrorCode("400");

        NumberSyncUtil.gotoFailedScreenFragment(from, failure);
        // gotoFailedScreenFragment starts an activity rather than showing the page in place. The
        // intent is therefore taken from the launcher's shadow and replayed into a real host.
        Intent opened = shadowOf(from).getNextStartedActivity();
        FragmentActivity page = Robolectric.buildActivity(HMSecondFragmentActivity.class, opened).setup().get();
        // Lets the host's pending fragment transaction run, so the page's views exist before
        // findViewById.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.error_text_unable_to_pair), ((TextView) page.findViewById(R.id.error_message_text_view)).getText().toString());
        // Retry and the regular Cancel are both hidden for this error, leaving the left-aligned
        // Cancel as the only way out.
        assertEquals(View.GONE, page.findViewById(R.id.button_retry).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.buttonCancel).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.buttonCancelLeftAligned).getVisibility());
    }

    /** Taps a shown, enabled view of some size with a word, as a user does. */
    private static void tap(TextView v) {
        // Fails the test rather than clicking a view a user could not reach: one that is hidden,
        // disabled, never laid out (zero width or height) or without a label.
        assertTrue(v.isShown() && v.isEnabled() && v.getWidth() > 0 && v.getHeight() > 0 && v.getText().length() > 0);
        v.performClick();
        // Runs whatever the click posted to the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void retryReopensTheMobilePlanListWhichAsksBeforeUsingMobileData() {
        // the phone is on mobile data, without Wi-Fi (Robolectric's network as it starts)
        Application app = RuntimeEnvironment.getApplication();
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FNNumberSyncFailedApiDataModel failure = new FNNumberSyncFailedApiDataModel();
        failure.setErrorID("SVC1049");
        failure.setErrorCode("400");
        // Names the page the failure came from; Retry reopens that page.
        failure.setFragmentFrom("com.samsung.android.gearoplugin.activity.numbersync.fragment.MobilePlanSyncedWatchListFragment");
        NumberSyncUtil.gotoFailedScreenFragment(from, failure);
        FragmentActivity page = Robolectric.buildActivity(HMSecondFragmentActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Taps.layOut gives the views real sizes, which the tap helper requires to be greater than
        // zero.
        Taps.layOut(page.getWindow().getDecorView());

        tap(page.findViewById(R.id.button_retry));
        // Retry starts another activity instead of swapping fragments. Its intent is hosted in a
        // fresh HMSecondFragmentActivity so the reopened list can run and raise its prompt.
        Robolectric.buildActivity(HMSecondFragmentActivity.class, shadowOf(page).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // The newest dialog Robolectric has seen is the mobile-data prompt raised by the reopened
        // list.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Taps.layOut(dialog.getWindow().getDecorView());
        TextView title = dialog.findViewById(R.id.popup_title_textview);
        assertEquals(app.getString(R.string.connect_via_mobile_networks_header), title.getText().toString());
        assertTrue(title.isShown());
        // its question and the label of its check box show
        assertNotNull(Taps.word(dialog.getWindow().getDecorView(), app.getString(R.string.connect_via_mobile_networks)));
        assertNotNull(Taps.word(dialog.getWindow().getDecorView(), app.getString(R.string.do_not_ask_again)));
        // Confirming dismisses the prompt and stores consent under canUseMobileNetworks. The check
        // below reads that key with false as its default, so a missing entry fails the test.
        tap(dialog.findViewById(R.id.ok_btn));
        assertFalse(dialog.isShowing());
        assertTrue(app.getSharedPreferences("backupSCloudSettings", Context.MODE_PRIVATE).getBoolean("canUseMobileNetworks", false));
    }
}
