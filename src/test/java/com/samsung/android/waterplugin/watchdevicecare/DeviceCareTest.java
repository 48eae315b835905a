/*
 * Drives the device-care dashboard under Robolectric. Each test builds an activity, acts on it,
 * then idles the main looper so that posted work runs before anything is asserted. The click tests
 * give the click listener a bare View carrying a category id and read the Intent it starts from
 * the shadow activity. They then build the target activity from that same Intent to check which
 * fragment it hosts. setUp connects the companion service client before any activity exists.
 */
package com.samsung.android.waterplugin.watchdevicecare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity;
import com.samsung.android.waterplugin.watchstatus.fragments.StorageMainFragment;
import com.samsung.android.waterplugin.watchdevicecare.dashboard.view.CategoryClickListener;
import com.samsung.android.waterplugin.watchdevicecare.dashboard.view.CategoryItemView;
import com.samsung.android.waterplugin.watchdevicecare.dashboard.view.DashBoardFragment;
import com.samsung.android.waterplugin.watchdevicecare.memory.ui.MemoryActivity;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Device care: the dashboard shows its categories; its memory category opens the watch's memory
 * screen, which shows its page; its storage category opens the watch's storage page.
 */
@RunWith(AppTestRunner.class)
public class DeviceCareTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Connected against the test application, so every activity the tests build shares this
        // one connection.
        CompanionServiceClient.INSTANCE.connect(app);
        // Runs whatever the connect call posted to the main thread, so each test starts with the
        // connection already settled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void memoryCategoryOpensTheMemoryScreen() throws Exception {
        FragmentActivity dashboard = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The listener is handed only this view, so its id alone is what separates the memory case
        // from the storage case.
        View memory = new View(dashboard);
        memory.setId(com.samsung.android.heartplugin.R.id.category_memory);

        new CategoryClickListener(dashboard).onClick(memory);

        Intent opened = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(MemoryActivity.class.getName(), opened.getComponent().getClassName());
        // PackageManager.getActivityInfo throws NameNotFoundException for an activity missing from
        // the manifest, which is why this test declares throws Exception.
        assertNotNull(app.getPackageManager().getActivityInfo(opened.getComponent(), 0)); // registered
        MemoryActivity screen = Robolectric.buildActivity(MemoryActivity.class, opened).setup().get();
        // Idling lets the fragment transaction committed during setup execute, so the tag lookup
        // below can find the fragment.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("MemoryFragment"));
    }

    @Test
    public void storageCategoryOpensTheWatchStoragePage() {
        FragmentActivity dashboard = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View storage = new View(dashboard);
        storage.setId(com.samsung.android.heartplugin.R.id.category_storage);

        new CategoryClickListener(dashboard).onClick(storage);

        Intent opened = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(HMSecondFragmentActivity.class.getName(), opened.getComponent().getClassName());
        FragmentActivity page = Robolectric.buildActivity(HMSecondFragmentActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // If the container holds no fragment, the lookup returns null and the test fails with a
        // NullPointerException rather than an assertion message.
        assertEquals(StorageMainFragment.class,
                page.getSupportFragmentManager().findFragmentById(com.samsung.android.heartplugin.R.id.fragment_container).getClass());
    }

    @Test
    public void dashboardShowsItsCategories() {
        // The "class" extra names the fragment that the host page shows, here the dashboard.
        FragmentActivity page = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                new Intent(app, HMSecondFragmentActivity.class).putExtra("class", DashBoardFragment.class.getName())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        CategoryItemView memory = page.findViewById(com.samsung.android.heartplugin.R.id.category_memory);
        assertEquals(app.getString(com.samsung.android.heartplugin.R.string.dashboard_category_memory),
                ((TextView) memory.findViewById(com.samsung.android.heartplugin.R.id.title_item_view)).getText().toString());
        // Checks that the category is shown and not just inflated.
        assertEquals(View.VISIBLE, memory.getVisibility());
    }

    @Test
    public void aCategorysBarHasTheHorizontalBarsFill() {
        FragmentActivity page = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                new Intent(app, HMSecondFragmentActivity.class).putExtra("class", DashBoardFragment.class.getName())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        CategoryItemView memory = page.findViewById(com.samsung.android.heartplugin.R.id.category_memory);
        // The bar's fill is checked only for being present; its colours are not compared.
        assertNotNull(memory.progressBar.getProgressDrawable());
    }
}
