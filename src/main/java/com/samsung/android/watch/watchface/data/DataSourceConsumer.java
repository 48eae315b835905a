/*
 * Forwards each key/value pair it receives as a BiConsumer to one HealthDataModel's dispatch
 * method, casting the key to DataSourceKey and the value to DataValue.
 */
package com.samsung.android.watch.watchface.data;

import java.util.function.BiConsumer;

/**
 * Adapts a key/value pair to HealthDataModel.dispatch. Every index value takes the same path, so
 * the index only tells instances apart.
 */
public final class DataSourceConsumer implements BiConsumer {
    /**
     * Any int is accepted, including negatives and values above 10, which take the default branch.
     */
    public final int index;
    /**
     * Receives every pair; a null target makes accept throw NullPointerException.
     */
    public final HealthDataModel target;

    /**
     * Stores both arguments as given, with no check on either.
     */
    public DataSourceConsumer(HealthDataModel target, int index) {
        this.index = index;
        this.target = target;
    }

    /**
     * key must be a DataSourceKey and value a DataValue. Any other type throws ClassCastException
     * before dispatch.
     */
    @Override
    public final void accept(Object key, Object value) {
        // All twelve branches make the same cast-and-dispatch call, so changing one branch alone
        // would make instances behave differently depending on their index.
        switch (this.index) {
            case 0:
                this.target.dispatch((DataSourceKey) key, (DataValue) value);
                break;
            case 1:
                this.target.dispatch((DataSourceKey) key, (DataValue) value);
                break;
            case 2:
                this.target.dispatch((DataSourceKey) key, (DataValue) value);
                break;
            case 3:
                this.target.dispatch((DataSourceKey) key, (DataValue) value);
                break;
            case 4:
                this.target.dispatch((DataSourceKey) key, (DataValue) value);
                break;
            case 5:
                this.target.dispatch((DataSourceKey) key, (DataValue) value);
                break;
            case 6:
                this.target.dispatch((DataSourceKey) key, (DataValue) value);
                break;
            case 7:
                this.target.dispatch((DataSourceKey) key, (DataValue) value);
                break;
            case 8:
                this.target.dispatch((DataSourceKey) key, (DataValue) value);
                break;
            case 9:
                this.target.dispatch((DataSourceKey) key, (DataValue) value);
                break;
            case 10:
                this.target.dispatch((DataSourceKey) key, (DataValue) value);
                break;
            default:
                this.target.dispatch((DataSourceKey) key, (DataValue) value);
                break;
        }
    }
}
