package com.samsung.android.waterplugin.pm.webstore;

import com.samsung.android.companionservice.aidl.connection.ConnectionType;

public abstract class ConnectionTypeSwitchMap
{
	/**
	 * Indexed by ConnectionType ordinal: BLUETOOTH maps to 1, CLOUD to 2 and NONE to 3. Any other
	 * constant stays 0.
	 */
	public static final int[] $SwitchMap$com$samsung$android$companionservice$aidl$connection$ConnectionType;
	//
	static
	{
		final int[] map=new int[ConnectionType.values().length];
		// A constant absent at run time throws NoSuchFieldError. Catching it leaves that slot at 0
		// and keeps the other slots.
		try
		{
			map[ConnectionType.BLUETOOTH.ordinal()]=1;
		}// end of try
		catch (NoSuchFieldError e) {}
		try
		{
			map[ConnectionType.CLOUD.ordinal()]=2;
		}// end of try
		catch (NoSuchFieldError e) {}
		try
		{
			map[ConnectionType.NONE.ordinal()]=3;
		}// end of try
		catch (NoSuchFieldError e) {}
		$SwitchMap$com$samsung$android$companionservice$aidl$connection$ConnectionType=map;
	}// end of static
}// end of class
