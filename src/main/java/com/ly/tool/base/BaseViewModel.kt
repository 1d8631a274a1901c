/*
 * Holds the loading flag and message LiveData that BaseActivity.useRequest and
 * BaseFragment.bindViewModel observe.
 */
package com.ly.tool.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * 请求状态：loading控制进度框，message为要提示的文字
 */
open class BaseViewModel : ViewModel() {
    val loading = MutableLiveData<Boolean>()
    val message = MutableLiveData<String>()
}
