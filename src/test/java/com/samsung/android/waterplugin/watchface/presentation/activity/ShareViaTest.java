/*
 * Checks the share target in two ways. It asks the package manager which of this app's activities
 * accept an image send intent, and it starts the share activity directly with a send intent that
 * carries no stream. Setup connects the companion client and idles the main looper, so that
 * connection work has run before either test.
 */
package com.samsung.android.waterplugin.watchface.presentation.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import com.samsung.android.waterplugin.CompanionServiceClient;
import host.AppTestRunner;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Watch faces, "share via": a picture shared from another app offers the plug-in's watch face
 * targets; a share without a picture just closes.
 */
@RunWith(AppTestRunner.class)
public class ShareViaTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent share() {
        // The JPEG type plus a content URI stream is what an image share carries, and the type is
        // what the activities' intent filters are matched against.
        return new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
    }

    @Test
    public void sharedPictureOffersTheWatchFaceTargets() {
        List<String> targets = new ArrayList<>();
        // Restricting the query to this package keeps other apps' share targets out, so the list
        // holds only this plug-in's activities. The list is printed in the failure message.
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(share().setPackage(app.getPackageName()), 0)) {
            targets.add(info.activityInfo.name);
        }
        assertTrue(targets.toString(), targets.contains(WatchFaceMyPhotoShareViaActivity.class.getName()));
    }

    @Test
    public void shareWithoutAPictureCloses() {
        // setup drives the activity through create, start and resume. A send intent with no type
        // or stream must make it finish during those steps, which isFinishing reports.
        WatchFaceMyPhotoShareViaActivity screen = Robolectric.buildActivity(WatchFaceMyPhotoShareViaActivity.class,
                new Intent(Intent.ACTION_SEND).setClass(app, WatchFaceMyPhotoShareViaActivity.class)).setup().get();
        assertTrue(screen.isFinishing());
    }
}
