package com.samsung.android.waterplugin.activity.connectivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity;
import host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Connection help: its pages show their titles, and the last one the Bluetooth restart button. */
@RunWith(AppTestRunner.class)
public class DiagnosisFragmentTest {

    /** The page of the pager that shows the title. */
    private static View page(ViewPager pager, String title) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (title.equals(((TextView) child.findViewById(R.id.diagnosis_title)).getText().toString())) {
                return child;
            }
        }
        throw new AssertionError("no page shows " + title);
    }

    @Test
    public void pagesShowTheirStepsAndTheLastOffersTheBluetoothRestart() {
        Application app = RuntimeEnvironment.getApplication();
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
        Activity help = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                new Intent(app, HMSecondFragmentActivity.class).putExtra("class", DiagnosisFragment.class.getName())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = help.findViewById(R.id.diagnosis_view_pager);

        assertEquals(View.GONE, page(pager, app.getString(R.string.diagnosis_title_get_closer))
                .findViewById(R.id.restart_bluetooth_button).getVisibility());
        pager.setCurrentItem(DiagnosisConstants.PAGE_RESTART_BLUETOOTH, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page(pager, app.getString(R.string.diagnosis_title_restart_bluetooth_on_mobile))
                .findViewById(R.id.restart_bluetooth_button).getVisibility());
    }
}
