package com.samsung.android.sdk.smp.task;

import android.content.Context;
import android.os.Bundle;

/**
 * A task of the push SDK: an action (a STask enum) with its extras. It travels in a Bundle
 * (EXTRA_ACTION_ID, EXTRA_BUNDLE, and EXTRA_MID for marketing tasks) through alarms and SmpService.
 */
public class CommonTask {
    public static final String EXTRA_ACTION_ID = "EXTRA_ACTION_ID";
    public static final String EXTRA_BUNDLE = "EXTRA_BUNDLE";

    /** The action, a STask.CommonAction or STask.MarketingAction. */
    public final Object action;
    /** The action's extras, a Bundle or null. */
    public final Object bundle;

    public CommonTask(Enum<?> action, Bundle bundle) {
        this.action = action;
        this.bundle = bundle;
    }

    /** The id alarms and jobs of this task use: its action's id. */
    public int getTaskId(Context context) {
        return action instanceof IdentifiableTask ? ((IdentifiableTask) action).id() : 9000000;
    }

    public Bundle toBundle(Context context) {
        Bundle out = new Bundle();
        if (action instanceof IdentifiableTask) {
            out.putInt(EXTRA_ACTION_ID, ((IdentifiableTask) action).id());
        }
        if (bundle != null) {
            out.putBundle(EXTRA_BUNDLE, (Bundle) bundle);
        }
        return out;
    }

    /**
     * The task a bundle made by toBundle holds, or one that carries only its task id
     * ("EXTRA_TASKID", as SmpInitializer posts INITIALIZE; a marketing task's id lies in its
     * action's range); null when it names no known action.
     */
    public static CommonTask parseBundle(Bundle in) {
        if (in == null || !(in.containsKey(EXTRA_ACTION_ID) || in.containsKey("EXTRA_TASKID"))) {
            return null;
        }
        int id = in.containsKey(EXTRA_ACTION_ID) ? in.getInt(EXTRA_ACTION_ID) : in.getInt("EXTRA_TASKID");
        Bundle extras = in.getBundle(EXTRA_BUNDLE);
        STask.MarketingAction marketingAction = STask.MarketingAction.getAction(id);
        if (marketingAction != null) {
            return new MarketingTask(marketingAction, extras, in.getString("EXTRA_MID"));
        }
        STask.CommonAction commonAction = STask.CommonAction.getAction(id);
        return commonAction != null ? new CommonTask(commonAction, extras) : null;
    }

    public static CommonTask fromBundle(Bundle in) {
        return parseBundle(in);
    }

    @Override
    public String toString() {
        return String.valueOf(action);
    }
}
