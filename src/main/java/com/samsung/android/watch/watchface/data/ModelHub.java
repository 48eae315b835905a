/*
 * Front for one watch face instance's data. It pairs a ModelRegistry, whose models share the name
 * default and are keyed by ModelType alone, with a DynamicModelStore for models named per instance
 * and postfix. addModel fills the registry directly, following the same steps as
 * DynamicModelStore.addDataSource, while addDataSource delegates to the dynamic store. releaseAll
 * releases the registry first and then the dynamic store.
 */
package com.samsung.android.watch.watchface.data;

import com.samsung.android.companionservice.selfdiagnostics.wearable.SelfDiagnosticsCallbacks;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class ModelHub {

    public final ModelRegistry modelStore;
    public final DynamicModelStore dynamicStore;
    /**
     * Fixed-size list in release order: the registry, then the dynamic store.
     */
    public final List stores;

    public ModelHub(InstanceContext instanceContext, Target target) {
        this.modelStore = new ModelRegistry(instanceContext, target);
        this.dynamicStore = new DynamicModelStore(instanceContext, target);
        this.stores = Arrays.asList(new Releasable[]{this.modelStore, this.dynamicStore});
    }

    /**
     * Gets or creates the model named default, plus its preview companion, once per type. It then
     * attaches the listener for each source type and queues a DataBinding in the registry's
     * pendingEntries.
     */
    public final void addModel(ModelType type, DataListener listener, DataSourceType... dataSourceTypeArr) {
        ModelRegistry modelRegistry = this.modelStore;
        HashMap hashMap = modelRegistry.models;
        if (!hashMap.containsKey(type)) {
            ModelManager modelManager = ModelManager.instance;
            ModelType previewType = type.getPreviewType();
            if (previewType != ModelType.NONE) {
                ModelPreviewBase modelPreviewBase = (ModelPreviewBase) modelManager.getOrCreateModel(previewType, "default");
                modelPreviewBase.acquire();
                hashMap.put(previewType, modelPreviewBase);
                Objects.toString(previewType);
                modelRegistry.context.getClass();
            }
            DataModel2 dataModel2 = modelManager.getOrCreateModel(type, "default");
            if (dataModel2 instanceof ModelPreviewBase) {
                ((ModelPreviewBase) dataModel2).acquire();
            } else {
                DataModel2.beginChangeNotify(dataModel2, modelRegistry.target);
            }
            hashMap.put(type, dataModel2);
            type.toString();
            modelRegistry.context.getClass();
        }
        DataModel2 model = modelRegistry.getModel(type);
        for (DataSourceType dataSourceType : dataSourceTypeArr) {
            model.addListener(dataSourceType, listener);
            modelRegistry.pendingEntries.add(new DataBinding(model, dataSourceType, listener));
        }
    }

    public final void addDataSource(ModelType type, String postfix, DataListener listener, DataSourceType... dataSourceTypeArr) {
        this.dynamicStore.addDataSource(type, postfix, listener, dataSourceTypeArr);
    }

    public final void releaseAll() {
        Iterator it = this.stores.iterator();
        while (it.hasNext()) {
            ((Releasable) it.next()).release();
        }
    }

    /**
     * A null callback is replaced by a fresh default, so this method never leaves the store's
     * callback null.
     */
    public final void setChangeListener(Callback2 callback) {
        DynamicModelStore dynamicModelStore = this.dynamicStore;
        if (callback == null) {
            callback = new SelfDiagnosticsCallbacks(12);
        }
        dynamicModelStore.callback = callback;
    }
}
