/*
 * Single Function class that performs the unwrapping steps of IUserDataSourceImpl, choosing a step
 * by its mapping code. Codes 1, 3, 6 and 7 pull the detail out of a ResponseCommon and cast it.
 * Codes 2, 4, 5 and 8 take the inner list from that object. Code 0 takes the first list item, and
 * any other code, used as 9, reads the removable capsule ids. Codes must be chained in matching
 * order: for example, 7 then 8 turns ResponseCommon into UserCategoryList and then into its
 * category list. A wrong pairing fails with ClassCastException at run time.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.user;

import com.samsung.android.bixby.companion.repository.common.vo.ResponseCommon;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.EnabledCapsuleInfoList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.hint.SectionHintList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.GlobalSectionItemList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.LowConfidenceHintList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.UserCategoryList;

import io.reactivex.functions.Function;

import java.util.List;

public final class ResponseMapper implements Function {
    public final int mapping;

    public ResponseMapper(int mapping) {
        this.mapping = mapping;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object input) {
        switch (this.mapping) {
            case 0:
                return IUserDataSourceImpl.getFirstSectionItem((List) input);
            case 1:
                return (SectionHintList) ((ResponseCommon) input).getDetail();
            case 2:
                return ((GlobalSectionItemList) input).getSectionItemList();
            case 3:
                return (LowConfidenceHintList) ((ResponseCommon) input).getDetail();
            case 4:
                return ((LowConfidenceHintList) input).getCapsuleHintList();
            case 5:
                return ((SectionHintList) input).getSectionHintList();
            case 6:
                return (GlobalSectionItemList) ((ResponseCommon) input).getDetail();
            case 7:
                return (UserCategoryList) ((ResponseCommon) input).getDetail();
            case 8:
                return ((UserCategoryList) input).getCategoryList();
            default:
                return ((EnabledCapsuleInfoList) input).getRemovableCapsuleIdList();
        }
    }
}
