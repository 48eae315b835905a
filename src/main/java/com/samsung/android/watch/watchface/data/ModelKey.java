/*
 * Immutable composite key built from a model type, a tag, a source type and a listener. Both
 * equals and hashCode use all four fields, so equal keys hash alike in maps.
 */
package com.samsung.android.watch.watchface.data;

import java.util.Objects;

public final class ModelKey {
    public final ModelType model;
    public final String tag;
    public final DataSourceType sourceType;
    public final DataListener extra;

    public ModelKey(ModelType model, String tag, DataSourceType sourceType, DataListener extra) {
        this.model = model;
        this.tag = tag;
        this.sourceType = sourceType;
        this.extra = extra;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class match rather than instanceof, so no other type can ever equal a key.
        if (obj == null || ModelKey.class != obj.getClass()) {
            return false;
        }
        ModelKey modelKey = (ModelKey) obj;
        // model and sourceType are compared by reference; tag and extra go through Objects.equals,
        // so either may be null on both sides.
        if (this.model != modelKey.model || !Objects.equals(this.tag, modelKey.tag) || this.sourceType != modelKey.sourceType || !Objects.equals(this.extra, modelKey.extra)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.model, this.tag, this.sourceType, this.extra);
    }
}
