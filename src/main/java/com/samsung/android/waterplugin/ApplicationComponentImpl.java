package com.samsung.android.waterplugin;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ApplicationComponentImpl extends ComponentManagerBase {
    public final ApplicationComponentImpl selfRef = this;
    public final WaterPluginComponent component;
    public final Provider viewModelFactory;

    public ApplicationComponentImpl(WaterPluginComponent appComponent) {
        this.component = appComponent;
        // DoubleCheck memoizes: the first get creates the instance, and later calls return that
        // same one, even across threads.
        this.viewModelFactory = DoubleCheck.provider(new HiltViewModelProvider());
    }
}
