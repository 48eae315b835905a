/*
 * Common contract for builders that turn sync event data into a non-null list of data models to
 * send.
 */
package com.samsung.android.companionapps.message.sync.event.model;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.message.communication.datamodel.DataModel;

import java.util.List;

interface ISyncEventJson {
    @NonNull
    List<DataModel> create();
}
