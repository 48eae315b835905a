/*
 * View click listener that forwards to PermissionHelper with the stored helper and clicked view.
 * Kind 0 calls onPrimaryButtonClick, and every other value, e.g. 1 or -1, calls
 * onSecondaryButtonClick.
 */
package com.samsung.android.waterplugin.permission;

import android.view.View;

public final class PermissionHelperClickListener implements View.OnClickListener
{
	public PermissionHelperClickListener(PermissionHelper paramPermissionHelper,
										 int paramInt)
	{
		kind=paramInt;
		helper=paramPermissionHelper;
	}// end of constructor
	//
	@Override
	public final void onClick(final View view)
	{
		// The default branch catches every non-zero kind, so no value is dropped.
		switch (kind)
		{
			case 0: PermissionHelper.onPrimaryButtonClick(helper,view);break;
			default: PermissionHelper.onSecondaryButtonClick(helper,view);break;
		}// end of switch
		return;
	}// end of onClick
	//
	public final PermissionHelper helper;
	public final int kind;
}// end of class
