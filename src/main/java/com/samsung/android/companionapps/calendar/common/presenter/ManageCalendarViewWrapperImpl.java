/*
 * Hosts a CalendarSettingFragment inside a FragmentManager and turns its lifecycle callbacks into
 * three CleanObservable streams. Each observable, when given an observer, stores it in one field
 * through ManageCalendarViewSubscriber and the static setters below, so a later subscription
 * replaces the earlier one. show either reuses a fragment already registered under the tag and
 * emits created and resumed at once, or installs a status observer on the fragment and swaps it
 * into the settings container. In the second case the fragment's callbacks drive the stored
 * observers. All three observers must be stored before show, since show and the relayed callbacks
 * call onNext on the fields without a null check.
 */
package com.samsung.android.companionapps.calendar.common.presenter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.calendar.common.account.CalendarSettingFragment;
import com.samsung.android.companionapps.calendar.common.rxbinding.CleanObservable;
import com.samsung.android.companionapps.calendar.common.rxbinding.CleanObserver;

public class ManageCalendarViewWrapperImpl implements ManageCalendarViewWrapper {
    /**
     * Each field holds only the most recent observer and is null until the matching observable is
     * subscribed.
     */
    private CleanObserver<ManageCalendarView> mViewCreatedObserver;
    private CleanObserver<Void> mViewPausedObserver;
    private CleanObserver<Void> mViewResumedObserver;

    /**
     * Static entry points used by ManageCalendarViewSubscriber to reach the private store methods.
     */
    public static void setViewPausedObserver(ManageCalendarViewWrapperImpl manageCalendarViewWrapperImpl, CleanObserver cleanObserver) {
        manageCalendarViewWrapperImpl.storeViewPausedObserver(cleanObserver);
    }

    public static void setViewCreatedObserver(ManageCalendarViewWrapperImpl manageCalendarViewWrapperImpl, CleanObserver cleanObserver) {
        manageCalendarViewWrapperImpl.storeViewCreatedObserver(cleanObserver);
    }

    public static void setViewResumedObserver(ManageCalendarViewWrapperImpl manageCalendarViewWrapperImpl, CleanObserver cleanObserver) {
        manageCalendarViewWrapperImpl.storeViewResumedObserver(cleanObserver);
    }

    /**
     * Return the stored observers as they are, which is null before the matching subscription.
     */
    public static CleanObserver getViewCreatedObserver(ManageCalendarViewWrapperImpl manageCalendarViewWrapperImpl) {
        return manageCalendarViewWrapperImpl.mViewCreatedObserver;
    }

    public static CleanObserver getViewPausedObserver(ManageCalendarViewWrapperImpl manageCalendarViewWrapperImpl) {
        return manageCalendarViewWrapperImpl.mViewPausedObserver;
    }

    public static CleanObserver getViewResumedObserver(ManageCalendarViewWrapperImpl manageCalendarViewWrapperImpl) {
        return manageCalendarViewWrapperImpl.mViewResumedObserver;
    }
    /**
     * Created in the constructor and swapped for the tagged fragment when show finds one.
     */
    private CalendarSettingFragment mCalendarSettingFragment;
    private final FragmentManager mFragmentManager;

    public ManageCalendarViewWrapperImpl(FragmentManager fragmentManager) {
        this.mFragmentManager = fragmentManager;
        this.mCalendarSettingFragment = new CalendarSettingFragment();
    }

    private void storeViewCreatedObserver(CleanObserver cleanObserver) {
        this.mViewCreatedObserver = cleanObserver;
    }

    private void storeViewPausedObserver(CleanObserver cleanObserver) {
        this.mViewPausedObserver = cleanObserver;
    }

    private void storeViewResumedObserver(CleanObserver cleanObserver) {
        this.mViewResumedObserver = cleanObserver;
    }

    @Override // com.samsung.android.companionapps.calendar.common.presenter.ManageCalendarViewWrapper
    public CleanObservable<Void> getViewPausedObservable() {
        return CleanObservable.create(new ManageCalendarViewSubscriber(this, 1));
    }

    @Override // com.samsung.android.companionapps.calendar.common.presenter.ManageCalendarViewWrapper
    public CleanObservable<Void> getViewResumedObservable() {
        return CleanObservable.create(new ManageCalendarViewSubscriber(this, 2));
    }

    @Override // com.samsung.android.companionapps.calendar.common.presenter.ManageCalendarViewWrapper
    public CleanObservable<ManageCalendarView> getViewCreatedObservable() {
        return CleanObservable.create(new ManageCalendarViewSubscriber(this, 0));
    }


    @Override // com.samsung.android.companionapps.calendar.common.presenter.ManageCalendarViewWrapper
    public void show() {
        FragmentManager fragmentManager = this.mFragmentManager;
        if (fragmentManager != null) {
            // The tag matches the one used in the replace below, so a fragment added by an earlier
            // show is found here and not added twice.
            Fragment findFragmentByTag = fragmentManager.findFragmentByTag("CalendarSettingFragment");
            if (findFragmentByTag != null) {
                this.mCalendarSettingFragment = (CalendarSettingFragment) findFragmentByTag;
                // The reused fragment gets no new status observer here. Instead, created and
                // resumed are emitted directly, in that order, with no paused event.
                this.mViewCreatedObserver.onNext(this.mCalendarSettingFragment);
                this.mViewResumedObserver.onNext();
                return;
            }
            if (this.mCalendarSettingFragment == null) {
                this.mCalendarSettingFragment = new CalendarSettingFragment();
            }
            // The callbacks read the observer fields when they fire, so they reach whichever
            // observer was stored last, not the one present when show ran.
            this.mCalendarSettingFragment.setOnViewStatusObserver(new CalendarSettingFragment.OnViewStatusObserver() {

                @Override // com.samsung.android.companionapps.calendar.common.account.CalendarSettingFragment.OnViewStatusObserver
                public void onViewCreated(@Nullable ManageCalendarView manageCalendarView) {
                    ManageCalendarViewWrapperImpl.this.mViewCreatedObserver.onNext(manageCalendarView);
                }

                @Override // com.samsung.android.companionapps.calendar.common.account.CalendarSettingFragment.OnViewStatusObserver
                public void onViewPaused() {
                    ManageCalendarViewWrapperImpl.this.mViewPausedObserver.onNext();
                }

                @Override // com.samsung.android.companionapps.calendar.common.account.CalendarSettingFragment.OnViewStatusObserver
                public void onViewResumed() {
                    ManageCalendarViewWrapperImpl.this.mViewResumedObserver.onNext();
                }
            });
            FragmentTransaction beginTransaction = this.mFragmentManager.beginTransaction();
            beginTransaction.replace(R.id.setting_view_fragment, this.mCalendarSettingFragment, "CalendarSettingFragment");
            // commitAllowingStateLoss lets the replace go through even after the host state was
            // saved, at the cost that the change can be lost if that state is restored.
            beginTransaction.commitAllowingStateLoss();
        } else {
            throw new IllegalStateException("mFragmentManage must not null");
        }
    }
}
