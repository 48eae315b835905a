/*
 * Owns the data models for one target, keyed by model type, along with the listener bindings still
 * attached to them. getModel fails fast with a NullPointerException naming the type when nothing
 * is registered. release first detaches the listener of every pending binding, then shuts down
 * each model and finally empties the map. Preview models use their own release; all others end
 * change notification for this registry's target.
 */
package com.samsung.android.watch.watchface.data;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.context.StateOwner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class ModelRegistry implements Releasable {
    public final HashMap<ModelType, DataModel2> models;
    public final ArrayList<DataBinding> pendingEntries;
    public final Target target;
    public final StateOwner context;

    public ModelRegistry(InstanceContext context, Target target) {
        this.models = new HashMap<>();
        this.pendingEntries = new ArrayList<>();
        this.target = target;
        this.context = context.session;
    }

    public final DataModel2 getModel(ModelType modelType) {
        return Objects.requireNonNull(
                this.models.get(modelType),
                "model is null for modelType:" + modelType);
    }

    @Override
    public final void release() {
        if (this.pendingEntries.size() > 0) {
            Iterator<DataBinding> it = this.pendingEntries.iterator();
            while (it.hasNext()) {
                DataBinding next = it.next();
                // Each binding undoes its own registration by handing its stored type and listener
                // back to its model.
                next.model.removeListener(next.type, next.listener);
            }
            this.pendingEntries.size();
            this.context.getClass();
            this.pendingEntries.clear();
        }
        for (Map.Entry<ModelType, DataModel2> next2 : this.models.entrySet()) {
            DataModel2 value = next2.getValue();
            if (value instanceof ModelPreviewBase) {
                ((ModelPreviewBase) value).release();
            } else {
                DataModel2.endChangeNotify(value, this.target);
            }
            Objects.toString(next2.getKey());
            this.context.getClass();
        }
        // After this, getModel throws for every type until the map is filled again.
        this.models.clear();
    }
}
