/*
 * Holds battery screen state: a lazily created repository, a MediatorLiveData for merged sources
 * and a list of items.
 */
package com.samsung.android.waterplugin.watchdevicecare.battery.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.samsung.android.companionservice.watchface.manager.datamanager.constants.IndexedValueProvider;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class BatteryViewModel extends ViewModel {

    /**
     * The provider runs only on the first getValue() call; later calls reuse that result.
     */
    public final Lazy lazyRepository = LazyKt.lazy(new IndexedValueProvider(19));

    public final MediatorLiveData combinedLiveData = new MediatorLiveData();

    public final ArrayList items = new ArrayList();
}
