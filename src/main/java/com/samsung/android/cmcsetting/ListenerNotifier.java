/*
 * Delivers one change notification to the listeners of one category, chosen by the index given at
 * construction. run reads the matching public list from CmcObserverManager only when the thread
 * runs, so listeners added before then are included. Most categories cast each element to their
 * own interface and call one method: ActionCallback.onAction for 0, EventMarker.onEvent for 2,
 * DismissListener.onDismiss for 4, ChangeListener.onChanged for 5, StateCallback.onStateChanged
 * for 6 and ResultListener.onResult for 7. Categories 1, 3 and 8 pass each element to
 * StringFormatter.checkListener instead.
 */
package com.samsung.android.cmcsetting;

import com.samsung.android.cmcsetting.listeners.ActionCallback;
import com.samsung.android.cmcsetting.listeners.ChangeListener;
import com.samsung.android.cmcsetting.listeners.DismissListener;
import com.samsung.android.cmcsetting.listeners.EventMarker;
import com.samsung.android.cmcsetting.listeners.ResultListener;
import com.samsung.android.cmcsetting.listeners.StateCallback;
import unnamed.StringFormatter;

import java.util.ArrayList;
import java.util.Iterator;

public final class ListenerNotifier implements Runnable {
    public final int index;
    public final CmcObserverManager manager;

    /**
     * Uses the same 0 to 8 numbering as DbChangeObserver; any value outside 0 to 7 is handled as
     * 8.
     */
    public ListenerNotifier(CmcObserverManager cmcObserverManager, int i) {
        this.index = i;
        this.manager = cmcObserverManager;
    }

    /**
     * A null list means nobody registered for that category, and the notification is dropped. The
     * lists are walked with an iterator and no lock or copy, so changing a list from another
     * thread during the walk can make the iterator throw ConcurrentModificationException.
     */
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.index) {
            case 0:
                ArrayList arrayList = this.manager.mainActivationListeners;
                if (arrayList != null) {
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        ActionCallback actionCallback = (ActionCallback) it.next();
                        // Null entries are skipped, so a list may hold nulls. A non-null entry of
                        // the wrong type throws ClassCastException at the cast above and stops the
                        // remaining listeners in that list.
                        if (actionCallback != null) {
                            actionCallback.onAction();
                        }
                    }
                    return;
                }
                return;
            case 1:
                ArrayList arrayList2 = this.manager.messageActivationListeners;
                if (arrayList2 != null) {
                    Iterator it2 = arrayList2.iterator();
                    while (it2.hasNext()) {
                        // Unlike the typed cases, elements here are passed on with no null check
                        // or cast, null entries included.
                        StringFormatter.checkListener(it2.next());
                    }
                    return;
                }
                return;
            case 2:
                ArrayList arrayList3 = this.manager.callActivationListeners;
                if (arrayList3 != null) {
                    Iterator it3 = arrayList3.iterator();
                    while (it3.hasNext()) {
                        EventMarker eventMarker = (EventMarker) it3.next();
                        if (eventMarker != null) {
                            eventMarker.onEvent();
                        }
                    }
                    return;
                }
                return;
            case 3:
                ArrayList arrayList4 = this.manager.watchActivationListeners;
                if (arrayList4 != null) {
                    Iterator it4 = arrayList4.iterator();
                    while (it4.hasNext()) {
                        StringFormatter.checkListener(it4.next());
                    }
                    return;
                }
                return;
            case 4:
                ArrayList arrayList5 = this.manager.networkModeListeners;
                if (arrayList5 != null) {
                    Iterator it5 = arrayList5.iterator();
                    while (it5.hasNext()) {
                        DismissListener dismissListener = (DismissListener) it5.next();
                        if (dismissListener != null) {
                            dismissListener.onDismiss();
                        }
                    }
                    return;
                }
                return;
            case 5:
                ArrayList arrayList6 = this.manager.lineInfoListeners;
                if (arrayList6 != null) {
                    Iterator it6 = arrayList6.iterator();
                    while (it6.hasNext()) {
                        ChangeListener changeListener = (ChangeListener) it6.next();
                        if (changeListener != null) {
                            changeListener.onChanged();
                        }
                    }
                    return;
                }
                return;
            case 6:
                ArrayList arrayList7 = this.manager.deviceInfoListeners;
                if (arrayList7 != null) {
                    Iterator it7 = arrayList7.iterator();
                    while (it7.hasNext()) {
                        StateCallback stateCallback = (StateCallback) it7.next();
                        if (stateCallback != null) {
                            stateCallback.onStateChanged();
                        }
                    }
                    return;
                }
                return;
            case 7:
                ArrayList arrayList8 = this.manager.saInfoListeners;
                if (arrayList8 != null) {
                    Iterator it8 = arrayList8.iterator();
                    while (it8.hasNext()) {
                        ResultListener resultListener = (ResultListener) it8.next();
                        if (resultListener != null) {
                            resultListener.onResult();
                        }
                    }
                    return;
                }
                return;
            // Reads sameWifiNetworkStatusListeners, the list for category 8.
            default:
                ArrayList arrayList9 = this.manager.sameWifiNetworkStatusListeners;
                if (arrayList9 != null) {
                    Iterator it9 = arrayList9.iterator();
                    while (it9.hasNext()) {
                        StringFormatter.checkListener(it9.next());
                    }
                    return;
                }
                return;
        }
    }
}
