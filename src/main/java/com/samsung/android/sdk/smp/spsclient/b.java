package com.samsung.android.sdk.smp.spsclient;

import androidx.lifecycle.SavedStateHandle;

import com.samsung.android.companionservice.aidl.sos.SOSConstants.GetValueReqId;
import com.samsung.android.waterplugin.ApplicationComponentImpl;
import com.samsung.android.waterplugin.ViewModelComponent;
import com.samsung.android.waterplugin.WaterPluginComponent;
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Minified helper: a two-value holder the code uses in three ways. b(watchId): the use cases of the
 * older "make call to" screen (MakeCallViewModel), b_3 the position of the emergency contact to
 * call, c_3 the emergency contacts. b(kind, flag): a pair the caller fills itself (the call and
 * message continuity account lookup: user id and access token). b(component, retained, 15): the
 * view-model component builder that Hilt's view-model factory asks for a component per view model.
 */
public final class b implements ViewModelComponentBuilder {
    public Object b_3;
    public Object c_3;
    public final int kind;
    public final boolean flag;
    private final WaterPluginComponent singletonComponent;
    private final ApplicationComponentImpl activityRetained;
    private SavedStateHandle savedStateHandle;

    public b(String watchId) {
        this.b_3 = new FallDetectionUseCase(watchId, GetValueReqId.SOSMakeCallToPersonPosition);
        this.c_3 = new FallDetectionUseCase(watchId, FallDetectionUseCase.LIST_CONTACTS);
        this.kind = 0;
        this.flag = false;
        this.singletonComponent = null;
        this.activityRetained = null;
    }

    public b(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
        this.singletonComponent = null;
        this.activityRetained = null;
    }

    public b(WaterPluginComponent singletonComponent, ApplicationComponentImpl activityRetained, int kind) {
        this.kind = kind;
        this.flag = false;
        this.singletonComponent = singletonComponent;
        this.activityRetained = activityRetained;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = handle;
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        return this;
    }

    /** The component of one view model: the application and retained components and its handle. */
    @Override
    public dagger.hilt.android.components.ViewModelComponent build() {
        return new ViewModelComponent(singletonComponent, activityRetained, savedStateHandle);
    }
}
