/*
 * Unwraps network results for RxJava chains: one apply method switches on the kind fixed at
 * construction. Depending on the kind, it either pulls the detail object out of a ResponseCommon
 * and casts it to the expected model, or takes a model that is already unwrapped and returns its
 * inner list or detail. For example, kind 10 followed by kind 11 takes a ResponseCommon down to
 * its section list. An input whose runtime type does not fit the kind throws ClassCastException,
 * which RxJava delivers as an error.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.service;

import com.samsung.android.bixby.companion.repository.common.vo.ResponseCommon;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.CapsuleSimpleList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.service.Capsule;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.service.CapsuleBaseList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.service.CategoryListByTarget;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.service.HintList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.GlobalSectionList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.service.StaffPickList;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Extracts the detail model from a ResponseCommon, or the inner list from a model, chosen by kind.
 *
 */
public final class ResponseDetailExtractor implements Function<Object, Object>{

    /**
     * Selects the branch in apply. Values 0 to 12 have their own cases, and any other value,
     * negatives included, falls to the default StaffPickList branch.
     */
    public final int kind;

    public ResponseDetailExtractor(final int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(final Object responseCommon) {
        switch (kind) {
            case 0:
                // Kind 0 is the only branch that takes a raw List and hands it to
                // IServiceDataSourceImpl instead of unwrapping it.
                return IServiceDataSourceImpl.firstStaffPick((List) responseCommon);
            case 1:
                return (Capsule) ((ResponseCommon) responseCommon).getDetail();
            case 2:
                return (CapsuleSimpleList) ((ResponseCommon) responseCommon).getDetail();
            case 3:
                return (CategoryListByTarget) ((ResponseCommon) responseCommon).getDetail();
            case 4:
                return ((CategoryListByTarget) responseCommon).getCategoryList();
            case 5:
                return (CapsuleBaseList) ((ResponseCommon) responseCommon).getDetail();
            case 6:
                return ((CapsuleBaseList) responseCommon).getCapsules();
            case 7:
                return ((Capsule) responseCommon).getCapsuleDetail();
            case 8:
                return (HintList) ((ResponseCommon) responseCommon).getDetail();
            case 9:
                return ((HintList) responseCommon).getHints();
            case 10:
                return (GlobalSectionList) ((ResponseCommon) responseCommon).getDetail();
            case 11:
                return ((GlobalSectionList) responseCommon).getSectionList();
            case 12:
                return (StaffPickList) ((ResponseCommon) responseCommon).getDetail();
            default:
                return ((StaffPickList) responseCommon).getStaffPickList();
        }
    }

}
