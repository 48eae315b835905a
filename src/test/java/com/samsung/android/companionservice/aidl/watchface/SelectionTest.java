/*
 * Round-trips a watch-face Selection through an Android Parcel and checks that its id and display
 * text survive. The data position is reset to 0 after writing so CREATOR reads from the start.
 */
package com.samsung.android.companionservice.aidl.watchface;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;

import host.AppTestRunner;

/** A watch-face option keeps its display texts across a parcel. */
@RunWith(AppTestRunner.class)
public class SelectionTest {

    @Test
    public void aParcelledSelectionKeepsItsText() {
        Selection selection = new Selection("red");
        selection.setText("Red");
        Parcel parcel = Parcel.obtain();
        selection.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        Selection read = Selection.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("red", read.getId());
        assertEquals("Red", read.getText());
    }
}
