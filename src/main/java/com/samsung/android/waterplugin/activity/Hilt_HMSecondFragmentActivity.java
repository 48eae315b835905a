/*
 * Base activity that hooks HMSecondFragmentActivity into Hilt injection. Each constructor
 * registers a context-available listener, so inject() runs once when the activity first gets a
 * context; inject() casts the lazily built component to
 * HMSecondFragmentActivity_GeneratedInjector. onCreate then takes the SavedStateHandleHolder from
 * the component manager, and onDestroy clears it, so the holder is only live between those two
 * calls.
 */
package com.samsung.android.waterplugin.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_HMSecondFragmentActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Built lazily by componentManager() with double-checked locking; volatile lets the unlocked
     * null check see a fully assigned instance.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    /**
     * Guards inject() so a repeated context-available callback does not inject the fields a second
     * time.
     */
    private boolean injected;
    /**
     * Stays null when the application is not a GeneratedComponentManager, so onDestroy skips
     * clearing it.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_HMSecondFragmentActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        _initHiltInternal();
    }

    /**
     * Passes a layout resource id to AppCompatActivity; the Hilt setup is the same as in the
     * no-argument constructor.
     */
    public Hilt_HMSecondFragmentActivity(int i) {
        super(i);
        this.componentManagerLock = new Object();
        this.injected = false;
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                Hilt_HMSecondFragmentActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // Only a Hilt-generated application provides the component this holder comes from;
        // otherwise the field is left null.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder savedStateHandleHolder2 = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder2;
            // An invalid holder is given the activity's default view-model creation extras.
            if (savedStateHandleHolder2.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final ActivityComponentManager componentManager() {
        // The second null check inside the lock stops two threads that both saw null from creating
        // two managers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Called at most once per instance through componentManager(); it is not final, so a subclass
     * can supply its own manager.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.activity.ComponentActivity, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the default factory to Hilt's activity factory, and the result is the factory this
        // activity uses for its view models.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag is set before the injector call, so a call arriving during or after injection
        // returns at once.
        if (!this.injected) {
            this.injected = true;
            ((HMSecondFragmentActivity_GeneratedInjector) generatedComponent()).injectHMSecondFragmentActivity((HMSecondFragmentActivity) this);
        }
    }

    @Override // androidx.core.app.ComponentActivity, androidx.appcompat.app.AppCompatActivity, androidx.activity.ComponentActivity, androidx.fragment.app.FragmentActivity
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which has already dispatched the context-available listener,
        // so injection is done by this point.
        initSavedStateHandleHolder();
    }

    @Override // androidx.fragment.app.FragmentActivity, androidx.core.app.ComponentActivity, androidx.appcompat.app.AppCompatActivity, androidx.activity.ComponentActivity
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder2 = this.savedStateHandleHolder;
        if (savedStateHandleHolder2 != null) {
            savedStateHandleHolder2.clear();
        }
    }
}
