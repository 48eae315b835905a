/*
 * Relays a checked-state change from a CompoundButton to one of five static handlers: the China
 * operator list adapter or one of four notification app view holders. The three constructors store
 * different pairs of objects in owner and item, and onCheckedChanged casts them back according to
 * mode. A listener therefore works only when its constructor matches its mode. Each handler
 * receives the stored position, the two stored objects, the button and the new checked state.
 */
package com.samsung.android.companionservice.oobe.steps.tnc.chinadelta;

public final class ChinaDeltaCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    // Selects which handler this shared listener calls; owner and item are cast per mode.
    public final int mode;
    /**
     * The position is passed to every handler unchanged as its row index argument, though the
     * argument's place in the call differs by handler.
     */
    public final int position;
    public final Object owner;
    public final Object item;

    /**
     * This constructor always sets mode 0, with the adapter as owner and the operator item as
     * item, which matches the only branch that casts to those types.
     */
    public ChinaDeltaCheckedChangeListener(ChinaDeltaOperatorListAdapter adapter, int position, ChinaDeltaOperatorModel.OperatorItem item) {
        this.mode = 0;
        this.owner = adapter;
        this.position = position;
        this.item = item;
    }

    /**
     * Stores the NotiApp as owner and the view holder as item, the layout that mode 3 and the
     * default branch expect. Position is the first parameter here but the third in the constructor
     * below, though both store it in the same field.
     */
    public ChinaDeltaCheckedChangeListener(int position, com.samsung.android.waterplugin.notifications.data.NotiApp notiApp, com.samsung.android.waterplugin.notifications.common.viewholder.BaseViewHolder baseViewHolder, int mode) {
        this.mode = mode;
        this.position = position;
        this.owner = notiApp;
        this.item = baseViewHolder;
    }

    /**
     * Stores the view holder as owner and the AppDetail as item, the layout that modes 1 and 2
     * expect. If this constructor is given mode 3, the NotiApp cast on owner throws
     * ClassCastException at the first state change.
     */
    public ChinaDeltaCheckedChangeListener(com.samsung.android.waterplugin.notifications.common.viewholder.BaseViewHolder holder, com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail detail, int pos, int mode) {
        this.mode = mode;
        this.owner = holder;
        this.item = detail;
        this.position = pos;
    }

    @Override
    public final void onCheckedChanged(android.widget.CompoundButton compoundButton, boolean isChecked) {
        // The casts happen here rather than in the constructors, so a mismatched constructor and
        // mode only fail when the button changes state.
        switch (this.mode) {
            case 0:
                ChinaDeltaOperatorListAdapter.onCheckChanged((ChinaDeltaOperatorListAdapter)
                        this.owner, this.position, (com.samsung.android.
                        companionservice.oobe.steps.tnc.chinadelta.ChinaDeltaOperatorModel.OperatorItem) this.item, compoundButton, isChecked);
                return;
            case 1:
                com.samsung.android.waterplugin.notifications.common.viewholder.FamilySetupNotificationAppsViewHolder.onSwitchCheck((com.samsung.android.waterplugin.notifications.common.viewholder.FamilySetupNotificationAppsViewHolder)
                        this.owner, (com.samsung.android.companionservice.aidl.notifications.
                        attribute.AppDetail) this.item, this.position, compoundButton, isChecked);
                return;
            case 2:
                com.samsung.android.waterplugin.notifications.common.viewholder.NotificationAppsViewHolder.onSwitchCheck((com.samsung.android.waterplugin.notifications.common.viewholder.NotificationAppsViewHolder)
                        this.owner, (com.samsung.android.companionservice.aidl.notifications.
                        attribute.AppDetail) this.item, this.position, compoundButton, isChecked);
                return;
            case 3:
                com.samsung.android.waterplugin.notifications.common.viewholder.NotificationPhoneAppsViewHolder.onSwitchChanged(this.position, (com.samsung.android.waterplugin.notifications.data.NotiApp)
                        this.owner, (com.samsung.android.waterplugin.notifications.common.viewholder.
                        NotificationPhoneAppsViewHolder) this.item, compoundButton, isChecked);
                return;
            // This branch is reached by mode 4 and by any value outside 0 to 3.
            default:
                com.samsung.android.waterplugin.notifications.common.viewholder.NotificationWatchAppsViewHolder.onSwitchChanged(this.position, (com.samsung.android.waterplugin.notifications.data.NotiApp)
                        this.owner, (com.samsung.android.waterplugin.notifications.common.viewholder.
                        NotificationWatchAppsViewHolder) this.item, compoundButton, isChecked);
                return;
        }
    }
}
