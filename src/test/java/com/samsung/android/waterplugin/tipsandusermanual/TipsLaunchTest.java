/*
 * Checks the tips and user manual flows under Robolectric by calling the action helper from a
 * plain activity, catching the intent it starts, and building the tips activity from that intent.
 * Tests then read the list rows in the fragment container, tap a row, and check the intent the
 * tips screen starts, which names the tutorials fragment and the tip's position. One test goes on
 * into the opened tip page and taps its Settings button. Another first feeds a capability exchange
 * message so the service knows a watch's model and UI version before the health category opens.
 * The resource test checks each tip image given by name against the app's drawables.
 */
package com.samsung.android.waterplugin.tipsandusermanual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.samsung.android.heartplugin.R;
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsCategory;
import com.samsung.android.companionservice.capability.CapabilityExchangeMessageReceiver;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.activity.TipsActivity;
import com.samsung.android.waterplugin.settings.module.advanced.ButtonAndGesturesMainFragment;
import com.samsung.android.waterplugin.tipsandusermanual.enums.TipsImage;
import host.AppTestRunner;
import host.WatchMessage;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Tips and user manual: the tips page opens in the tips screen, which shows it; a category shows its
 * tips as rows with their pictures, and a row opens the tips pager at that tip, whose button opens the feature the tip names.
 */
@RunWith(AppTestRunner.class)
public class TipsLaunchTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CompanionServiceClient.INSTANCE.connect(app);
        // Idling lets main-thread work queued by the connection run before any test starts a
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tipsPageOpensInTheTipsScreen() {
        // Robolectric's shadow of this activity records the intent the helper starts, which the
        // test reads back.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        TipsAndUserManualActionHelper.INSTANCE.showTipsAndUserManualPage(from);

        Intent opened = shadowOf(from).getNextStartedActivity();
        // The helper's intent targets the tips activity by component.
        assertEquals(TipsActivity.class.getName(), opened.getComponent().getClassName());
        FragmentActivity tips = Robolectric.buildActivity(TipsActivity.class, opened).setup().get();
        // Idling lets the fragment transaction commit, so the container holds the main tips
        // fragment.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TipsAndUserManualMainFragment.class,
                tips.getSupportFragmentManager().findFragmentById(com.samsung.android.heartplugin.R.id.fragment_container).getClass());
    }

    @Test
    public void aCategoryShowsItsTipsAndARowOpensThatTip() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The category argument picks which tips the screen lists.
        TipsAndUserManualActionHelper.INSTANCE.showTipsCategory(from, "device-1", false, TipsCategory.WEARING_YOUR_WATCH);

        FragmentActivity tips = Robolectric.buildActivity(TipsActivity.class, shadowOf(from).getNextStartedActivity())
                .setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) tips.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        // This category gives three rows, and position 1 is the snug-fit tip.
        assertEquals(3, list.getAdapter().getItemCount());
        View row = list.getLayoutManager().findViewByPosition(1);
        assertEquals("Keep a snug fit", ((TextView) row.findViewById(R.id.textview_title)).getText().toString());
        assertNotNull("the tip's picture", ((ImageView) row.findViewById(R.id.tips_image)).getDrawable());

        row.findViewById(R.id.tips_row_layout).performClick();
        // The tips screen's shadow records the intent started by the row click.
        Intent page = shadowOf(tips).getNextStartedActivity();
        assertEquals(TipsAndUserManualTutorialsViewFragment.class.getName(), page.getStringExtra("class"));
        // The clicked position, 1, is passed as the tip to load; the default of -1 would show that
        // the extra is missing.
        assertEquals(1, page.getIntExtra("tips_fragment_no_to_load", -1));
    }

    @Test
    public void eachTipsPictureNamedByItsResourceNameHasThatDrawable() {
        // Only images whose resource is given as a String name are checked. getIdentifier returns
        // 0 when no drawable of that name exists in the app's package, and the enum name serves as
        // the failure message.
        for (TipsImage image : TipsImage.values()) {
            if (image.getImageResource() instanceof String) {
                assertNotEquals(image.name(), 0, app.getResources().getIdentifier((String) image.getImageResource(), "drawable", app.getPackageName()));
            }
        }
    }

    @Test
    public void tipsWhosePictureIsNamedByItsResourceShowTheirTitles() {
        // their pictures' entries bear other names (OPEN_APP_WITH_HOME_KEY, SHOW_RECENT_APPS_WITH_BACK_KEY)
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // In this category these two tips sit first, at positions 0 and 1.
        TipsAndUserManualActionHelper.INSTANCE.showTipsCategory(from, "device-1", false, TipsCategory.SETTINGS_AND_PERSONILIZATION);
        FragmentActivity tips = Robolectric.buildActivity(TipsActivity.class, shadowOf(from).getNextStartedActivity()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) tips.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        assertEquals("Open app with home button",
                ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.textview_title)).getText().toString());
        assertEquals("Show recent apps with back button",
                ((TextView) list.getLayoutManager().findViewByPosition(1).findViewById(R.id.textview_title)).getText().toString());
    }

    @Test
    public void theGesturesTipsSettingsButtonOpensTheGesturesSettings() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        TipsAndUserManualActionHelper.INSTANCE.showTipsCategory(from, "device-1", false, TipsCategory.SETTINGS_AND_PERSONILIZATION);
        FragmentActivity tips = Robolectric.buildActivity(TipsActivity.class, shadowOf(from).getNextStartedActivity()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) tips.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        // Position 2 in the same category is the gestures tip.
        View row = list.getLayoutManager().findViewByPosition(2);
        assertEquals("Control your watch with gestures", ((TextView) row.findViewById(R.id.textview_title)).getText().toString());
        row.findViewById(R.id.tips_row_layout).performClick();

        // The intent the row click started is used to build the tip page itself.
        FragmentActivity page = Robolectric.buildActivity(TipsActivity.class, shadowOf(tips).getNextStartedActivity()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches by substring, ignoring case, so several views can turn up;
        // only a shown Button is taken, and get() throws if there is none.
        page.getWindow().getDecorView().findViewsWithText(found, "Settings", View.FIND_VIEWS_WITH_TEXT);
        View button = found.stream().filter(v -> v instanceof Button && v.isShown()).findFirst().get();
        assertTrue(button.isEnabled());
        button.performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        // The Settings button's intent names the button and gestures fragment in its fragment
        // extra.
        assertEquals(ButtonAndGesturesMainFragment.class.getName(), opened.getStringExtra("fragment"));
        assertEquals("the gestures' place on the page", 2, opened.getIntExtra("index", -1));
    }

    @Test
    public void theTriathlonTipsRowShowsItsOwnTitle() throws Exception {
        // an Ultra watch on One UI 8, whose health tips include the triathlon tip
        String watch = "5A:0A:00:00:69:05";
        // A feature exchange message gives the capability receiver this watch's address, model
        // name and UI version.
        Robolectric.buildService(CapabilityExchangeMessageReceiver.class).create().get().onMessageReceived(
                WatchMessage.of("/wcs_extension/internal/feature", "node-tips-69", "{\"msgId\":\"feature_exchange\",\"msgType\":1,"
                        + "\"data\":{\"watchBtAddr\":\"" + watch + "\",\"modelName\":\"Ultra\",\"oneUiVersion\":\"8.0\"}}"));
        // The message is handled off the test thread, so this waits, 100 ms at a time for up to
        // 100 tries, until the service reports version 8.0 for this address.
        for (int i = 0; i < 100 && !"8.0".equals(CompanionServiceClient.INSTANCE.getWatchOneUiVersion(watch)); i++) {
            Thread.sleep(100);
        }
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // This time the category is opened for the address the message named, not a fixed device
        // id.
        TipsAndUserManualActionHelper.INSTANCE.showTipsCategory(from, watch, false, TipsCategory.HEALTH);
        FragmentActivity tips = Robolectric.buildActivity(TipsActivity.class, shadowOf(from).getNextStartedActivity()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) tips.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        // An exact height of 20000 pixels leaves room for every row at once, so the children read
        // below cover the whole list and not just the first screenful.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);

        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.textview_title)).getText().toString());
        }
        // The collected titles are the failure message, so a miss shows what the list held.
        assertTrue(titles.toString(), titles.contains("Track triathlons"));
    }
}
