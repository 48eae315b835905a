/*
 * Shows the day's food intake as a filled ranged bar on an edge slot. onAttach takes the shared
 * health model, listens for food value and goal, acquires the preview model, creates and registers
 * the viewer, and loads values through refreshValue. refreshValue uses fixed preview numbers when
 * useFallback is true and the health model's food data otherwise. notify updates one field at a
 * time and redraws. onUpdate turns intake and goal into a 0 to 100 percentage for the bar.
 */
package com.samsung.android.watch.watchface.edgecomplication.data.bar;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.edgecomplication.ComplicationData2;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationListener;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStringIds;
import com.samsung.android.watch.watchface.edgecomplication.common.ComplicationConstants;
import com.samsung.android.watch.watchface.edgecomplication.common.Content;
import com.samsung.android.watch.watchface.edgecomplication.common.Position;
import com.samsung.android.watch.watchface.edgecomplication.data.NumericEdgeComplicationData;
import com.samsung.android.watch.watchface.edgecomplication.view.RangedValueComplicationViewer;
import com.samsung.android.watch.watchface.widget.CurvedGraphWidget;

public final class HealthFoodBarData extends NumericEdgeComplicationData {
    /**
     * healthModel supplies the live food data; previewModel is only held through acquire and
     * release while attached.
     */
    public HealthDataModel healthModel;
    public HealthPreviewModel previewModel;

    /**
     * A foodValue of -1 is shown as "0".
     */
    public float foodValue;
    public float foodGoal;

    public HealthFoodBarData(
        final InstanceContext context, 
        final Target target, 
        final Position position, 
        final EdgeComplicationListener controller, 
        final Content content) { 
        super(context, target, position, controller, content); 
    }
 
    @Override
    public final void onAttach() { 
        this.healthModel = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH,"default"); 
        // beginChangeNotify and the preview model's acquire() are balanced by endChangeNotify and
        // release() in updateData().
        DataModel2.beginChangeNotify(this.healthModel, this.target); 
        this.healthModel.addListener(DataSourceType.HEALTH_FOOD_VALUE, this);
        this.healthModel.addListener(DataSourceType.HEALTH_FOOD_GOAL, this);
        
        this.previewModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH,"default");
        this.previewModel.acquire();
        // The view is created and registered before refreshValue, because onUpdate draws into it.
        this.view = new RangedValueComplicationViewer(this.context,this.target, this.position, this.content, CurvedGraphWidget.GraphType.NORMAL_FILL); 
        this.view.create(); 
        this.controller.addFaceItem(this.position, this.view);
        refreshValue();
    }
 
    @Override
    public final void updateData() { 
        // Undoes onAttach step by step: ends change notification, removes both listeners, releases
        // the preview model and removes the view.
        DataModel2.endChangeNotify(this.healthModel, this.target);
        this.healthModel.removeListener(DataSourceType.HEALTH_FOOD_VALUE, this);
        this.healthModel.removeListener(DataSourceType.HEALTH_FOOD_GOAL, this);
        this.healthModel = null;
        this.previewModel.release();
        this.previewModel = null;
        this.controller.removeFaceItem(this.position, this.view);
    }

    @Override
    public final String getLabel() {
        // Reads from healthModel, so it only works between onAttach and updateData.
        return this.healthModel.getFoodTextWithTarget(true,true);
    }
 
    @Override
    public final void onUpdate() { 
        final ComplicationData2 drawer = new ComplicationData2();
        drawer.iconPath = "HeartEdge/Health/edge_food.png"; 
        // A locked device shows an empty text. Otherwise the text is the whole kcal number, with
        // the unit appended except on quart or inner positions. Example: 350 on an outer position
        // gives "350" followed by the localized kcal unit.
        drawer.text = isDeviceLocked() ? "" :
            (foodValue == -1 ? "0" : this.numberFormat.format((int) foodValue) +
                (this.position.isQuartType() || this.position.isInnerType() ? "" : " " +
                    this.context.getString(EdgeComplicationStringIds.compl_data_units_kcal)));
        drawer.minValue = 0;
        drawer.maxValue = 100;
        // Percentage of the goal, capped at 100. Example: 350 of 2400 gives about 14.58. A locked
        // device, no intake or a negative goal gives 0, and a zero goal with positive intake
        // divides to infinity and is capped at 100.
        drawer.value = isDeviceLocked() || foodValue <= 0 || foodGoal < 0 ? 0 : Math.min(foodValue / foodGoal * 100,100);
        // The angle factor for this position is looked up in the shared table.
        drawer.positionFactor = ComplicationConstants.POSITION_ANGLES.get(this.position);
        this.view.attachDrawer(drawer);  
        this.view.setScreenReaderDescription(getLabel());
    }

    @Override
    public final void onDestroy() {
        throw null;
    }
 
    @Override
    public final void refreshValue() { 
        // Uses fixed preview numbers instead of live health data.
        if(useFallback()){ 
            // preview values
            this.foodValue = 350.0F; 
            this.foodGoal = 2400.0F;
        }else{ 
            this.foodValue = ModelHealth.FoodData.getValue(this.healthModel.food); 
            this.foodGoal = ModelHealth.FoodData.getGoal(this.healthModel.food);
        }
        onUpdate();
    }
 
    @Override
    public final void notify(final DataSourceKey key, final DataValue value) {
        // Updates are ignored before the view exists and while the fallback numbers are in use, so
        // live values never overwrite the preview ones.
        if (this.view == null) { 
            return; 
        }
        if (useFallback()){ 
            return; 
        }
        // Each key replaces only its own field and redraws, so a goal change alone recomputes the
        // percentage.
        if(key.matches(DataSourceType.HEALTH_FOOD_VALUE)){ 
            this.foodValue = value.asFloat(); 
            onUpdate();
        }else if(key.matches(DataSourceType.HEALTH_FOOD_GOAL)){ 
            this.foodGoal = value.asFloat(); 
            onUpdate();
        } 
    }
}
