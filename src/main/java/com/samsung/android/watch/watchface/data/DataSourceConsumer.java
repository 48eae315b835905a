package com.samsung.android.watch.watchface.data;

import java.util.function.BiConsumer;

/**
 * Adapts a key/value pair to HealthDataModel.dispatch. Every index value takes the same path, so
 * the index only tells instances apart.
 */
public final class DataSourceConsumer implements BiConsumer {
    public final int index;
    public final HealthDataModel target;

    public DataSourceConsumer(HealthDataModel healthProvider, int i) {
        this.index = i;
        this.target = healthProvider;
    }

    /**
     * obj must be a DataSourceKey and obj2 a DataValue. Any other type throws ClassCastException
     * before dispatch.
     */
    @Override
    public final void accept(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                this.target.dispatch((DataSourceKey) obj, (DataValue) obj2);
                break;
            case 1:
                this.target.dispatch((DataSourceKey) obj, (DataValue) obj2);
                break;
            case 2:
                this.target.dispatch((DataSourceKey) obj, (DataValue) obj2);
                break;
            case 3:
                this.target.dispatch((DataSourceKey) obj, (DataValue) obj2);
                break;
            case 4:
                this.target.dispatch((DataSourceKey) obj, (DataValue) obj2);
                break;
            case 5:
                this.target.dispatch((DataSourceKey) obj, (DataValue) obj2);
                break;
            case 6:
                this.target.dispatch((DataSourceKey) obj, (DataValue) obj2);
                break;
            case 7:
                this.target.dispatch((DataSourceKey) obj, (DataValue) obj2);
                break;
            case 8:
                this.target.dispatch((DataSourceKey) obj, (DataValue) obj2);
                break;
            case 9:
                this.target.dispatch((DataSourceKey) obj, (DataValue) obj2);
                break;
            case 10:
                this.target.dispatch((DataSourceKey) obj, (DataValue) obj2);
                break;
            default:
                this.target.dispatch((DataSourceKey) obj, (DataValue) obj2);
                break;
        }
    }
}
