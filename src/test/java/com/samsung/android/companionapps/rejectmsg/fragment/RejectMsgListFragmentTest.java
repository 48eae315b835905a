package com.samsung.android.companionapps.rejectmsg.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.rejectmsg.PhoneCallSettingsActivity;
import com.samsung.android.companionapps.rejectmsg.model.RejectMsgModel;
import com.samsung.android.companionapps.rejectmsg.model.RejectMsgRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.AppTestRunner;
import host.Taps;

/** The quick decline messages screen (call settings): each message's row opens it for editing or deletes it. */
@RunWith(AppTestRunner.class)
public class RejectMsgListFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static List<String> messages(RejectMsgRepository repository) {
        List<String> out = new ArrayList<>();
        for (RejectMsgModel model : repository.getAllMessages()) {
            out.add(model.message);
        }
        return out;
    }

    private static void assertShown(View view) {
        assertTrue(view.isShown());
        assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
    }

    @Test
    public void eachMessagesRowOpensItForEditingOrDeletesIt() {
        RejectMsgRepository repository = new RejectMsgRepository(app);
        repository.deleteAllItems();
        repository.insertNewMessage("Call you later");
        repository.insertNewMessage("In a meeting");
        repository.insertNewMessage("Driving");
        PhoneCallSettingsActivity activity = Robolectric.buildActivity(PhoneCallSettingsActivity.class).setup().get();
        PhoneCallSettingFragment settings = (PhoneCallSettingFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.phone_call_setting_prefs_fragment_container);
        settings.onPreferenceTreeClick(settings.findPreference("key_quick_decline_message"));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.templates_tx);
        List<String> shown = messages(repository);

        // a row for each message, its text in the part that opens it and a delete button beside it
        for (int i = 0; i < 3; i++) {
            View row = list.getLayoutManager().findViewByPosition(i);
            assertNotNull("row " + i + " is laid out", row);
            View textLayout = row.findViewById(R.id.decline_messages_item_text_layout);
            assertShown(textLayout);
            TextView body = row.findViewById(R.id.decline_messages_item_body);
            assertSame(textLayout, body.getParent());
            assertEquals(shown.get(i), body.getText().toString());
            assertShown(row.findViewById(R.id.decline_messages_delete_button));
        }

        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.decline_messages_item_text_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment editor = activity.getSupportFragmentManager().findFragmentById(R.id.phone_call_setting_prefs_fragment_container);
        assertTrue(editor instanceof RejectMsgEditFragment);
        assertEquals(shown.get(1), ((EditText) editor.requireView().findViewById(R.id.text_template_editor)).getText().toString());

        activity.getSupportFragmentManager().popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
        list = activity.findViewById(R.id.templates_tx);
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.decline_messages_delete_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(shown.subList(1, 3), messages(repository));
    }

    @Test
    public void theEditorsCancelAndSaveShowTheirWordsAndGoBackToTheList() {
        RejectMsgRepository repository = new RejectMsgRepository(app);
        repository.deleteAllItems();
        repository.insertNewMessage("Call you later");
        PhoneCallSettingsActivity activity = Robolectric.buildActivity(PhoneCallSettingsActivity.class).setup().get();
        PhoneCallSettingFragment settings = (PhoneCallSettingFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.phone_call_setting_prefs_fragment_container);
        settings.onPreferenceTreeClick(settings.findPreference("key_quick_decline_message"));
        shadowOf(Looper.getMainLooper()).idle();

        // Cancel leaves the message as it was and Save keeps the change; each goes back to the list
        int[][] buttons = {{R.id.actionbar_button_cancel, R.string.cancel}, {R.id.actionbar_button_save, R.string.save}};
        for (int[] button : buttons) {
            RecyclerView list = activity.findViewById(R.id.templates_tx);
            list.getLayoutManager().findViewByPosition(0).findViewById(R.id.decline_messages_item_text_layout).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ((EditText) activity.findViewById(R.id.text_template_editor)).setText("Running late");
            Taps.tap(activity.findViewById(button[0]), app.getString(button[1]));

            assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.phone_call_setting_prefs_fragment_container)
                    instanceof RejectMsgListFragment);
            assertEquals(button[0] == R.id.actionbar_button_save ? "Running late" : "Call you later", messages(repository).get(0));
        }
    }

    @Test
    public void aRecreatedScreenClosesOnOneBack() {
        ActivityController<PhoneCallSettingsActivity> controller = Robolectric.buildActivity(PhoneCallSettingsActivity.class).setup();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        controller.get().getOnBackPressedDispatcher().onBackPressed();
        assertTrue(controller.get().isFinishing());
    }
}
