/*
 * Dialog click listener that forwards each click, with the dialog and button id, to
 * PermissionCheckerMain. Kind 0 goes to onPrimaryDialogClick and any other kind to
 * onSecondaryDialogClick.
 */
package com.samsung.android.waterplugin.permission;

import android.content.DialogInterface;

public final class PermissionCheckerClickListener implements DialogInterface.OnClickListener
{
	public PermissionCheckerClickListener(PermissionCheckerMain paramPermissionCheckerMain, int paramInt)
	{
		kind=paramInt;
		checker=paramPermissionCheckerMain;
	}// end of constructor
	//
	@Override
	public final void onClick(final DialogInterface dialog,
						final int id)
	{
		// Kind is fixed at construction, so an instance always takes the same branch.
		switch (kind)
		{
			case 0: PermissionCheckerMain.onPrimaryDialogClick(checker,dialog,id);break;
			default: PermissionCheckerMain.onSecondaryDialogClick(checker,dialog,id);break;
		}// end of switch
		return;
	}// end of onClick
	//
	public final PermissionCheckerMain checker;
	public final int kind;
}// end of class
