/*
 * Checks that storing a ReminderResult through a ReminderModel's loader registers the model's
 * receiver for the next-reminder alarm broadcast. The shadow application lists the receivers
 * matching an intent, and the test expects model.receiver among them.
 */
package com.samsung.android.watch.watchface.data;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import host.AppTestRunner;

/** The records a model's loader stores into the model. */
@RunWith(AppTestRunner.class)
public class ModelLoaderTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aStoredReminderRecordListensForTheReminderAlarm() {
        ReminderModel model = new ReminderModel(app, "default");
        ReminderResult result = new ReminderResult();
        result.value = new com.fasterxml.jackson.databind.util.b(new ArrayList(), new ArrayList(), 0, 7);

        model.loader.store(result);

        Intent fired = new Intent("com.samsung.android.watch.watchface.watchfacelpd.ACTION_NEXT_REMINDER_ALARM_FIRED");
        // The intent carries only an action, so the match rests on the receiver's action filter.
        assertTrue(shadowOf(app).getReceiversForIntent(fired).contains(model.receiver));
    }
}
