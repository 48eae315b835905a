/*
 * Gives SearchView's sesl accessors for its text field and up button plain names; either result
 * may be null.
 */
package com.samsung.android.companionapps.musictransfer.basics.sesl

import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.seslGetAutoCompleteView
import androidx.appcompat.widget.seslGetUpButton

fun SearchView.autoCompleteView(): EditText? = seslGetAutoCompleteView()

fun SearchView.naviUpButton(): ImageView? = seslGetUpButton()
