package com.samsung.android.companionapps.softwareupdate.util;

import android.content.Context;

import com.samsung.android.companionapps.softwareupdate.message.send.MessageSender;
import com.samsung.android.companionapps.softwareupdate.message.send.message.MenuMessage;
import com.samsung.android.companionapps.softwareupdate.message.send.message.Message;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This class handles Bluetooth connection states between phone and Watch.
 */
public class BtConnectionUtils
{
	/**
	 * Shared by every thread that reads or changes the link state, so the flag is atomic rather
	 * than a plain static field.
	 */
	private static final AtomicBoolean btConnected = new AtomicBoolean(false);

	/**
	 * Check if the phone and the watch are connected via Bluetooth.
	 *
	 * @return <code>true</code> if the phone and the watch are connected
	 */
	public static boolean isBtConnected()
	{
		return btConnected.get();
	}

	/**
	 * Set information that phone and watch are connected.<br>
	 * This function must be called when the Bluetooth of the phone and watch are connected.
	 * @param context Context
	 */
	public static void makeBtConnectedState(Context context)
	{
		// The flag is set before the resume message is sent, so anything that runs during the send
		// already sees the connected state.
		setBtConnection(true);
		syncBtConnectionToWatch(context);
	}

	/**
	 * Set the information that the phone and watch are disconnected.<br>
	 * This function must be called when the Bluetooth connection between phone and Watch are disconnected.
	 */
	public static void makeBtDisconnectedState()
	{
		// Disconnecting only clears the flag and sends nothing to the watch.
		setBtConnection(false);
	}

	private static void setBtConnection(boolean isConnected)
	{
		btConnected.set(isConnected);
	}

	private static void syncBtConnectionToWatch(Context context)
	{
		// A single resume-by-Bluetooth-connect menu message that carries the Bluetooth address.
		Message[] messages = { new MenuMessage.Builder(MenuMessage.OPERATION.resume_by_bt_connect)
				.setBTAddress().build() };
		new MessageSender(context, messages).send();
	}

}
