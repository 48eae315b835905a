package com.samsung.android.companionapps.gallery.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import host.AppTestRunner;

/** The gallery asks for its photo permissions with the system dialog the first time. */
@RunWith(AppTestRunner.class)
public class SAGalleryPermissionHelperTest {

    @Test
    public void aPermissionNeverAskedForOpensTheSystemDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] permissions = {Manifest.permission.READ_MEDIA_IMAGES};

        new SAGalleryPermissionHelper().acquirePermissions(activity, permissions);

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        assertEquals(106, request.requestCode);
        assertArrayEquals(permissions, request.requestedPermissions);
    }
}
