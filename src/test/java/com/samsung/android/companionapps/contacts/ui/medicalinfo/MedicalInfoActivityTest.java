package com.samsung.android.companionapps.contacts.ui.medicalinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.samsung.android.companionapps.contacts.ui.medicalinfo.view.MedicalInfoFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import host.AppTestRunner;

/**
 * The medical info screen, recreated (a rotation): it finds the fragment that it added before and
 * gives it its presenter again, rather than adding a second one beside a fragment with none.
 */
@RunWith(AppTestRunner.class)
public class MedicalInfoActivityTest {

    @Test
    public void recreatedScreenKeepsItsOneFragment() {
        ActivityController<MedicalInfoActivity> screen =
                Robolectric.buildActivity(MedicalInfoActivity.class).setup();

        screen.recreate();

        List<Fragment> fragments = screen.get().getSupportFragmentManager().getFragments();
        assertEquals(1, fragments.size());
        assertTrue(fragments.get(0) instanceof MedicalInfoFragment);
    }
}
