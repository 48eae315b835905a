/*
 * Supplies the curved-text content of one workout or health complication, chosen by an integer
 * index fixed at construction. Three switches map that same index to a localized description
 * string, an edge icon asset path and a string resource id. Indices 0 to 18 each have their own
 * entry, and any other value, negatives included, falls to a generic workout entry. The three
 * switches must keep the same index order, or a complication would show the text of one activity
 * with the icon of another.
 */
package com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext.health;


import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.StringResourceIds;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext.common.StaticCurvedText;

/**
 * Holds no state besides the index, so every result is worked out again from workoutType on each
 * call.
 */
public final class WorkoutComplication extends StaticCurvedText {
    // Index of the workout or health item this complication shows
    public final int workoutType;

    /**
     * Overrides the base method with no work; unlike the weather complications, this class
     * registers nothing here that would need undoing.
     */
    @Override
    public final void e() {
    }

    /**
     * workoutType is stored as given, with no range check; an out-of-range value is not rejected
     * but handled by the default branches below.
     */
    public WorkoutComplication(InstanceContext context, int workoutType) {
        super(context);
        this.workoutType = workoutType;
    }

    /**
     * Returns the full localized name by resolving a string id through b, cast to InstanceContext.
     * Most cases use health_ ids, but indices 2 and 7 read compl_name_ ids, the same ones
     * getTextResId returns for them. For example, workoutType 11 gives the string for
     * health_swimming_pool.
     */
    @Override
    public final String f() {
        switch (this.workoutType) {
            case 0:
                return ((InstanceContext) this.b).getString(StringResourceIds.health_body_composition);
            case 1:
                return ((InstanceContext) this.b).getString(StringResourceIds.health_breathe);
            case 2:
                return ((InstanceContext) this.b).getString(StringResourceIds.compl_name_circuit_training);
            case 3:
                return ((InstanceContext) this.b).getString(StringResourceIds.health_cycling);
            case 4:
                return ((InstanceContext) this.b).getString(StringResourceIds.health_elliptical_trainer);
            case 5:
                return ((InstanceContext) this.b).getString(StringResourceIds.health_exercise_bike);
            case 6:
                return ((InstanceContext) this.b).getString(StringResourceIds.health_hiking);
            case 7:
                return ((InstanceContext) this.b).getString(StringResourceIds.compl_name_multi_sports);
            case 8:
                return ((InstanceContext) this.b).getString(StringResourceIds.health_other_workout);
            case 9:
                return ((InstanceContext) this.b).getString(StringResourceIds.health_running);
            case 10:
                return ((InstanceContext) this.b).getString(StringResourceIds.health_running_coach);
            case 11:
                return ((InstanceContext) this.b).getString(StringResourceIds.health_swimming_pool);
            case 12:
                return ((InstanceContext) this.b).getString(StringResourceIds.health_swimming_outdoor);
            case 13:
                return ((InstanceContext) this.b).getString(StringResourceIds.health_together);
            case 14:
                return ((InstanceContext) this.b).getString(StringResourceIds.health_track_run);
            case 15:
                return ((InstanceContext) this.b).getString(StringResourceIds.health_treadmill);
            case 16:
                return ((InstanceContext) this.b).getString(StringResourceIds.health_walking);
            case 17:
                return ((InstanceContext) this.b).getString(StringResourceIds.health_weight_machine);
            case 18:
                return ((InstanceContext) this.b).getString(StringResourceIds.health_women_health);
            default:
                return ((InstanceContext) this.b).getString(StringResourceIds.health_work_out);
        }
    }

    /**
     * Returns the asset path of the edge icon. Indices 0, 1, 13 and 18 take images from the
     * QuartEdge/Health folder and the rest from QuartEdge/Exercise; index 13 uses
     * steps_challenge.png, whose name lacks the edge_ prefix used by the others.
     */
    @Override
    public final String j() {
        switch (this.workoutType) {
            case 0:
                return "QuartEdge/Health/edge_body_composition.png";
            case 1:
                return "QuartEdge/Health/edge_breathe.png";
            case 2:
                return "QuartEdge/Exercise/edge_circuit_training.png";
            case 3:
                return "QuartEdge/Exercise/edge_cycling.png";
            case 4:
                return "QuartEdge/Exercise/edge_elliptical.png";
            case 5:
                return "QuartEdge/Exercise/edge_bike.png";
            case 6:
                return "QuartEdge/Exercise/edge_hiking.png";
            case 7:
                return "QuartEdge/Exercise/edge_multisports.png";
            case 8:
                return "QuartEdge/Exercise/edge_other_workout.png";
            case 9:
                return "QuartEdge/Exercise/edge_running.png";
            case 10:
                return "QuartEdge/Exercise/edge_running_coach.png";
            case 11:
                return "QuartEdge/Exercise/edge_swimming.png";
            case 12:
                return "QuartEdge/Exercise/edge_swimming_outdoor.png";
            case 13:
                return "QuartEdge/Health/steps_challenge.png";
            case 14:
                return "QuartEdge/Exercise/edge_track_running.png";
            case 15:
                return "QuartEdge/Exercise/edge_treadmill.png";
            case 16:
                return "QuartEdge/Exercise/edge_walking.png";
            case 17:
                return "QuartEdge/Exercise/edge_weight_machines.png";
            case 18:
                return "QuartEdge/Health/edge_women_health.png";
            // Every unlisted index, for example 19 or -1, shows the generic workout icon.
            default:
                return "QuartEdge/Exercise/edge_workout.png";
        }
    }

    /**
     * Unlike f(), returns the resource id itself rather than the resolved string, always from the
     * compl_name_ set, so resolving it is left to the caller.
     */
    @Override
    public final int getTextResId() {
        switch (this.workoutType) {
            case 0:
                return StringResourceIds.compl_name_body_composition;
            case 1:
                return StringResourceIds.compl_name_breathe;
            case 2:
                return StringResourceIds.compl_name_circuit_training;
            case 3:
                return StringResourceIds.compl_name_cycling;
            case 4:
                return StringResourceIds.compl_name_elliptical_trainer;
            case 5:
                return StringResourceIds.compl_name_exercise_bike;
            case 6:
                return StringResourceIds.compl_name_hiking;
            case 7:
                return StringResourceIds.compl_name_multi_sports;
            case 8:
                return StringResourceIds.compl_name_other_workout;
            case 9:
                return StringResourceIds.compl_name_running;
            case 10:
                return StringResourceIds.compl_name_running_coach;
            case 11:
                return StringResourceIds.compl_name_swimming_pool;
            case 12:
                return StringResourceIds.compl_name_swimming_outdoor;
            case 13:
                return StringResourceIds.compl_name_together;
            case 14:
                return StringResourceIds.compl_name_track_run;
            case 15:
                return StringResourceIds.compl_name_treadmill;
            case 16:
                return StringResourceIds.compl_name_walking;
            case 17:
                return StringResourceIds.compl_name_weight_machine;
            case 18:
                return StringResourceIds.compl_name_womens_health;
            // Falls back to the generic workout name, matching the defaults of f() and j().
            default:
                return StringResourceIds.compl_name_work_out;
        }
    }
}
