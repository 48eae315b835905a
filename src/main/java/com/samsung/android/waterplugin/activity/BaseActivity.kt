/*
 * Registers every instance of a subclass with ActivityStackManager. onCreate pushes the instance
 * under the "class" intent extra or, if that is absent, under its simple class name, and onDestroy
 * pops it by instance.
 */
package com.samsung.android.waterplugin.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.samsung.android.waterplugin.utils.UIUtils

open class BaseActivity : AppCompatActivity() {

    private val TAG: String = "BaseActivity"

    val CLASS_EXTRA: String = "class"
    private var classname: String? = null

    fun getResourceString(id: Int, vararg formatArgs: Any): String? {
        return UIUtils.getResourceString(this, id, *formatArgs)
    }

    fun getResourceString(id: Int): String? {
        return UIUtils.getResourceString(this, id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent: Intent = getIntent()
        // A pushed name that is already registered replaces the old entry, so giving instances
        // different "class" extras lets several of them stay registered together.
        classname = intent.getStringExtra(CLASS_EXTRA)

        if (classname == null) {
            classname = javaClass.simpleName
        }

        ActivityStackManager.instance.pushActivityStack(this, classname!!)

        Log.d(TAG,"className : " + javaClass.simpleName)
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStackManager.instance.popActivityStack(this)
    }
}
