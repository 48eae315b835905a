/*
 * Each test builds an eSIM screen under Robolectric for a fixed watch id passed in the deviceid
 * extra, after setUp connects the companion-service client. Screens are reached in three ways:
 * built directly by class, hosted by class name in the generic second-level activity, or built
 * from the intent EsimActivityLauncher starts from a plain activity. Assertions read views by
 * resource id, the next started intent, the options menu and the system clipboard.
 */
package com.samsung.android.waterplugin.esim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity;
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextItem;
import com.samsung.android.waterplugin.esim.delta.china.MnoMobileNetworkActivity;
import com.samsung.android.waterplugin.esim.delta.china.MnoSubscriptionSelectActivity;
import com.samsung.android.waterplugin.esim.general.EsimActivityLauncher;
import com.samsung.android.waterplugin.esim.profilemanager.ProfileManageActivityConst;
import com.samsung.android.waterplugin.esim.subscription.qrcode.ActivationCodeActivity;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * eSIM screens: the China subscription choice offers online and QR-code activation, and online
 * opens the online activation; the activation code entry refuses a malformed code; the plan
 * details show the phone's model.
 */
@RunWith(AppTestRunner.class)
public class EsimScreensTest {
    /**
     * Watch id passed as deviceid; the online activation intent must carry it on unchanged.
     */
    private static final String WATCH = "watch-1";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chinaSubscriptionOffersBothActivationsAndOnlineOpensTheOnlineActivation() {
        // The "from" extra is "setting", the same value the plan-details tests pass to the
        // launcher.
        Activity screen = Robolectric.buildActivity(MnoSubscriptionSelectActivity.class,
                new Intent(app, MnoSubscriptionSelectActivity.class).putExtra("deviceid", WATCH).putExtra("from", "setting")).setup().get();

        // The card holding the activation choices must be visible before its rows are checked.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mno_sub_select_card_view).getVisibility());
        // The QR-code row's text is compared with the app's string resource, so a changed label
        // fails only if the row stops using that resource.
        assertEquals(app.getString(R.string.esim_use_qr_code), ((SettingDoubleTextItem) screen.findViewById(R.id.mno_sub_select_qr_code)).getTextString());
        // Clicking the open-app row is the online choice, and it starts the next activity from
        // this screen.
        screen.findViewById(R.id.mno_sub_select_open_app).performClick();

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(MnoMobileNetworkActivity.class.getName(), opened.getComponent().getClassName());
        // The watch id must be forwarded to the started activity unchanged.
        assertEquals(WATCH, opened.getStringExtra("deviceid"));
    }

    @Test
    public void activationCodeEntryRefusesAMalformedCode() {
        // ActivationCodeActivity is named in the "class" extra, so it runs inside the second-level
        // host, and deviceid is given to that host.
        Activity host = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                new Intent(app, HMSecondFragmentActivity.class).putExtra("class", ActivationCodeActivity.class.getName())
                        .putExtra("deviceid", WATCH)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText code = host.findViewById(R.id.activation_code_text);
        // The error view starts hidden, so its later visibility comes from the refusal.
        assertEquals(View.GONE, host.findViewById(R.id.invalid_code).getVisibility());

        // The entered text does not have the form of an activation code.
        code.setText("not a code");
        // The keyboard's next action submits the code; no button is pressed.
        code.onEditorAction(EditorInfo.IME_ACTION_NEXT);

        assertEquals(View.VISIBLE, host.findViewById(R.id.invalid_code).getVisibility());
        // A refused code also clears the field, leaving an empty entry.
        assertEquals("", code.getText().toString());
    }

    @Test
    public void planDetailsShowThePhonesModel() {
        // A plain Activity is the launching context, and its shadow records what the launcher
        // starts.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The profile id and STANDALONE mode choose which plan's details open; the target activity
        // is not named here, only replayed below.
        EsimActivityLauncher.INSTANCE.launchProfileInfoActivity(from, WATCH, "setting", "profile-1", ProfileManageActivityConst.Mode.STANDALONE);

        Intent opened = shadowOf(from).getNextStartedActivity();
        // The launched intent is built into the second-level host activity, so the launcher is
        // expected to target that host.
        Activity details = Robolectric.buildActivity(HMSecondFragmentActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The model row must show Build.MODEL as it is, whatever value the test environment gives
        // it.
        assertEquals(Build.MODEL, ((TextView) details.findViewById(R.id.phone_model_number)).getText().toString());
        assertEquals(View.VISIBLE, details.findViewById(R.id.profile_icon_img).getVisibility());
    }

    @Test
    public void planDetailsCopyInTheMenuPutsTheDetailsOnTheClipboard() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        EsimActivityLauncher.INSTANCE.launchProfileInfoActivity(from, WATCH, "setting", "profile-1", ProfileManageActivityConst.Mode.STANDALONE);
        Activity details = Robolectric.buildActivity(HMSecondFragmentActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The options menu is read from the shadow, so the activity must have created it during
        // setup.
        Menu menu = shadowOf(details).getOptionsMenu();
        // performIdentifierAction returns true only when an item with the copy id is found and its
        // action is handled.
        assertTrue(menu.performIdentifierAction(R.id.copy, 0));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the first clip item is read, and it need only contain the model, not equal it.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains(Build.MODEL));
    }
}
