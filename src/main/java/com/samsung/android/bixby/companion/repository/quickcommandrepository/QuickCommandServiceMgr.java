/*
 * Keeps the two remote service clients for quick commands, one for recipes and one for the user's
 * own commands. ApiUtils.getMktService builds both from the same quick command network config. The
 * constructor builds them once and reset rebuilds both. A caller that kept an older client
 * reference keeps using it until it calls a getter again.
 */
package com.samsung.android.bixby.companion.repository.quickcommandrepository;

import com.samsung.android.bixby.companion.repository.common.network.config.NetConfigManager;
import com.samsung.android.bixby.companion.repository.common.network.utils.ApiUtils;
import com.samsung.android.bixby.companion.repository.quickcommandrepository.quickcommand.remote.MyCommandService;
import com.samsung.android.bixby.companion.repository.quickcommandrepository.quickcommand.remote.RecipeService;

public class QuickCommandServiceMgr {
    /**
     * The JVM creates INSTANCE on the first getInstance call, when it initializes this holder
     * class.
     */
    public static class LazyHolder {
        private static final QuickCommandServiceMgr INSTANCE = new QuickCommandServiceMgr();

        private LazyHolder() {}
    }

    public static QuickCommandServiceMgr getInstance() {
        return LazyHolder.INSTANCE;
    }

    private MyCommandService mMyCommandService;
    private RecipeService mRecipeService;

    public QuickCommandServiceMgr() {
        makeServiceComponents();
    }

    /**
     * Reads NetConfigManager.getQuickCommandConfig separately for each client instead of sharing
     * one read.
     */
    private void makeServiceComponents() {
        mRecipeService = ApiUtils.getMktService(RecipeService.class, NetConfigManager.getQuickCommandConfig());
        mMyCommandService = ApiUtils.getMktService(MyCommandService.class, NetConfigManager.getQuickCommandConfig());
    }

    public MyCommandService getMyCommandService() { return mMyCommandService; }

    public RecipeService getRecipeService() { return mRecipeService; }

    /**
     * Reads the config again and replaces both clients, while the manager object stays the same,
     * so getters called afterward return the new clients.
     */
    public void reset() {
        makeServiceComponents();
    }
}
