/*
 * View click listener for buttons inside an AlertDialog that forwards the dialog, helper and
 * clicked view to PermissionHelper. One of four handlers is chosen by kind: 0 primary, 1
 * secondary, 2 tertiary, and anything else goes to the other handler.
 */
package com.samsung.android.waterplugin.permission;

import android.app.AlertDialog;
import android.view.View;

public final class PermissionHelperDialogClickListener implements View.OnClickListener
{
	public PermissionHelperDialogClickListener(PermissionHelper paramPermissionHelper,
											   AlertDialog paramAlertDialog,
											   int paramInt)
	{
		kind=paramInt;
		helper=paramPermissionHelper;
		dialog=paramAlertDialog;
	}// end of constructor
	//
	public PermissionHelperDialogClickListener(AlertDialog paramAlertDialog,
											   PermissionHelper paramPermissionHelper,
											   int paramInt)
	{
		kind=paramInt;
		dialog=paramAlertDialog;
		helper=paramPermissionHelper;
	}// end of constructor
	//
	@Override
	public final void onClick(View view)
	{
		switch (kind)
		{
			case 0: PermissionHelper.onPrimaryDialogButtonClick(dialog,helper,view);break;
			case 1: PermissionHelper.onSecondaryDialogButtonClick(dialog,helper,view);break;
			case 2: PermissionHelper.onTertiaryDialogButtonClick(dialog,helper,view);break;
			// Any kind outside 0 to 2, e.g. 3 or -1, ends here.
			default: PermissionHelper.onOtherDialogButtonClick(dialog,helper,view);break;
		}// end of switch
		return;
	}// end of onClick
	//
	public final AlertDialog dialog;
	public final PermissionHelper helper;
	public final int kind;
}// end of class
