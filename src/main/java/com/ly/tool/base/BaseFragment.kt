/*
 * Base fragment that inflates its binding through the same reflective lookup as BaseActivity,
 * registers with EventBus only when a subclass declares @Subscribe methods, and can defer view
 * setup to the first resume. onViewCreated calls observeData, then initView and setupListeners
 * unless lazy, then initData. In lazy mode the setup runs at the first onResume after each view
 * creation, because onDestroyView resets the flag.
 */
package com.ly.tool.base

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.ly.tool.ext.showToast
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    lateinit var binding: VB
    private var viewInited = false
    private var savedState: Bundle? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Uses the three-argument inflate with attach set to false, since the fragment manager
        // attaches the returned root itself.
        @Suppress("UNCHECKED_CAST")
        binding = findBindingClass(javaClass).getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        ).invoke(null, inflater, container, false) as VB
        if (!isFullScreen()) {
            binding.root.fitsSystemWindows = true
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept so a lazy setup in onResume gets the same saved state that onViewCreated received.
        savedState = savedInstanceState
        // EventBus.register会对没有@Subscribe方法的类抛异常
        if (hasSubscriber() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        observeData()
        if (!isLazyLoad()) {
            setupView()
        }
        initData()
    }

    override fun onResume() {
        super.onResume()
        if (isLazyLoad() && !viewInited) {
            setupView()
        }
    }

    private fun setupView() {
        viewInited = true
        initView(savedState)
        setupListeners(savedState)
    }

    private fun hasSubscriber(): Boolean {
        var c: Class<*>? = javaClass
        // Stops at BaseFragment, so only subclass methods count; declaredMethods excludes
        // inherited methods, hence the walk up the chain.
        while (c != null && c != BaseFragment::class.java) {
            if (c.declaredMethods.any { it.isAnnotationPresent(Subscribe::class.java) }) {
                return true
            }
            c = c.superclass
        }
        return false
    }

    open fun initView(savedInstanceState: Bundle?) {}

    open fun setupListeners(savedInstanceState: Bundle?) {}

    open fun initData() {}

    open fun observeData() {}

    /**
     * true：initView在第一次onResume时执行
     */
    open fun isLazyLoad(): Boolean = false

    /**
     * false：根布局留出系统栏位置
     */
    open fun isFullScreen(): Boolean = false

    /**
     * 请求中显示进度框，有消息时提示
     */
    fun bindViewModel(vm: BaseViewModel) {
        vm.loading.observe(this) {
            // The progress dialog lives on the host, so under any other host activity the loading
            // state is ignored.
            val activity = activity as? BaseActivity<*> ?: return@observe
            if (it == true) activity.showProgress() else activity.hideProgress()
        }
        vm.message.observe(this) { if (!TextUtils.isEmpty(it)) requireContext().showToast(it) }
    }

    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Reset so a recreated view, such as one returning from the back stack, runs the lazy
        // setup again.
        viewInited = false
        super.onDestroyView()
    }
}
