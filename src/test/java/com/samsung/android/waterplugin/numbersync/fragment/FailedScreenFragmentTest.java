package com.samsung.android.waterplugin.numbersync.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity;
import com.samsung.android.waterplugin.numbersync.NumberSyncUtil;
import com.samsung.android.numbersync.common.FNNumberSyncFailedApiDataModel;
import host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Number sync's failure page shows the server's error, with the buttons that error allows. */
@RunWith(AppTestRunner.class)
public class FailedScreenFragmentTest {

    @Test
    public void anUnpairableWatchLeavesOnlyCancel() {
        Application app = RuntimeEnvironment.getApplication();
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FNNumberSyncFailedApiDataModel failure = new FNNumberSyncFailedApiDataModel();
        failure.setErrorID("SVC1091");
        failure.setErrorCode("400");

        NumberSyncUtil.gotoFailedScreenFragment(from, failure);
        Intent opened = shadowOf(from).getNextStartedActivity();
        FragmentActivity page = Robolectric.buildActivity(HMSecondFragmentActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.error_text_unable_to_pair), ((TextView) page.findViewById(R.id.error_message_text_view)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.button_retry).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.buttonCancel).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.buttonCancelLeftAligned).getVisibility());
    }
}
