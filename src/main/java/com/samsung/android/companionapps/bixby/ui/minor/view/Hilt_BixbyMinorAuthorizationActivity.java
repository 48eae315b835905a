/*
 * Connects BixbyMinorAuthorizationActivity to Hilt. Unlike the other two base classes it extends
 * AppCompatActivity, which still offers addOnContextAvailableListener through ComponentActivity. A
 * listener added in both constructors injects fields once through a component that a lock-guarded
 * manager creates on demand. After super.onCreate the component's SavedStateHandleHolder receives
 * the default view model creation extras if it is invalid, and onDestroy resets them to null. View
 * model creation is delegated to Hilt's activity factory, with the default factory passed in.
 */
package com.samsung.android.companionapps.bixby.ui.minor.view;

import android.app.Application;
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

public abstract class Hilt_BixbyMinorAuthorizationActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Built lazily by componentManager(). Volatile pairs with the lock so the manager is created
   * once and seen whole by every thread.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Not volatile. inject() runs from the listener on the activity's own lifecycle path.
   */
  private boolean injected = false;

  public Hilt_BixbyMinorAuthorizationActivity() {
    super();
    _initHiltInternal();
  }

  public Hilt_BixbyMinorAuthorizationActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // The listener runs inside ComponentActivity's onCreate, so by the time
        // initSavedStateHandleHolder runs the activity has been injected.
        inject();
      }
    });
  }

  /**
   * Hands the default view model creation extras to the saved state handle holder.
   */
  private void initSavedStateHandleHolder() {
    Application app = getApplication();
    // The holder is skipped unless the application is a GeneratedComponentManager. The field then
    // stays null, which onDestroy tolerates.
    if (app instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The re-check under the lock means only the first of several concurrent callers calls
        // createComponentManager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the ComponentManager. Override to customize.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // The flag flips before the injector call, so re-entry or a second call returns without
    // injecting again.
    if (!injected) {
      injected = true;
      ((BixbyMinorAuthorizationActivity_GeneratedInjector) generatedComponent()).injectBixbyMinorAuthorizationActivity((BixbyMinorAuthorizationActivity) this);
    }
  }

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // There is nothing to clear when no holder was fetched in onCreate.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.setExtras(null);
    }
  }
}
