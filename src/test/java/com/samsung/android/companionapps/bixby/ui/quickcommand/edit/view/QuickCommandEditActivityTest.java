package com.samsung.android.companionapps.bixby.ui.quickcommand.edit.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import com.samsung.android.bixby.companion.BixbyWatchSetup;
import com.samsung.android.bixby.companionui.databinding.CompanionuiQuickCommandEditMenuLayoutBinding;
import com.samsung.android.bixby.companionui.widget.quickcommand.edit.Menu;
import host.AppTestRunner;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The assistant's quick command editor, opened for a new command as the quick commands screen
 * opens it, for a watch the launcher set up (BixbyWatchSetup): its bottom menu is bound to the
 * editor's state. (Created only: laid out under Robolectric, the editor's command list lays itself
 * out again without end, README.)
 */
@RunWith(AppTestRunner.class)
public class QuickCommandEditActivityTest {
    private BixbyWatchSetup watch;

    @Before
    public void setUp() throws Exception {
        watch = new BixbyWatchSetup("svc-1");
    }

    @After
    public void tearDown() {
        watch.close();
    }

    private static Menu menu(View v) {
        if (v instanceof Menu) {
            return (Menu) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Menu found = menu(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theEditorShowsItsMenu() {
        Intent intent = new Intent(watch.app, QuickCommandEditActivity.class).putExtra("device_address", "AA:BB");
        QuickCommandEditActivity screen = Robolectric.buildActivity(QuickCommandEditActivity.class, intent).create().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(screen.isFinishing());
        Menu menu = menu(screen.getWindow().getDecorView());
        assertNotNull("no menu is shown", menu);
        CompanionuiQuickCommandEditMenuLayoutBinding binding = menu.getBinding();
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.getRoot().getVisibility());
        assertEquals(screen.getString(com.samsung.android.companionapps.R.string.companionui_qc_save), binding.menuSaveButtonText.getText().toString());
    }
}
