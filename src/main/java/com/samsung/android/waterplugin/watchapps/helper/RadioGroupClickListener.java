/*
 * Click handler for a group of three radio buttons. It asks AppsMainViewHelper to relabel them and
 * passes them in an order picked by the action code.
 */
package com.samsung.android.waterplugin.watchapps.helper;

import android.view.View;
import android.widget.RadioButton;

public final class RadioGroupClickListener implements View.OnClickListener {
    public final RadioButton firstRadio;
    public final RadioButton secondRadio;
    public final AppsMainViewHelper owner;
    public final RadioButton thirdRadio;
    /**
     * Code 0 passes thirdRadio first, code 1 passes it second, and any other code keeps the order
     * first, second, third.
     */
    public final int action;

    public RadioGroupClickListener(RadioButton radioButton, RadioButton radioButton2, AppsMainViewHelper watchAppsViewModel, RadioButton radioButton3, int action) {
        this.action = action;
        this.firstRadio = radioButton;
        this.secondRadio = radioButton2;
        this.owner = watchAppsViewModel;
        this.thirdRadio = radioButton3;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Only firstRadio and secondRadio are null-checked: if either is null the click
                // does nothing, and thirdRadio is passed on as it is.
                if (this.firstRadio != null && this.secondRadio != null) {
                    this.owner.setFilterButtonLabels(this.thirdRadio, this.firstRadio, this.secondRadio);
                }

                break;
            case 1:
                if (this.firstRadio != null && this.secondRadio != null) {
                    this.owner.setFilterButtonLabels(this.firstRadio, this.thirdRadio, this.secondRadio);
                }

                break;
            default:
                if (this.firstRadio != null && this.secondRadio != null) {
                    this.owner.setFilterButtonLabels(this.firstRadio, this.secondRadio, this.thirdRadio);
                }
        }

    }
}
