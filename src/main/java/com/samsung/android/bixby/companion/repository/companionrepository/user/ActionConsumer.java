/*
 * Lets one Consumer class serve three RxJava callbacks in IUserDataSourceImpl, choosing the target
 * by an action code. Codes 0 and 1 log capsule-list fetch errors. Any other code treats the item
 * as a category list that may reset the throttle.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.user;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ActionConsumer implements Consumer {
    public final int action;

    public ActionConsumer(int action) {
        this.action = action;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object item) {
        switch (this.action) {
            case 0:
                IUserDataSourceImpl.onEnabledCapsuleListError((Throwable) item);
                return;
            case 1:
                IUserDataSourceImpl.onEnabledCapsuleListByServiceIdError((Throwable) item);
                return;
            default:
                IUserDataSourceImpl.resetUserCategoryThrottle((List) item);
                return;
        }
    }
}
