/*
 * Drives the about pages under Robolectric through HMSecondFragmentActivity, which shows the
 * fragment class named by the intent's "class" extra. setUp connects the companion client,
 * registers a provider at the registry's authority that reports one watch plug-in, and installs
 * that plug-in's package so the list can resolve it. open() starts the host activity for an intent
 * and returns the fragment in its container. Tests click rows found by child position and feed the
 * next started activity's intent back into open(). The last test adds a plug-in information
 * service, reached by binding and answered over a Messenger, to check the failed-check text.
 */
package com.samsung.android.waterplugin.aboutgalaxywearable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity;
import com.samsung.android.waterplugin.aboutgalaxywearable.fragments.AboutGalaxyWearableStartFragment;
import com.samsung.android.waterplugin.aboutgalaxywearable.fragments.PermissionMainFragment;
import com.samsung.android.waterplugin.dashboard.settings.DashboardSettingsView;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * About the app: the drawer settings' "about" row opens the about page, which, with no plug-in
 * information service on the phone to ask, says it couldn't check for updates, and lists this
 * plug-in and those of the watches in the watch manager's registry (read through the shared
 * library); a plug-in's row opens its app info, and the permissions row the app's permissions.
 */
@RunWith(AppTestRunner.class)
public class AboutAppTest {
    /**
     * Used both as the registry row's package and as the installed package, so the listed watch
     * plug-in can be found on the device.
     */
    private static final String WATCH_PLUGIN = "com.example.watchplugin";
    private Application app;

    /** Stands in for the watch manager's registry (a host program's provider): one paired watch. */
    public static class Registry extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores every argument and returns the same single row on each call.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor devices = new MatrixCursor(new String[] {"package_name", "bt_id", "last_launch", "connected"});
            // Row values: the plug-in package, the bt_id value as given, and 1 for both
            // last_launch and connected.
            devices.addRow(new Object[] {WATCH_PLUGIN, "00:11:22:33:44:55", 1, 1});
            return devices;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Idling after connect lets the bind finish before any page opens.
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
        // The provider is registered at the authority the listing queries, so reads go to
        // Registry.
        Robolectric.setupContentProvider(Registry.class, "com.samsung.android.uhm.framework.appregistry.BaseContentProvider.provider");
        PackageInfo plugin = new PackageInfo();
        plugin.packageName = WATCH_PLUGIN;
        plugin.applicationInfo = new ApplicationInfo();
        plugin.applicationInfo.packageName = WATCH_PLUGIN;
        shadowOf(app.getPackageManager()).installPackage(plugin);
    }

    /**
     * Starts the host activity through setup(), runs the main looper so fragment transactions
     * complete, then returns whatever fragment sits in fragment_container.
     */
    private Fragment open(Intent page) {
        FragmentActivity host = Robolectric.buildActivity(HMSecondFragmentActivity.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return host.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void aboutRowOpensTheAboutPageListingThisPlugin() {
        // The "class" extra picks the drawer settings fragment to show.
        Fragment settings = open(new Intent(app, HMSecondFragmentActivity.class).putExtra("class", DashboardSettingsView.class.getName()));
        // The rows sit in the first child of the fragment's root view, and row 2 is the about row.
        ViewGroup rows = (ViewGroup) ((ViewGroup) settings.getView()).getChildAt(0);
        rows.getChildAt(2).performClick(); // about the app

        // getNextStartedActivity removes the intent it returns, so each call sees only what the
        // last click started.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(AboutGalaxyWearableStartFragment.class.getName(), opened.getStringExtra("class"));
        ViewGroup about = (ViewGroup) open(opened).getView();
        assertEquals(app.getString(R.string.about_app_couldnt_check_for_updates), ((TextView) about.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, about.getChildAt(1).getVisibility()); // retry

        // Child 3 of the about page is the plug-in list; child 0 is the status text, child 1 the
        // retry control and child 2 the permissions row.
        RecyclerView plugins = (RecyclerView) about.getChildAt(3);
        assertEquals(2, plugins.getAdapter().getItemCount()); // this plug-in, the watch's
        // Position 0 is this plug-in, since the app info opened next names this app's own package.
        plugins.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linear_layout_container).performClick();
        Intent info = shadowOf(app).getNextStartedActivity();
        assertNotNull(info);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        // The data Uri's scheme-specific part is the package name, which checks that the info page
        // is opened for this app.
        assertEquals(app.getPackageName(), info.getData().getSchemeSpecificPart());
    }

    @Test
    public void permissionsRowListsTheAppsPermissions() throws Exception {
        ViewGroup about = (ViewGroup) open(new Intent(app, HMSecondFragmentActivity.class)
                .putExtra("class", AboutGalaxyWearableStartFragment.class.getName())).getView();
        about.getChildAt(2).performClick(); // permissions

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionMainFragment.class.getName(), opened.getStringExtra("class"));
        ViewGroup rows = (ViewGroup) open(opened).getView();
        // One row is expected for each permission the app's manifest requests.
        String[] requested = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertEquals(requested.length, rows.getChildCount());
    }

    @Test
    public void aPluginListReplyWithoutAListSaysTheCheckFailed() throws Exception {
        // The resolve info makes the plug-in information action resolve to a made-up service
        // component.
        Intent action = new Intent("com.samsung.uhm.action.PLUGIN_INFO_SERVICE");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.example.uhm";
        info.serviceInfo.name = "com.example.uhm.PluginInfoService";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(action, info);
        // The service fails the runtime check (1003), and answers the list request (1001) with no list.
        Messenger service = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override public void handleMessage(Message msg) {
                // Each reply's what is the request's plus 1000: 1003 gets 2003 carrying result
                // "fail", and 1001 gets 2001 with an empty bundle.
                Message reply = Message.obtain(null, msg.what + 1000);
                if (msg.what == 1003) reply.getData().putString("result", "fail");
                // A failed send becomes an AssertionError, so the test fails at that point rather
                // than waiting out the poll.
                try { msg.replyTo.send(reply); } catch (RemoteException e) { throw new AssertionError(e); }
            }
        });
        ComponentName name = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
        // Binding to the action with that component now hands back this Messenger's binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(action).setComponent(name), name, service.getBinder());

        TextView status = (TextView) ((ViewGroup) open(new Intent(app, HMSecondFragmentActivity.class)
                .putExtra("class", AboutGalaxyWearableStartFragment.class.getName())).getView()).getChildAt(0);
        String failed = app.getString(R.string.about_app_couldnt_check_for_updates);
        // Polls for up to 100 rounds of 20 ms, about two seconds: each sleep gives work off the
        // main looper time to post, and each idle runs what was posted.
        for (int i = 0; i < 100 && !failed.contentEquals(status.getText()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(failed, status.getText().toString());
    }
}
