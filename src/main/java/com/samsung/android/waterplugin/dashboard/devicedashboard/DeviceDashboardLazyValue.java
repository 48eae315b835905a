/*
 * A deferred computation, run through invoke, whose kind picks one of three jobs. Kind 0 hands the
 * adapter, position and dashboard data to DeviceDashboardListAdapter.handleDashboardItem. Kind 1
 * runs Regex.find on the stored text. Kind 2 builds one empty object descriptor per element name.
 * Each constructor fixes the kind and the meaning of owner, data and position, which lets invoke
 * cast them without checks.
 */
package com.samsung.android.waterplugin.dashboard.devicedashboard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.internal.w;

public final class DeviceDashboardLazyValue implements Function0 {
    public final Object data;
    public final int kind;
    public final Object owner;
    /**
     * position means a list index for kind 0, a start index into the text for kind 1 and an
     * element count for kind 2.
     */
    public final int position;

    /**
     * Builds kind 2, where position holds the element count, owner the serial name and data the
     * descriptor whose element names supply the names.
     */
    public DeviceDashboardLazyValue(int elementCount, String serialName, w descriptor) {
        this.kind = 2;
        this.position = elementCount;
        this.owner = serialName;
        this.data = descriptor;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DeviceDashboardListAdapter.handleDashboardItem((DeviceDashboardListAdapter) this.owner, this.position, (DeviceDashboardData) this.data);
            case 1:
                // This returns the first match that starts at or after index position, or null
                // when there is none. Kotlin's find throws IndexOutOfBoundsException for an index
                // below 0 or past the text length.
                return ((Regex) this.owner).find((CharSequence) this.data, this.position);
            default:
                // Each element's descriptor is named serialName + "." + e[index], so "Foo" with
                // element 0 named "bar" gives "Foo.bar". The descriptor must have at least count element names.
                int count = this.position;
                // A count of 0 gives an empty array without reading any element names.
                SerialDescriptor[] serialDescriptorArr = new SerialDescriptor[count];
                for (int index = 0; index < count; index++) {
                    serialDescriptorArr[index] = SerialDescriptorsKt.buildSerialDescriptor(((String) this.owner) + '.' + ((w) this.data).getElementNames().get(index), StructureKind.OBJECT.INSTANCE, new SerialDescriptor[0], builder -> Unit.INSTANCE);
                }
                return serialDescriptorArr;
        }
    }

    public DeviceDashboardLazyValue(DeviceDashboardListAdapter deviceDashboardListAdapter, int position, DeviceDashboardData deviceDashboardData) {
        this.kind = 0;
        this.owner = deviceDashboardListAdapter;
        this.position = position;
        this.data = deviceDashboardData;
    }

    /**
     * In the kind 1 constructor, owner is the Regex and data is the text that gets searched.
     */
    public DeviceDashboardLazyValue(Regex regex, CharSequence charSequence, int position) {
        this.kind = 1;
        this.owner = regex;
        this.data = charSequence;
        this.position = position;
    }
}
