/*
 * Builds the Dagger component for quick commands. Each component instance makes one DoubleCheck
 * provider for the remote repository and a second one for the repository, which is built on top of
 * the first. Injecting a QuickCommandService hands it a lazy handle to that repository. Because
 * QuickCommandService creates a component in its private singleton constructor, the singleton's
 * repository and remote repository come from that one component.
 */
package com.samsung.android.bixby.companion.repository.quickcommandrepository.di;

import com.samsung.android.bixby.companion.repository.common.di.CommonModule;
import com.samsung.android.bixby.companion.repository.quickcommandrepository.QuickCommandService;
import com.samsung.android.bixby.companion.repository.quickcommandrepository.QuickCommandService_MembersInjector;
import com.samsung.android.bixby.companion.repository.quickcommandrepository.quickcommand.QuickCommandRepository_Factory;
import com.samsung.android.bixby.companion.repository.quickcommandrepository.quickcommand.remote.QuickCommandRemoteRepository_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class DaggerQuickCommandComponent {
  private DaggerQuickCommandComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static QuickCommandComponent create() {
    return new Builder().build();
  }

  public static final class Builder {
    private Builder() {
    }

    /**
     * Takes a CommonModule only so that getClass throws NullPointerException on null. The module
     * is neither stored nor used when building the component.
     */
    @Deprecated
    public Builder commonModule(CommonModule commonModule) {
      // null check
      commonModule.getClass();
      return this;
    }

    public QuickCommandComponent build() {
      return new QuickCommandComponentImpl();
    }
  }

  public static final class QuickCommandComponentImpl implements QuickCommandComponent {
    private final QuickCommandComponentImpl quickCommandComponentImpl = this;

    private Provider quickCommandRemoteRepositoryProvider;

    private Provider quickCommandRepositoryProvider;

    private QuickCommandComponentImpl() {

      initialize();
    }

    /**
     * The remote provider must be assigned first because the repository factory receives it.
     * Wrapping both factories in DoubleCheck makes each provider return one instance per
     * component.
     */
    private void initialize() {
      this.quickCommandRemoteRepositoryProvider = DoubleCheck.provider(QuickCommandRemoteRepository_Factory.create());
      this.quickCommandRepositoryProvider = DoubleCheck.provider(QuickCommandRepository_Factory.create(quickCommandRemoteRepositoryProvider));
    }

    @Override
    public void inject(QuickCommandService quickCommandService) {
      injectQuickCommandService(quickCommandService);
    }

    private QuickCommandService injectQuickCommandService(QuickCommandService instance) {
      // Wraps the scoped provider in a lazy, so the repository and its remote repository are built
      // only when the service first calls get.
      QuickCommandService_MembersInjector.injectMQuickCommandRepository(instance, DoubleCheck.lazy(quickCommandRepositoryProvider));
      return instance;
    }
  }
}
