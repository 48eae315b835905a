package com.samsung.android.waterplugin.quickresponses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.quickresponses.activity.EditCustomResponsesActivity;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The watch's quick responses: the edit screen lists the ones the companion service keeps for the watch. */
@RunWith(AppTestRunner.class)
public class EditCustomResponsesTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void editScreenListsTheWatchsQuickResponses() {
        int kept = CompanionServiceClient.instance.getQuickMessageList("watch-1").size();
        assertTrue(kept > 0); // a watch with none saved has the predefined ones

        Intent open = new Intent(app, EditCustomResponsesActivity.class).putExtra("deviceId", "watch-1");
        EditCustomResponsesActivity screen = Robolectric.buildActivity(EditCustomResponsesActivity.class, open).setup().get();

        RecyclerView list = screen.findViewById(com.samsung.android.heartplugin.R.id.quick_message_list);
        assertEquals(kept, list.getAdapter().getItemCount());
    }
}
