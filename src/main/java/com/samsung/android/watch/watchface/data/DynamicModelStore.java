/*
 * Holds the data models that one watch face instance binds under its instance id plus a
 * caller-chosen postfix, on top of the shared ModelManager. addDataSource gets or creates the
 * model from ModelManager, along with a preview companion when the type has one. It keeps each
 * model alive with acquire or beginChangeNotify, then attaches the listener for each requested
 * source type and records the binding. release undoes this in order: it drops the instance-id
 * observer, detaches every recorded listener through applyBindings, and only then lets the models
 * go in clearModels.
 */
package com.samsung.android.watch.watchface.data;

import com.samsung.android.companionapps.gallery.view.ObserverAdapter;
import com.samsung.android.companionservice.selfdiagnostics.wearable.SelfDiagnosticsCallbacks;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.context.StateOwner;
import unnamed.StringFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class DynamicModelStore implements Releasable {

    public final StateOwner logger;

    public final InstanceContext context;
    public final Target target;

    /**
     * Guards against adding the observer to instanceIdHolder twice; it is set on the first
     * addDataSource call and cleared by release.
     */
    public boolean registered = false;
    public final ObserverAdapter observer = new ObserverAdapter(this, 10);
    /**
     * Maps the key built by modelKey to the model; a preview companion gets its own entry under
     * its preview type, so clearModels releases it separately.
     */
    public final HashMap models = new HashMap();

    /**
     * One ModelKey per listener attached in addDataSource; applyBindings empties it.
     */
    public final ArrayList pendingRequests = new ArrayList();
    /**
     * One DataBinding per listener attached in addDataSource; applyBindings uses it to detach them
     * all.
     */
    public final ArrayList bindings = new ArrayList();

    /**
     * Change callback; ModelHub.setChangeListener replaces it and puts a new default of the same
     * kind back when given null.
     */
    public Callback2 callback = new SelfDiagnosticsCallbacks(12);
    public String contextKey;

    public DynamicModelStore(InstanceContext instanceContext, Target target) {
        this.context = instanceContext;
        this.target = target;
        this.logger = instanceContext.session;
        this.contextKey = instanceContext.getInstanceId();
    }

    /**
     * May be called again with the same type and postfix. The model is created only once per key,
     * but each call attaches the listener again for every given source type, so two identical
     * calls record two bindings.
     */
    public final void addDataSource(ModelType type, String postfix, DataListener listener, DataSourceType... dataSourceTypeArr) {
        if (!this.registered) {
            this.context.instanceIdHolder.addObserver(this.observer);
            this.registered = true;
            this.logger.getClass();
        }
        String modelKey = modelKey(type, postfix);
        if (!this.models.containsKey(modelKey)) {
            String modelName = StringFormatter.format(this.context.getInstanceId(), "-", postfix);
            ModelManager modelManager = ModelManager.instance;
            ModelType previewType = type.getPreviewType();
            // Types without a preview report NONE; otherwise the preview model is fetched under
            // the same name and acquired before the live one.
            if (previewType != ModelType.NONE) {
                String modelKey2 = modelKey(previewType, postfix);
                ModelPreviewBase modelPreviewBase = (ModelPreviewBase) modelManager.getOrCreateModel(previewType, modelName);
                modelPreviewBase.acquire();
                this.models.put(modelKey2, modelPreviewBase);
                Objects.toString(previewType);
                this.logger.getClass();
            }
            DataModel2 dataModel2 = modelManager.getOrCreateModel(type, modelName);
            // Preview models are kept alive with acquire, others by starting change notification
            // for this store's target; clearModels performs the matching release or
            // endChangeNotify.
            if (dataModel2 instanceof ModelPreviewBase) {
                ((ModelPreviewBase) dataModel2).acquire();
            } else {
                DataModel2.beginChangeNotify(dataModel2, this.target);
            }
            this.models.put(modelKey, dataModel2);
            type.toString();
            this.logger.getClass();
        }
        // The model is read back through the map, so this path works both for a key just added and
        // for one that already existed.
        DataModel2 model = getModel(type, postfix);
        for (DataSourceType dataSourceType : dataSourceTypeArr) {
            model.addListener(dataSourceType, listener);
            this.pendingRequests.add(new ModelKey(type, postfix, dataSourceType, listener));
            this.bindings.add(new DataBinding(model, dataSourceType, listener));
        }
    }

    /**
     * Detaches every recorded listener from its model and forgets both the bindings and the
     * pending requests; the models themselves stay in the map.
     */
    public final void applyBindings() {
        this.pendingRequests.clear();
        if (this.bindings.size() > 0) {
            for (DataBinding dataBinding : (ArrayList<DataBinding>) this.bindings) {
                dataBinding.model.removeListener(dataBinding.type, dataBinding.listener);
            }
            this.bindings.size();
            this.logger.getClass();
            this.bindings.clear();
        }
    }

    public final DataModel2 getModel(ModelType modelType, String postfix) {
        String modelKey = modelKey(modelType, postfix);
        DataModel2 dataModel2 = (DataModel2) this.models.get(modelKey);
        // Throws NullPointerException with the type and postfix in the message when no model was
        // stored under this key.
        Objects.requireNonNull(dataModel2, "model is null for modelType:" + modelType + " modelNamePostfix:" + postfix);
        return dataModel2;
    }

    /**
     * The key is the type, a slash, the current instance id, a dash and the postfix: for a type
     * printing as TIME, id w1 and postfix a, the key is TIME/w1-a. The id is read on each call.
     */
    public final String modelKey(ModelType modelType, String str) {
        StringBuilder builder = new StringBuilder(String.valueOf(modelType));
        builder.append("/");
        builder.append(this.context.getInstanceId());
        builder.append("-");
        builder.append(str);
        return builder.toString();
    }

    /**
     * Mirrors addDataSource: each preview model is released and every other model ends change
     * notification for this target, then the map is emptied.
     */
    public final void clearModels() {
        for (Map.Entry entry : (Set<Map.Entry>) this.models.entrySet()) {
            DataModel2 dataModel2 = (DataModel2) entry.getValue();
            if (dataModel2 instanceof ModelPreviewBase) {
                ((ModelPreviewBase) dataModel2).release();
            } else {
                DataModel2.endChangeNotify(dataModel2, this.target);
            }
            String str = (String) entry.getKey();
            this.logger.getClass();
        }
        this.models.clear();
    }

    @Override
    public final void release() {
        // The observer is removed only if addDataSource added it. Listeners are detached before
        // clearModels lets the models go.
        if (this.registered) {
            this.context.instanceIdHolder.removeObserver(this.observer);
            this.registered = false;
            this.logger.getClass();
        }
        applyBindings();
        clearModels();
    }
}
