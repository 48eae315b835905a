/*
 * Calls the enrolment provider through the content resolver, with a token extra, and expects null
 * both for the enroll method and for an unknown one, because the test app is not the caller the
 * provider accepts.
 */
package com.samsung.android.companionservice.oobe.enterprise;

import static org.junit.Assert.assertNull;

import android.net.Uri;
import android.os.Bundle;
import host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Setup wizard: the enterprise enrolment provider answers the Knox enrolment plug-in only. */
@RunWith(AppTestRunner.class)
public class EnterpriseProviderTest {

    @Test
    public void callersOtherThanTheKnoxPluginAreRefused() {
        Uri uri = Uri.parse("content://com.samsung.android.heartplugin.EnterpriseProvider");
        Bundle extras = new Bundle();
        extras.putString("token", "t");

        assertNull(RuntimeEnvironment.getApplication().getContentResolver().call(uri, "enroll", null, extras));
        // An unknown method name gets null as well, so the refusal does not depend on which method
        // is asked for.
        assertNull(RuntimeEnvironment.getApplication().getContentResolver().call(uri, "anything", null, extras));
    }
}
