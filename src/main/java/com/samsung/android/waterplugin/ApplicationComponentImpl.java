/*
 * Application-level component: it keeps the WaterPluginComponent, creates activity components on
 * request, and supplies an activity-retained lifecycle. The lifecycle comes from a
 * HiltViewModelProvider wrapped in DoubleCheck, so every getActivityRetainedLifecycle call returns
 * the one instance created on first use.
 */
package com.samsung.android.waterplugin;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ApplicationComponentImpl extends ComponentManagerBase {
    public final ApplicationComponentImpl selfRef = this;
    public final WaterPluginComponent component;
    public final Provider viewModelFactory;

    public ApplicationComponentImpl(WaterPluginComponent appComponent) {
        this.component = appComponent;
        this.viewModelFactory = DoubleCheck.provider(new HiltViewModelProvider());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                return this;
            }

            @Override
            public ActivityComponent build() {
                return new BixbyActivityComponent(component, ApplicationComponentImpl.this);
            }
        };
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The cast is needed because the raw Provider returns Object.
        return (ActivityRetainedLifecycle) viewModelFactory.get();
    }
}
