/*
 * Loads the FotaServiceInfo native library when the class is initialized and declares two methods
 * implemented in it; a load failure is only logged.
 */
package com.samsung.android.companionapps.softwareupdate.util;

import com.samsung.android.companionapps.softwareupdate.util.log.Log;

public class NativeUtil
{
	static
	{
		try
		{
			System.loadLibrary("FotaServiceInfo");
		}
		catch (Throwable th)
		{
			Log.printStackTrace(th);
		}
	}

	public static native String getDataLogKey();

	public static native String mealyMachine(int state, int value);
}
