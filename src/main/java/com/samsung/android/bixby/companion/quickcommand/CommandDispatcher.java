package com.samsung.android.bixby.companion.quickcommand;

import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.CapsuleSimpleList;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * CommandDispatcher
 * Dispatches results to capsule paging or quick command model handlers.
 */
public final class CommandDispatcher implements Function1<Object, Object> {
    public final Object holder;
    public final Object value;
    public final int type;

    /**
     * This form always selects the duplicate-keyword filter, with currentUniqueId stored in holder
     * and quickCommandTitle in value.
     */
    public CommandDispatcher(String currentUniqueId, String quickCommandTitle) {
        this.type = 2;
        this.holder = currentUniqueId;
        this.value = quickCommandTitle;
    }

    /**
     * The first argument goes to value and the second to holder, so the first argument is not the
     * holder.
     */
    public CommandDispatcher(Object value, Object holder, int type) {
        this.type = type;
        this.value = value;
        this.holder = holder;
    }

    @Override
    public Object invoke(Object result) {
        switch (this.type) {
            case 0:
                return GetCapsulesUseCase.CapsulePaging.receiveCapsules((GetCapsulesUseCase.CapsulePaging) this.value, (String) this.holder, (CapsuleSimpleList) result);
            case 1:
                return QuickCommandModel.createOrReject((QuickCommandModel) this.value, (QuickCommandForm) this.holder, (Boolean) result);
            default:
                // holder is passed first and value second, so the two-string constructor yields
                // filterDuplicateKeywords(currentUniqueId, quickCommandTitle, list).
                return QuickCommandModel.filterDuplicateKeywords((String) this.holder, (String) this.value, (List) result);
        }
    }
}
