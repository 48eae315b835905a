/*
 * Adapts many callback interfaces, including RxJava sources, combiners, consumers and predicates,
 * a Play services success listener, and AndroidX preference, search, refresh and activity-result
 * callbacks, onto one object that holds a target and a type code. Each callback method casts
 * target to the class its handler expects and forwards the call and its arguments to a static
 * method elsewhere. Methods with several handlers switch on type to pick one. Both fields are
 * fixed by the constructor, so the target's class must match the handler its type selects, or the
 * cast throws ClassCastException only when the callback runs.
 */
package com.samsung.android.bixby.agent.authentication.accountlinker;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.SearchView;
import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SeslOnGoToTopClickListener;
import androidx.room.k;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.OnSuccessListener;
import com.samsung.android.bixby.agent.authentication.di.AuthResponseCallback;
import com.samsung.android.bixby.companion.marketplace.capsule.CapsuleBuilder;
import com.samsung.android.bixby.companion.marketplace.capsule.CapsuleModel;
import com.samsung.android.bixby.companion.marketplace.capsule.GetHintGroupsUseCase;
import com.samsung.android.bixby.companion.marketplace.capsule.authentication.AccountLinkUseCase;
import com.samsung.android.bixby.companion.repository.companionrepository.activity.FunctionDispatcher;
import com.samsung.android.bixby.companion.repository.quickcommandrepository.quickcommand.local.QuickCommandLocalDataCache;
import com.samsung.android.bixby.companion.settings.ResetModel;
import com.samsung.android.bixby.companionui.widget.marketplace.SearchExtendedAppBar;
import com.samsung.android.companionapps.alarm.sync.DataLayerUtil;
import com.samsung.android.companionapps.alarm.sync.HolidaySyncCallback;
import com.samsung.android.companionapps.bixby.BixbySaInfoProvider;
import com.samsung.android.companionapps.bixby.ui.discovery.view.BixbyDiscoveryFragment;
import com.samsung.android.companionapps.bixby.ui.minor.view.BixbyLegalGuardianAction;
import com.samsung.android.companionapps.bixby.ui.quickcommand.edit.view.QuickCommandEditActivity;
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyCapsulePrivacyDetailFragment;
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyCapsulePrivacyFragment;
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyFeedbackFragment;
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyLinkAccountFragment;
import com.samsung.android.companionapps.bixby.ui.widget.IconPreferenceWithSwitch;
import com.samsung.android.companionapps.calendar.common.account.CalendarChild;
import com.samsung.android.companionapps.calendar.common.account.CalendarSettingFragment;
import com.samsung.android.companionapps.calendar.common.model.groupcalendar.GroupCalendarDataModelImpl;
import com.samsung.android.companionapps.calendar.common.presenter.ManageCalendarPresenterImpl;
import com.samsung.android.companionapps.calendar.common.presenter.ManageCalendarView;
import com.samsung.android.companionapps.calendar.common.rxbinding.CleanObservable;
import com.samsung.android.companionapps.calendar.common.rxbinding.CleanObserver;
import com.samsung.android.companionapps.callservice.sms.CallServiceMessageSentReceiver;
import com.samsung.android.companionapps.cameracontroller.interfaceconnection.CamCtrlEnableSender;
import com.samsung.android.companionapps.cameracontroller.interfaceconnection.EnableSenderFunction;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Function4;
import io.reactivex.functions.Predicate;

import java.util.HashMap;
import java.util.List;

public final class CallbackDispatcher implements AuthResponseCallback, SingleOnSubscribe, Predicate, Function4, CompletableOnSubscribe, SeslOnGoToTopClickListener, SearchView.OnCloseListener, OnSuccessListener, ObservableOnSubscribe, SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback, Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener, CleanObservable.ObservableOnSubscribe, CleanObservable.Consumer {
   // Selects which callback this instance dispatches to.
   public final int type;
   /**
    * The object every handler receives first. Its runtime class must fit the cast in whichever
    * method is called: for example a CalendarSettingFragment for subscribe(CleanObserver), or a
    * SearchExtendedAppBar for onClose.
    */
   public final Object target;

   /**
    * Arguments come as target, then type; neither is checked here, so a mismatch surfaces only at
    * callback time.
    */
   public CallbackDispatcher(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   /**
    * Ignores type, so any dispatcher used as a CleanObservable source must hold a
    * CalendarSettingFragment.
    */
   @Override
   public void subscribe(CleanObserver observer) {
      CalendarSettingFragment.subscribeSettings((CalendarSettingFragment) target, observer);
   }

   /**
    * Ignores type; the target must be a List. This method never completes or fails the emitter
    * itself, and that is left to subscribeQuickCommands.
    */
   @Override
   public void subscribe(CompletableEmitter emitter) {
      QuickCommandLocalDataCache.subscribeQuickCommands((List) target, emitter);
   }

   /**
    * Ignores type; the target must be a BixbySaInfoProvider, and the emitter is handed on
    * untouched.
    */
   @Override
   public void subscribe(ObservableEmitter emitter) {
      BixbySaInfoProvider.subscribeSaInfo((BixbySaInfoProvider) target, emitter);
   }

   /**
    * Type 2 selects CapsuleBuilder and 5 selects AccountLinkUseCase. Any other value, such as 0 or
    * 7, falls to ResetModel, so an unknown type still runs but throws ClassCastException unless
    * the target is a ResetModel.
    */
   @Override
   public void subscribe(SingleEmitter emitter) {
      switch (type) {
         case 2:
            CapsuleBuilder.subscribeCapsule((CapsuleBuilder) target, emitter);
            return;
         case 5:
            AccountLinkUseCase.subscribeAccountLink((AccountLinkUseCase) target, emitter);
            return;
         default:
            ResetModel.subscribeReset((ResetModel) target, emitter);
            return;
      }
   }

   /**
    * As a CleanObservable.Consumer, type 25 needs a CleanObserver target and a HashMap value;
    * every other type needs a ManageCalendarView target and a CalendarChild value.
    */
   @Override
   public void accept(Object value) {
      switch (type) {
         case 25:
            GroupCalendarDataModelImpl.acceptGroupCalendars((CleanObserver) target, (HashMap) value);
            return;
         default:
            ManageCalendarPresenterImpl.acceptCalendarChild((ManageCalendarView) target, (CalendarChild) value);
            return;
      }
   }

   /**
    * RxJava Function4 combiner: the target is a Kotlin Function4 that combineHintGroups receives
    * with the four source values, and whatever that returns is the combined item.
    */
   @Override
   public Object apply(Object first, Object second, Object third, Object fourth) {
      return GetHintGroupsUseCase.combineHintGroups((kotlin.jvm.functions.Function4) target, first, second, third, fourth);
   }

   /**
    * Types 18, 19 and 20 pick the guardian, quick-command editor and privacy detail handlers, and
    * any other type picks the privacy fragment. Every branch casts the result to ActivityResult,
    * so this must be registered for a contract that yields one.
    */
   @Override
   public void onActivityResult(Object result) {
      switch (type) {
         case 18:
            BixbyLegalGuardianAction.onGuardianResult((BixbyLegalGuardianAction) target, (ActivityResult) result);
            return;
         case 19:
            QuickCommandEditActivity.onEditResult((QuickCommandEditActivity) target, (ActivityResult) result);
            return;
         case 20:
            BixbyCapsulePrivacyDetailFragment.onPrivacyDetailResult((BixbyCapsulePrivacyDetailFragment) target, (ActivityResult) result);
            return;
         default:
            BixbyCapsulePrivacyFragment.onPrivacyResult((BixbyCapsulePrivacyFragment) target, (ActivityResult) result);
            return;
      }
   }

   /**
    * Returning false lets SearchView go on with its default close handling after focus is cleared;
    * the target's searchView field must be set, or this throws NullPointerException.
    */
   @Override
   public boolean onClose() {
      ((SearchExtendedAppBar) target).searchView.clearFocus();
      return false;
   }

   /**
    * The clicked view is not passed on; scrolling acts on the target, which must be the companion
    * UI RecyclerView subclass rather than the AndroidX one.
    */
   @Override
   public boolean onGoToTopClick(RecyclerView view) {
      com.samsung.android.bixby.companionui.widget.base.RecyclerView.scrollToTop((com.samsung.android.bixby.companionui.widget.base.RecyclerView) target);
      return true;
   }

   /**
    * The boolean from onFeedbackPreferenceChange decides whether AndroidX stores the new value
    * (true) or rejects it (false).
    */
   @Override
   public boolean onPreferenceChange(Preference preference, Object newValue) {
      return BixbyFeedbackFragment.onFeedbackPreferenceChange((BixbyFeedbackFragment) target, preference, newValue);
   }

   /**
    * The target is an IconPreferenceWithSwitch, not a fragment, although the handler lives on
    * BixbyLinkAccountFragment; a true result marks the click as handled.
    */
   @Override
   public boolean onPreferenceClick(Preference preference) {
      return BixbyLinkAccountFragment.onLinkPreferenceClick((IconPreferenceWithSwitch) target, preference);
   }

   /**
    * Nothing here resets the swipe layout's refreshing state; the target must be a
    * BixbyDiscoveryFragment.
    */
   @Override
   public void onRefresh() {
      BixbyDiscoveryFragment.onDiscoveryRefresh((BixbyDiscoveryFragment) target);
   }

   @Override
   public void onResponse(Bundle bundle) {
      // Every type hands the bundle to its BundleCallback target.
      switch (type) {
         case 0:
            ((BundleCallback) target).onResponse(bundle);
            return;
         default:
            ((BundleCallback) target).onResponse(bundle);
            return;
      }
   }

   @Override
   public void onSuccess(Object result) {
      // Types 10 to 15 route to DataLayerUtil and pair with differing target classes (the alarm
      // sync's functions: data item puts, holiday sends, clock settings results). Type 27 casts
      // the result to Integer. Any unlisted type falls to the status handler.
      switch (type) {
         case 10:
            DataLayerUtil.Companion.onDataItemsLoaded((androidx.room.e_2) target, result);
            return;
         case 11:
            DataLayerUtil.Companion.onSyncSent((HolidaySyncCallback) target, result);
            return;
         case 12:
            DataLayerUtil.Companion.onActivityLoaded((FunctionDispatcher) target, result);
            return;
         case 13:
            DataLayerUtil.Companion.onActivitySent((FunctionDispatcher) target, result);
            return;
         case 14:
            DataLayerUtil.Companion.onDataItemsSent((androidx.room.e_2) target, result);
            return;
         case 15:
            DataLayerUtil.Companion.onSyncLoaded((HolidaySyncCallback) target, result);
            return;
         // A result that is not an Integer throws ClassCastException here, before the receiver
         // runs.
         case 27:
            CallServiceMessageSentReceiver.onMessageSent((CallServiceMessageSentReceiver) target, (Integer) result);
            return;
         // Type 28 and the default both need an EnableSenderFunction target and differ only in the
         // handler called.
         case 28:
            CamCtrlEnableSender.onEnableSuccess((EnableSenderFunction) target, result);
            return;
         default:
            CamCtrlEnableSender.onStatusSuccess((EnableSenderFunction) target, result);
            return;
      }
   }

   /**
    * RxJava Predicate: the boolean from filterCapsule is the test result, with the target cast to
    * k first.
    */
   @Override
   public boolean test(Object value) {
      return CapsuleModel.filterCapsule((k) target, value);
   }
}
