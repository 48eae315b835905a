/*
 * Checks that ContextualStateManager.refresh marks the daily activity as achieved from a health
 * model's data. The manager is built with null arguments and its healthModel field is set
 * directly, and the test then reads dailyAchieved.
 */
package com.samsung.android.watch.watchface.contextual;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.ModelHealth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import host.AppTestRunner;

/** The contextual state a face takes from its data models. */
@RunWith(AppTestRunner.class)
public class ContextualStateManagerTest {

    @Test
    public void aRefreshAchievesTheDailyActivityWhenMoveEnergyAndDurationPassTheirGoals() {
        HealthDataModel health = new HealthDataModel(RuntimeEnvironment.getApplication(), "default");
        // Each current value is above its goal: movement 5 against 4, energy 300 against 200,
        // duration 40 against 30, so all three pass.
        health.dailyActivity = new Gson().fromJson(
                "{\"movement_current\":5,\"movement_goal\":4,\"energy_current\":300,\"energy_goal\":200,"
                        + "\"duration_current\":40,\"duration_goal\":30}",
                ModelHealth.DailyActivityData.class);
        ContextualStateManager manager = new ContextualStateManager(null, null);
        manager.healthModel = health;

        manager.refresh();

        assertEquals(Boolean.TRUE, manager.dailyAchieved);
    }
}
