/*
 * Base activity that binds ads into a LinearLayout with id adLayout when the layout has one and
 * isAdEnabled() returns true; the AdControl is released in onDestroy before the superclass
 * teardown.
 */
package com.dravetix.altitude.base

import android.os.Bundle
import android.widget.LinearLayout

import androidx.viewbinding.ViewBinding

import com.hbgdcx.xly.R
import com.ly.tool.base.BaseActivity

import ad.AdControl

abstract class BaseAdActivity<VB : ViewBinding> : BaseActivity<VB>() {
    lateinit var adControl: AdControl

    protected open fun isAdEnabled() = true

    private fun showAd() {
        val adLayout = findViewById<LinearLayout>(R.id.adLayout)
        if (adLayout != null) {
            adControl.bindAdLayout(adLayout, this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created even when ads are disabled, so onDestroy can always call destroy on it.
        adControl = AdControl()
        if (isAdEnabled()) {
            showAd()
        }
    }

    override fun onDestroy() {
        adControl.destroy()
        super.onDestroy()
    }
}
