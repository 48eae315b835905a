/*
 * Base activity that injects the capsule detail activity once, as soon as a context becomes
 * available. The constructor registers the listener, and inject() guards itself with a flag so
 * later calls do nothing.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.companionapps.bixby.ui.common.view.BaseBixbyFragmentActivity;

public abstract class Hilt_BixbyCapsuleDetailActivity<T extends ViewDataBinding> extends BaseBixbyFragmentActivity<T> {
  private boolean injected = false;

  public Hilt_BixbyCapsuleDetailActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so a re-entrant call during injection is skipped too.
      injected = true;
      ((BixbyCapsuleDetailActivity_GeneratedInjector) generatedComponent())
          .injectBixbyCapsuleDetailActivity((BixbyCapsuleDetailActivity) this);
    }
  }
}
