/*
 * Wraps a type code and one captured object as a java.util.function.Predicate, so a single class
 * can stand in for many filter lambdas. test switches on type and hands the captured target and
 * the tested value to one static matching method. Codes 0 to 28 each name a specific method and
 * target class, and any other code treats target as a String. Because target is stored as Object,
 * the cast happens only when test runs. A mismatched code and target therefore fails then with
 * ClassCastException, not at construction.
 */
package com.samsung.android.companionapps.calendar.common;

import com.samsung.android.companionapps.bixby.infrastructure.repository.DelegatingInvoker;
import com.samsung.android.companionapps.bixby.ui.settings.view.ResultDispatcher;
import com.samsung.android.companionapps.bixby.util.BixbyCallDispatcher;
import com.samsung.android.companionapps.calendar.common.account.ViewHolderMapBuilder;
import com.samsung.android.companionapps.calendar.common.model.ManageCalendarModelImpl;
import com.samsung.android.companionapps.cameracontroller.datalayer.NodeManager;
import com.samsung.android.companionapps.cameracontroller.interfaceconnection.EnableSenderFunction;
import com.samsung.android.companionapps.contacts.backend.SaContactB2KidsModeModelProvider;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.SelectorFunction;
import com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.dao.ContentsDao;
import com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.dao.MultiTargetFunction;
import com.samsung.android.companionapps.reminder.sync.DataLayerUtil;
import com.samsung.android.companionapps.telephonyui.simcardmanager.util.CardSimInfoMapper;
import com.samsung.android.companionapps.telephonyui.simcardmanager.util.PhoneSimInfoUtil;
import com.samsung.android.companionapps.telephonyui.simcardmanager.util.PortSimInfoMapper;
import com.samsung.android.companionservice.cmc.companion.CmcWearableListenerService;
import com.samsung.android.companionservice.cmc.controller.CmcController;
import com.samsung.android.companionservice.oobe.ui.AnimatedSpanAnimateListener;
import com.samsung.android.companionservice.oobe.ui.ParagraphTransitionTextView;
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataMap;
import com.samsung.android.companionservice.watchstatus.storage.StorageFileMapper;
import com.samsung.android.companionservice.watchstatus.storage.StorageUsage;

import java.util.function.Predicate;

public final class FilterPredicate implements Predicate {
    public final int type;
    public final Object target;

    /**
     * Arguments arrive as target then type; neither field changes, so one instance can be reused
     * across many test calls.
     */
    public FilterPredicate(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (type) {
            // Each case casts target to the class its method expects, so the type code and the
            // constructor's target must be chosen together.
            case 0:
                return EventClassifierImplV2.testWithDispatcher((ResultDispatcher) target, obj);
            case 1:
                return ViewHolderMapBuilder.filterWithDispatcher((ResultDispatcher) target, obj);
            case 2:
                return ViewHolderMapBuilder.filterWithDispatcher((BixbyCallDispatcher) target, obj);
            case 3:
                return ManageCalendarModelImpl.filterWithInvoker((DelegatingInvoker) target, obj);
            case 4:
                return ManageCalendarModelImpl.filterWithCallDispatcher((BixbyCallDispatcher) target, obj);
            case 5:
                return ManageCalendarModelImpl.matchWithInvoker((DelegatingInvoker) target, obj);
            case 6:
                return NodeManager.filterNode((BixbyCallDispatcher) target, obj);
            case 7:
                return SaContactB2KidsModeModelProvider.filterContact((BixbyCallDispatcher) target, obj);
            case 8:
                return ContentsDao.filterContents((MultiTargetFunction) target, obj);
            case 9:
                return ContentsDao.matchContents((MultiTargetFunction) target, obj);
            case 10:
                return DataLayerUtil.filterDataItem((MultiTargetFunction) target, obj);
            case 11:
                return DataLayerUtil.selectDataItem((SelectorFunction) target, obj);
            case 12:
                return PhoneSimInfoUtil.Companion.filterCardSimInfo((CardSimInfoMapper) target, obj);
            case 13:
                return PhoneSimInfoUtil.Companion.filterPortSimInfo((PortSimInfoMapper) target, obj);
            case 14:
                return CmcWearableListenerService.matchesTarget((MultiTargetFunction) target, obj);
            case 15:
                return CmcWearableListenerService.matchesEnableSender((EnableSenderFunction) target, obj);
            case 16:
                return CmcWearableListenerService.matchesSelector((SelectorFunction) target, obj);
            case 17:
                return CmcWearableListenerService.acceptsSelector((SelectorFunction) target, obj);
            case 18:
                return CmcWearableListenerService.containsTarget((MultiTargetFunction) target, obj);
            case 19:
                return CmcWearableListenerService.selectsNode((SelectorFunction) target, obj);
            case 20:
                return CmcController.filterWithTarget((MultiTargetFunction) target, obj);
            case 21:
                return CmcController.matchWithTarget((MultiTargetFunction) target, obj);
            case 22:
                return CmcController.checkWithTarget((MultiTargetFunction) target, obj);
            // Codes 23 to 26 all reach the same method with the same cast, so these four codes
            // behave identically.
            case 23:
                return ParagraphTransitionTextView.testAnimatorSpan((AnimatedSpanAnimateListener) target, obj);
            case 24:
                return ParagraphTransitionTextView.testAnimatorSpan((AnimatedSpanAnimateListener) target, obj);
            case 25:
                return ParagraphTransitionTextView.testAnimatorSpan((AnimatedSpanAnimateListener) target, obj);
            case 26:
                return ParagraphTransitionTextView.testAnimatorSpan((AnimatedSpanAnimateListener) target, obj);
            case 27:
                return WatchFaceDataMap.filterEntry((DelegatingInvoker) target, obj);
            case 28:
                return StorageUsage.filterStorageFile((StorageFileMapper) target, obj);
            // Any code above 28 or below 0 lands here.
            default: {
                // Matches when the value is contained in the target string or is the "ALL" wildcard
                String value = (String) obj;
                // Matching is by substring: with target "MON,TUE", the values "TUE" and "ALL" pass
                // and "WED" fails. "MO" also passes, because contains checks any substring. A null
                // value throws NullPointerException in contains before the ALL check.
                return ((String) target).contains(value) || "ALL".equals(value);
            }
        }
    }
}
