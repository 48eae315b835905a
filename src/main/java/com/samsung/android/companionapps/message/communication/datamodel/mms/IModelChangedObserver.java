/*
 * Callback that receives a flag telling whether a model's data changed.
 */
package com.samsung.android.companionapps.message.communication.datamodel.mms;

public interface IModelChangedObserver {
    void onModelChanged(boolean dataChanged);
}
