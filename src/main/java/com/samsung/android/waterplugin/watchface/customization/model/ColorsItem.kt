/*
 * A colors-list entry of the color type; its selection may be null.
 */
package com.samsung.android.waterplugin.watchface.customization.model

import com.samsung.android.companionservice.aidl.watchface.ISelection

class ColorsItem(var colorSelection: ISelection?) :
    ColorsListItem(TYPE_COLOR)
