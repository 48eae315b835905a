// Stand-in for the account app's request service interface (com.msc.sa.aidl, not served); see d.
package com.msc.sa.aidl;

import android.os.IInterface;

public interface f_2 extends IInterface {
}
