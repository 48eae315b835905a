package com.samsung.android.watch.watchface.data;

import androidx.browser.trusted.c;

import java.util.ArrayList;

public class ModelHealth$DailyActivityData extends ModelHealth$HealthData implements Cloneable {
    private ArrayList<String> achieved;
    private float calories_current;
    private float calories_goal;
    private float duration_current;
    private float duration_goal;
    private int duration_icon;
    private int duration_type;
    private float energy_current;
    private float energy_goal;
    private int energy_icon;
    private int energy_type;
    private float mins_current;
    private float mins_goal;
    private float movement_current;
    private float movement_goal;
    private int movement_icon;
    private int movement_type;
    private float steps_current;
    private float steps_goal;

    /**
     * Every current and goal starts at -1, so an unset pair stays distinct from a zero value; icon
     * and type ints start at 0.
     */
    public ModelHealth$DailyActivityData() {
        this.steps_current = -1.0f;
        this.steps_goal = -1.0f;
        this.mins_current = -1.0f;
        this.mins_goal = -1.0f;
        this.calories_current = -1.0f;
        this.calories_goal = -1.0f;
        this.duration_current = -1.0f;
        this.duration_goal = -1.0f;
        this.duration_icon = 0;
        this.duration_type = 0;
        this.energy_current = -1.0f;
        this.energy_goal = -1.0f;
        this.energy_icon = 0;
        this.energy_type = 0;
        this.movement_current = -1.0f;
        this.movement_goal = -1.0f;
        this.movement_icon = 0;
        this.movement_type = 0;
        // achieved starts non-null, and clone() depends on that, since copying a null list with
        // new ArrayList throws NullPointerException.
        this.achieved = new ArrayList<>();
    }

    @Override
    public final Object clone() {
        try {
            ModelHealth$DailyActivityData modelHealth$DailyActivityData = (ModelHealth$DailyActivityData) super.clone();
            // Copies achieved so the clone and the original can change their lists independently;
            // the strings inside are immutable and can be shared.
            modelHealth$DailyActivityData.achieved = new ArrayList<>(this.achieved);
            return modelHealth$DailyActivityData;
        } catch (CloneNotSupportedException unused) {
            throw new AssertionError();
        }
    }

    public final String toString() {
        // Lists every field in declaration order, so a new field has to be added here too.
        StringBuilder sb = new StringBuilder("DailyActivityData{steps_current=");
        sb.append(this.steps_current);
        sb.append(", steps_goal=");
        sb.append(this.steps_goal);
        sb.append(", mins_current=");
        sb.append(this.mins_current);
        sb.append(", mins_goal=");
        sb.append(this.mins_goal);
        sb.append(", calories_current=");
        sb.append(this.calories_current);
        sb.append(", calories_goal=");
        sb.append(this.calories_goal);
        sb.append(", duration_current=");
        sb.append(this.duration_current);
        sb.append(", duration_goal=");
        sb.append(this.duration_goal);
        sb.append(", duration_icon=");
        sb.append(this.duration_icon);
        sb.append(", duration_type=");
        sb.append(this.duration_type);
        sb.append(", energy_current=");
        sb.append(this.energy_current);
        sb.append(", energy_goal=");
        sb.append(this.energy_goal);
        sb.append(", energy_icon=");
        sb.append(this.energy_icon);
        sb.append(", energy_type=");
        sb.append(this.energy_type);
        sb.append(", movement_current=");
        sb.append(this.movement_current);
        sb.append(", movement_goal=");
        sb.append(this.movement_goal);
        sb.append(", movement_icon=");
        sb.append(this.movement_icon);
        sb.append(", movement_type=");
        sb.append(this.movement_type);
        sb.append(", achieved=");
        sb.append(this.achieved);
        sb.append(", error='");
        sb.append(this.error);
        sb.append("', link='");
        return c.D(sb, this.link, "'}");
    }
}
