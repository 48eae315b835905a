/*
 * Packs a two-entry watch-face order list into bytes, unpacks it again in the same object, and
 * checks the count, order and names.
 */
package com.samsung.android.companionservice.aidl.watchface;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;

import host.AppTestRunner;

/** The watch-face order list is packed into bytes for the message and unpacked on receipt. */
@RunWith(AppTestRunner.class)
public class WatchFaceOrderListTest {

    @Test
    public void anUnpackedOrderListHasTheNamesItWasPackedWith() {
        WatchFaceOrderList list = new WatchFaceOrderList();
        list.addOrderList(new WatchFacePackageClassSet("com.example.face", "com.example.face.Analog", 0));
        list.addOrderList(new WatchFacePackageClassSet("com.example.other", "com.example.other.Digital", 1));
        list.convertToByte();

        // convertToString takes no argument, so it unpacks from state the list kept from
        // convertToByte. The size check of 2 would catch an unpacking that appended entries
        // instead of replacing them.
        list.convertToString();

        assertEquals(2, list.getOrderArrayList().size());
        assertEquals("com.example.face", list.getOrderArrayList().get(0).getPackageName());
        assertEquals("com.example.face.Analog", list.getOrderArrayList().get(0).getClassName());
        assertEquals("com.example.other.Digital", list.getOrderArrayList().get(1).getClassName());
    }
}
