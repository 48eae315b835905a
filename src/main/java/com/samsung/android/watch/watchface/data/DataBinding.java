/*
 * Immutable record of one listener attached to one source type of one model. DynamicModelStore and
 * ModelRegistry keep these records so each listener can later be removed from its model.
 */
package com.samsung.android.watch.watchface.data;

import java.util.Objects;

public final class DataBinding {

    public final DataModel2 model;
    public final DataSourceType type;
    public final DataListener listener;

    public DataBinding(DataModel2 model, DataSourceType type, DataListener listener) {
        this.model = model;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || DataBinding.class != obj.getClass()) {
            return false;
        }
        DataBinding dataBinding = (DataBinding) obj;
        // Two bindings are equal only when all three fields match: the type is compared by
        // reference, and the model and listener through their own equals.
        return Objects.equals(this.model, dataBinding.model) && this.type == dataBinding.type && Objects.equals(this.listener, dataBinding.listener);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.model, this.type, this.listener);
    }
}
