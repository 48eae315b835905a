package com.samsung.android.watch.watchface.data;

public interface DataListener
{
    /**
     * Called by DataModel2.dispatch for each key of the source type this listener was added for.
     */
    void notify(DataSourceKey dataSourceKey, DataValue dataValue);
}
