/*
 * Checks the navigation between notification settings pages. Each page is hosted by
 * HMSecondFragmentActivity, which picks its fragment from the "class" extra. A test starts one
 * page, acts on it (a launcher function, a link or a row) and then reads the next started intent
 * from the activity's shadow. Nothing is really launched, so each next page is built by hand from
 * that recorded intent. setUp connects the companion service client and idles the main looper
 * before any page is built.
 */
package com.samsung.android.waterplugin.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity;
import com.samsung.android.waterplugin.notifications.view.main.NotificationMainFragment;
import com.samsung.android.waterplugin.quickresponses.fragment.QuickResponsesFragment;
import com.samsung.android.waterplugin.settings.list.SettingsListLaunchersKt;
import host.AppTestRunner;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The watch's notification rules: the settings list's notifications row opens their main page,
 * whose app notifications row opens the page of the apps' rules.
 */
@RunWith(AppTestRunner.class)
public class NotificationSettingsLaunchTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void notificationsRowOpensTheNotificationMainPage() {
        // A bare Activity is enough to launch from. Its shadow records the intent that
        // launchNotificationMenu starts.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        SettingsListLaunchersKt.launchNotificationMenu(from);
        Intent opened = shadowOf(from).getNextStartedActivity();
        // The notifications row opens a fragment page, not an activity of its own.
        assertEquals(HMSecondFragmentActivity.class.getName(), opened.getComponent().getClassName());

        // Builds the host with the recorded intent, as the system would. Idling lets the fragment
        // transaction commit before the container is read.
        FragmentActivity host = Robolectric.buildActivity(HMSecondFragmentActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = host.getSupportFragmentManager().findFragmentById(com.samsung.android.heartplugin.R.id.fragment_container);
        assertNotNull(shown);
        assertEquals(NotificationMainFragment.class, shown.getClass());
    }

    @Test
    public void theMainPagesQuickResponsesLinkOpensTheQuickResponses() {
        // The "class" extra names the fragment the host puts in its container.
        Intent page = new Intent(app, HMSecondFragmentActivity.class).putExtra("class", NotificationMainFragment.class.getName());
        FragmentActivity host = Robolectric.buildActivity(HMSecondFragmentActivity.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> links = new ArrayList<>();
        // findViewsWithText collects every view under the decor view whose text contains the hint
        // string, ignoring case.
        host.getWindow().getDecorView().findViewsWithText(links, app.getString(com.samsung.android.heartplugin.R.string.hint_view_quick_responses),
                View.FIND_VIEWS_WITH_TEXT);
        // Several views may carry the text while hidden, so only a shown one is clicked. get()
        // throws if none is shown.
        View link = links.stream().filter(View::isShown).findFirst().get();

        link.performClick();

        Intent opened = shadowOf(host).getNextStartedActivity();
        // Only the fragment named by the extra is checked, not the activity that hosts it.
        assertEquals(QuickResponsesFragment.class.getName(), opened.getStringExtra("class"));
    }

    @Test
    public void appNotificationsRowOpensTheAppsPage() {
        Intent page = new Intent(app, HMSecondFragmentActivity.class).putExtra("class", NotificationMainFragment.class.getName());
        FragmentActivity host = Robolectric.buildActivity(HMSecondFragmentActivity.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment main = host.getSupportFragmentManager().findFragmentById(com.samsung.android.heartplugin.R.id.fragment_container);

        // getView() is not null here because setup() and the idle have created the fragment's
        // view.
        main.getView().findViewById(com.samsung.android.heartplugin.R.id.noti_main_app_notifications).performClick();

        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(HMSecondFragmentActivity.class.getName(), opened.getComponent().getClassName());
        String apps = opened.getStringExtra("class");
        // A prefix check accepts any class whose name begins with this one. apps is passed as the
        // failure message, so the actual name shows.
        assertTrue(apps, apps.startsWith("com.samsung.android.waterplugin.notifications.view.manage.NotificationManageFragment"));
        FragmentActivity appsPage = Robolectric.buildActivity(HMSecondFragmentActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The page built from the intent must hold exactly the class the extra named.
        assertEquals(apps, appsPage.getSupportFragmentManager().findFragmentById(com.samsung.android.heartplugin.R.id.fragment_container).getClass().getName());
    }
}
