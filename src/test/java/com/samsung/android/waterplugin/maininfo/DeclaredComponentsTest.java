/*
 * Checks manifest declarations by resolving intents through the package manager rather than
 * running the screens. The home test builds the main activity with a device address, drains the
 * started-service intents until one names the task monitor class, and resolves that intent as a
 * service. The other tests resolve activities and a job service by explicit class, and resolve the
 * two crop screens by action plus image data, limited to this package.
 */
package com.samsung.android.waterplugin.maininfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import com.samsung.android.companionapps.bixby.ui.capsule.view.BixbyCapsulePreferenceActivity;
import com.samsung.android.companionapps.bixby.ui.capsule.view.BixbyCapsulePreferenceListActivity;
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyCapsulePrivacyDetailActivity;
import com.samsung.android.companionapps.rejectmsg.service.RejectMsgSyncJobIntentService;
import com.samsung.android.companionservice.esim.test.oobe.EsimTestOobeActivity;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.esim.delta.china.MnoMobileNetworkActivity;
import com.samsung.android.waterplugin.esim.delta.china.MnoSubscriptionSelectActivity;
import com.samsung.android.waterplugin.maininfo.manager.RemoveTaskMonitor;
import com.samsung.android.waterplugin.pm.webstore.GalaxyStoreBridgePageLinker;
import com.samsung.android.waterplugin.watchface.common.util.constant.WatchFaceUIConstant;
import com.samsung.android.waterplugin.watchface.crop.WatchFaceColorCentricCropImageActivity;
import com.samsung.android.waterplugin.watchface.crop.WatchFacePhotoStickerCropImageActivity;
import host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The first commit's components that its code starts by class or action: each resolves from the
 * manifest as the code starts it, and the home starts the task monitor.
 */
@RunWith(AppTestRunner.class)
public class DeclaredComponentsTest {
    /**
     * JUnit makes a new instance for each test, so the field reads the application of the test
     * that is running.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theHomeStartsTheTaskMonitor() {
        CompanionServiceClient.INSTANCE.connect(app);
        // Idling lets the companion service binding complete before the home is built.
        shadowOf(Looper.getMainLooper()).idle();
        Activity home = Robolectric.buildActivity(MainInfoActivity.class, new Intent(app, MainInfoActivity.class)
                .putExtra("device_address", "5A:0A:00:00:00:34")).setup().get();

        // Each call consumes the next recorded start in order; the loop skips implicit intents
        // (null component) and other services, and ends at null if the monitor was never started,
        // which fails the assert below.
        Intent started = shadowOf(home).getNextStartedService();
        while (started != null && (started.getComponent() == null
                || !RemoveTaskMonitor.class.getName().equals(started.getComponent().getClassName()))) {
            started = shadowOf(home).getNextStartedService();
        }
        assertNotNull(started);
        // resolveService returns null unless the manifest declares a matching service, so this
        // proves the declaration as well as the start.
        assertNotNull(app.getPackageManager().resolveService(started, 0));
    }

    @Test
    public void theComponentsTheCodeStartsByClassResolve() {
        PackageManager pm = app.getPackageManager();
        for (Class<?> screen : new Class<?>[] {BixbyCapsulePreferenceActivity.class, BixbyCapsulePreferenceListActivity.class,
                BixbyCapsulePrivacyDetailActivity.class, EsimTestOobeActivity.class, MnoSubscriptionSelectActivity.class,
                MnoMobileNetworkActivity.class, GalaxyStoreBridgePageLinker.class}) {
            // The class name is the failure message, so a failing run names the screen that did
            // not resolve.
            assertNotNull(screen.getName(), pm.resolveActivity(new Intent(app, screen), 0));
        }
        // the job scheduler runs a job intent service only with the job service permission
        ResolveInfo job = pm.resolveService(new Intent(app, RejectMsgSyncJobIntentService.class), 0);
        assertNotNull(job);
        assertEquals("android.permission.BIND_JOB_SERVICE", job.serviceInfo.permission);
    }

    @Test
    public void theWatchFaceCropScreensOpenByTheActionsThePickersAndShareScreensUse() {
        WatchFaceUIConstant constants = WatchFaceUIConstant.INSTANCE;
        String[][] crops = {{constants.getWF_ACTION_COLOR_CENTRIC_CROP(), WatchFaceColorCentricCropImageActivity.class.getName()},
                {constants.getWF_ACTION_PHOTOCROP(), WatchFacePhotoStickerCropImageActivity.class.getName()}};
        for (String[] crop : crops) {
            // The intent carries a content URI with an image type, as a picker would send it, so
            // the match also tests the data part of the filters; setPackage keeps resolution to
            // this app's own activities.
            Intent open = new Intent(crop[0]).setDataAndType(Uri.parse("content://media/photo/1"), "image/*")
                    .setPackage(app.getPackageName());
            // Each row pairs an action with the class expected to answer it; the action is the
            // failure message.
            assertEquals(crop[0], crop[1], app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        }
    }
}
