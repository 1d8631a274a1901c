/*
 * Base activity that inflates its view binding by reflection, wires the shared return button and
 * centered title, optionally registers with EventBus, and drives a progress dialog from a view
 * model. onCreate inflates the binding, sets the content view, hooks the back button and registers
 * with EventBus before calling init and then createObserver, so both can already use binding and
 * context. findBindingClass is shared with BaseFragment.
 */
package com.ly.tool.base

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.hbgdcx.xly.R
import com.ly.tool.ext.showToast
import org.greenrobot.eventbus.EventBus
import java.lang.reflect.ParameterizedType

/**
 * 找到子类声明的ViewBinding类型参数
 */
internal fun findBindingClass(cls: Class<*>): Class<*> {
    // Walks up from the concrete class and returns the first ViewBinding class among any
    // superclass's generic arguments; ProtocolActivity yields ActivityProtocolBinding from
    // BaseActivity<ActivityProtocolBinding>.
    var c: Class<*>? = cls
    while (c != null) {
        val type = c.genericSuperclass
        if (type is ParameterizedType) {
            type.actualTypeArguments.forEach {
                if (it is Class<*> && ViewBinding::class.java.isAssignableFrom(it)) {
                    return it
                }
            }
        }
        c = c.superclass
    }
    // Reached when no class in the chain passes a concrete binding class, for example a subclass
    // that is itself still generic.
    throw IllegalStateException("No ViewBinding type argument on " + cls.name)
}

abstract class BaseActivity<VB : ViewBinding> : FragmentActivity() {
    lateinit var binding: VB
    lateinit var context: Context
    private var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        // Calls the binding's static inflate(LayoutInflater); a binding without exactly that
        // signature makes getMethod throw.
        @Suppress("UNCHECKED_CAST")
        binding = findBindingClass(javaClass).getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
        setContentView(binding.root)
        // Layouts without llReturn skip this, because the lookup returns null.
        findViewById<View>(R.id.llReturn)?.setOnClickListener { finish() }
        if (useEventBus()) {
            EventBus.getDefault().register(this)
        }
        init(savedInstanceState)
        createObserver()
    }

    abstract fun init(savedInstanceState: Bundle?)

    abstract fun createObserver()

    open fun useEventBus(): Boolean = false

    fun setTitleCenter(title: String) {
        findViewById<TextView>(R.id.tvTitleCenter)?.text = title
    }

    fun showProgress() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this).apply {
                setMessage("加载中...")
                setCancelable(false)
                setCanceledOnTouchOutside(false)
            }
        }
        // Does not show again when already visible or while the activity is finishing.
        if (!progressDialog!!.isShowing && !isFinishing) {
            progressDialog!!.show()
        }
    }

    fun hideProgress() {
        if (progressDialog?.isShowing == true) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * 请求中显示进度框，有消息时提示
     */
    fun useRequest(vm: BaseViewModel) {
        vm.loading.observe(this) { if (it == true) showProgress() else hideProgress() }
        vm.message.observe(this) { if (!TextUtils.isEmpty(it)) showToast(it) }
    }

    override fun onDestroy() {
        // Dismissed here so the dialog does not outlive the activity window.
        hideProgress()
        if (useEventBus()) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }
}
