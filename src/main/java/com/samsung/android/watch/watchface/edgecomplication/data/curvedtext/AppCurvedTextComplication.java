/*
 * Shows a fixed app or workout shortcut as curved edge text with a matching icon, chosen by an
 * integer index given at construction. It registers with no data model; the constructor builds the
 * viewer, adds it to the face and draws it at once. onUpdate maps appIndex to a display string and
 * an icon path through two parallel switches, and getLabel maps the same index to the
 * screen-reader text through a third. onConfigChanged redraws, and updateData removes the view
 * from the face.
 */
package com.samsung.android.watch.watchface.edgecomplication.data.curvedtext;

import android.content.Context;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.edgecomplication.ComplicationData2;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationListener;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStringIds;
import com.samsung.android.watch.watchface.edgecomplication.common.Content;
import com.samsung.android.watch.watchface.edgecomplication.common.Position;
import com.samsung.android.watch.watchface.edgecomplication.data.EdgeComplicationData;
import com.samsung.android.watch.watchface.edgecomplication.view.CurvedTextComplicationViewer;

public final class AppCurvedTextComplication extends EdgeComplicationData {
    /**
     * Selects the entry in all three switches; values 0 to 23 each have their own case, and any
     * other value, negatives included, falls to the default work-out text, icon and label. The
     * three switches have to stay aligned by index when an entry is added or moved, or the text,
     * icon and spoken name will disagree.
     */
    public final int appIndex;

    private final void init() {
    }

    /**
     * The first argument is declared as Context but cast to InstanceContext for the superclass, so
     * passing a Context that is not an InstanceContext throws ClassCastException here. All setup
     * happens in this constructor, so the item is on the face and drawn as soon as it is
     * constructed.
     */
    public AppCurvedTextComplication(Context instanceContext, Target target, Position position, EdgeComplicationListener edgeComplicationListener, Content content, int i) {
        super((InstanceContext) instanceContext, target, position, edgeComplicationListener, content);
        this.appIndex = i;
        // this.context, this.target and the other fields read here are set by the superclass
        // constructor, so this line has to stay after super.
        this.view = new CurvedTextComplicationViewer(this.context, this.target, this.position, this.content);
        this.view.create();
        // Adds through the listener parameter; updateData removes the same view through
        // this.controller.
        edgeComplicationListener.addFaceItem(position, this.view);
        onDestroy();
        // onUpdate comes last because it draws into this.view, created just above.
        onUpdate();
    }

    @Override
    public final void updateData() {
        // Only the face item is removed; there are no models or listeners to release, and
        // this.view keeps its reference.
        this.controller.removeFaceItem(this.position, this.view);
    }

    @Override
    public final String getLabel() {
        // Screen-reader name: mostly health_ and app_name_ strings, which differ from the
        // compl_name_ texts drawn by onUpdate; indices 3, 10, 12 and 15 use the same string id in
        // both places.
        switch (this.appIndex) {
            case 0:
                return this.context.getString(EdgeComplicationStringIds.app_name_bixby);
            case 1:
                return this.context.getString(EdgeComplicationStringIds.health_blood_pressure);
            case 2:
                return this.context.getString(EdgeComplicationStringIds.health_body_composition);
            case 3:
                return this.context.getString(EdgeComplicationStringIds.compl_name_circuit_training);
            case 4:
                return this.context.getString(EdgeComplicationStringIds.health_cycling);
            case 5:
                return this.context.getString(EdgeComplicationStringIds.health_ecg);
            case 6:
                return this.context.getString(EdgeComplicationStringIds.health_elliptical_trainer);
            case 7:
                return this.context.getString(EdgeComplicationStringIds.health_exercise_bike);
            case 8:
                return this.context.getString(EdgeComplicationStringIds.health_hiking);
            case 9:
                return this.context.getString(EdgeComplicationStringIds.app_name_message);
            case 10:
                return this.context.getString(EdgeComplicationStringIds.compl_name_multi_sports);
            case 11:
                return this.context.getString(EdgeComplicationStringIds.health_other_workout);
            case 12:
                return this.context.getString(EdgeComplicationStringIds.compl_name_recent_apps);
            case 13:
                return this.context.getString(EdgeComplicationStringIds.health_running);
            case 14:
                return this.context.getString(EdgeComplicationStringIds.health_running_coach);
            case 15:
                return this.context.getString(EdgeComplicationStringIds.health_sleep_coaching);
            case 16:
                return this.context.getString(EdgeComplicationStringIds.health_swimming_pool);
            case 17:
                return this.context.getString(EdgeComplicationStringIds.health_swimming_outdoor);
            case 18:
                return this.context.getString(EdgeComplicationStringIds.health_together);
            case 19:
                return this.context.getString(EdgeComplicationStringIds.health_track_run);
            case 20:
                return this.context.getString(EdgeComplicationStringIds.health_treadmill);
            case 21:
                return this.context.getString(EdgeComplicationStringIds.health_walking);
            case 22:
                return this.context.getString(EdgeComplicationStringIds.health_weight_machine);
            case 23:
                return this.context.getString(EdgeComplicationStringIds.health_women_health);
            // Reached for any index outside 0 to 23.
            default:
                return this.context.getString(EdgeComplicationStringIds.health_work_out);
        }
    }

    @Override
    public final void onConfigChanged() {
        // Redraws so the text, icon and label are looked up again from the context; nothing else
        // here depends on configuration.
        onUpdate();
    }

    @Override
    public final void onUpdate() {
        // A fresh ComplicationData2 is built on each call, so nothing carries over between draws.
        ComplicationData2 renderData = new ComplicationData2();
        int i = this.appIndex;
        // First switch chooses the drawn text; for example index 13 gives compl_name_running, and
        // index 24 or -1 falls to compl_name_work_out.
        switch (i) {
            case 0:
                renderData.text = this.context.getString(EdgeComplicationStringIds.compl_name_bixby);
                break;
            case 1:
                renderData.text = this.context.getString(EdgeComplicationStringIds.compl_name_blood_pressure);
                break;
            case 2:
                renderData.text = this.context.getString(EdgeComplicationStringIds.compl_name_body_composition);
                break;
            case 3:
                renderData.text = this.context.getString(EdgeComplicationStringIds.compl_name_circuit_training);
                break;
            case 4:
                renderData.text = this.context.getString(EdgeComplicationStringIds.compl_name_cycling);
                break;
            case 5:
                renderData.text = this.context.getString(EdgeComplicationStringIds.compl_name_ecg);
                break;
            case 6:
                renderData.text = this.context.getString(EdgeComplicationStringIds.compl_name_elliptical_trainer);
                break;
            case 7:
                renderData.text = this.context.getString(EdgeComplicationStringIds.compl_name_exercise_bike);
                break;
            case 8:
                renderData.text = this.context.getString(EdgeComplicationStringIds.compl_name_hiking);
                break;
            case 9:
                renderData.text = this.context.getString(EdgeComplicationStringIds.compl_name_messages);
                break;
            case 10:
                renderData.text = this.context.getString(EdgeComplicationStringIds.compl_name_multi_sports);
                break;
            case 11:
                renderData.text = this.context.getString(EdgeComplicationStringIds.compl_name_other_workout);
                break;
            case 12:
                renderData.text = this.context.getString(EdgeComplicationStringIds.compl_name_recent_apps);
                break;
            case 13:
                renderData.text = this.context.getString(EdgeComplicationStringIds.compl_name_running);
                break;
            case 14:
                renderData.text = this.context.getString(EdgeComplicationStringIds.compl_name_running_coach);
                break;
            case 15:
                renderData.text = this.context.getString(EdgeComplicationStringIds.health_sleep_coaching);
                break;
            case 16:
                renderData.text = this.context.getString(EdgeComplicationStringIds.compl_name_swimming_pool);
                break;
            case 17:
                renderData.text = this.context.getString(EdgeComplicationStringIds.compl_name_swimming_outdoor);
                break;
            case 18:
                renderData.text = this.context.getString(EdgeComplicationStringIds.compl_name_together);
                break;
            case 19:
                renderData.text = this.context.getString(EdgeComplicationStringIds.compl_name_track_run);
                break;
            case 20:
                renderData.text = this.context.getString(EdgeComplicationStringIds.compl_name_treadmill);
                break;
            case 21:
                renderData.text = this.context.getString(EdgeComplicationStringIds.compl_name_walking);
                break;
            case 22:
                renderData.text = this.context.getString(EdgeComplicationStringIds.compl_name_weight_machine);
                break;
            case 23:
                renderData.text = this.context.getString(EdgeComplicationStringIds.compl_name_womens_health);
                break;
            default:
                renderData.text = this.context.getString(EdgeComplicationStringIds.compl_name_work_out);
                break;
        }
        // Second switch chooses the icon asset by the same index; paths sit in Apps, Health and
        // Exercise folders, and index 18 uses the steps_challenge image in Health rather than an
        // edge_ file.
        switch (i) {
            case 0:
                renderData.iconPath = "HeartEdge/Apps/edge_bixby.png";
                break;
            case 1:
                renderData.iconPath = "HeartEdge/Health/edge_blood_presure.png";
                break;
            case 2:
                renderData.iconPath = "HeartEdge/Health/edge_body_composition.png";
                break;
            case 3:
                renderData.iconPath = "HeartEdge/Exercise/edge_circuit_training.png";
                break;
            case 4:
                renderData.iconPath = "HeartEdge/Exercise/edge_cycling.png";
                break;
            case 5:
                renderData.iconPath = "HeartEdge/Health/edge_ecg.png";
                break;
            case 6:
                renderData.iconPath = "HeartEdge/Exercise/edge_elliptical.png";
                break;
            case 7:
                renderData.iconPath = "HeartEdge/Exercise/edge_bike.png";
                break;
            case 8:
                renderData.iconPath = "HeartEdge/Exercise/edge_hiking.png";
                break;
            case 9:
                renderData.iconPath = "HeartEdge/Apps/edge_message.png";
                break;
            case 10:
                renderData.iconPath = "HeartEdge/Exercise/edge_multisports.png";
                break;
            case 11:
                renderData.iconPath = "HeartEdge/Exercise/edge_other_workout.png";
                break;
            case 12:
                renderData.iconPath = "HeartEdge/Apps/edge_recent.png";
                break;
            case 13:
                renderData.iconPath = "HeartEdge/Exercise/edge_running.png";
                break;
            case 14:
                renderData.iconPath = "HeartEdge/Exercise/edge_running_coach.png";
                break;
            case 15:
                renderData.iconPath = "HeartEdge/Health/edge_sleep.png";
                break;
            case 16:
                renderData.iconPath = "HeartEdge/Exercise/edge_swimming.png";
                break;
            case 17:
                renderData.iconPath = "HeartEdge/Exercise/edge_swimming_outdoor.png";
                break;
            case 18:
                renderData.iconPath = "HeartEdge/Health/steps_challenge.png";
                break;
            case 19:
                renderData.iconPath = "HeartEdge/Exercise/edge_track_running.png";
                break;
            case 20:
                renderData.iconPath = "HeartEdge/Exercise/edge_treadmill.png";
                break;
            case 21:
                renderData.iconPath = "HeartEdge/Exercise/edge_walking.png";
                break;
            case 22:
                renderData.iconPath = "HeartEdge/Exercise/edge_weight_machines.png";
                break;
            case 23:
                renderData.iconPath = "HeartEdge/Health/edge_women_health.png";
                break;
            // The default matches the work-out fallback of the text switch, so an unknown index
            // still gets a consistent text and icon.
            default:
                renderData.iconPath =  "HeartEdge/Exercise/edge_workout.png" ;
                break;
        }
        renderData.icon = com.bumptech.glide.f_2.A(this.position);
        // The finished data is handed to the view, then the spoken description is set from
        // getLabel, which uses its own switch rather than the text drawn here.
        this.view.attachDrawer(renderData);
        this.view.setScreenReaderDescription(getLabel());
    }

    @Override
    public void onDestroy() {
        int appIndex = this.appIndex;
    }
}
