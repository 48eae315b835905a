package com.samsung.android.bixby.companion.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.samsung.android.bixby.companion.BixbyWatchSetup;
import com.samsung.android.companionapps.bixby.BixbyWatchResetProvider;
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbySaResponseActivity;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyResetConfirmHandler;

import host.AppTestRunner;

import io.reactivex.observers.TestObserver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * Resetting the user's assistant data waits for the account's password check: the account page's
 * answer comes back by the reset's redirect; one whose state is not the one the check sent is
 * refused, and nothing is reset.
 */
@RunWith(AppTestRunner.class)
public class ResetModelTest {

    private BixbyWatchSetup watch;

    @Before
    public void setUp() throws Exception {
        watch = new BixbyWatchSetup("svc-1");
    }

    @After
    public void tearDown() {
        watch.close();
    }

    @Test
    public void aPasswordAnswerWithAnotherStateIsRefusedAndNothingIsReset() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        TestObserver<ResetResult> reset =
                new ResetModel(screen, new BixbyResetConfirmHandler(screen)).requestToReset().test();
        reset.assertNoValues();

        // the account page's answer comes back by the reset's redirect, to the app's response screen
        Intent answer = new Intent(Intent.ACTION_VIEW, Uri.parse(new BixbyWatchResetProvider("AA:BB").getRedirectUrl()
                + "?state=forged&result=true")).addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(BixbySaResponseActivity.class.getName(),
                watch.app.getPackageManager().resolveActivity(answer, 0).activityInfo.name);
        Robolectric.buildActivity(BixbySaResponseActivity.class, answer).setup();

        reset.assertValue(ResetResult.RESET_CONFIRM_FAILED);
        assertTrue(watch.requests.isEmpty());
    }
}
