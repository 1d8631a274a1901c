/*
 * Sells memberships: loads the product list, places an order for the selected product and hands
 * the returned payment parameters to the WeChat SDK. The order number is kept in a field between
 * pay and the later PayResultEventBus. The handler for that event asks the server for the order's
 * status, and only then reloads features, broadcasts PaySucceedEventBus and closes with RESULT_OK.
 */
package com.ly.tool.activity

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ly.tool.adapter.ProductAdapter
import com.ly.tool.base.BaseActivity
import com.ly.tool.constants.Constant
import com.ly.tool.databinding.ActivityPayBinding
import com.ly.tool.ext.showToast
import com.ly.tool.net.ApiClient
import com.ly.tool.net.DataResponse
import com.ly.tool.net.common.dto.ConfirmOrderDto
import com.ly.tool.net.common.dto.OrderStatusDto
import com.ly.tool.net.common.dto.ProductListDto
import com.ly.tool.net.common.vo.ConfirmOrderVO
import com.ly.tool.net.common.vo.OrderVO
import com.ly.tool.net.common.vo.ProductVO
import com.ly.tool.net.eventbus.PayResultEventBus
import com.ly.tool.net.eventbus.PaySucceedEventBus
import com.ly.tool.util.ConfigManager
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 开通会员：选择产品，下单后由微信支付；支付回调后向服务器核对订单，已支付才算成功
 */
class PayActivity : BaseActivity<ActivityPayBinding>() {

    private val adapter by lazy { ProductAdapter(this, object : ProductAdapter.ProductCallback {}) }
    /**
     * Set by pay once an order is confirmed and read by onPayResult; each new order replaces it.
     */
    private var orderNo: String? = null

    override fun useEventBus(): Boolean = true

    override fun init(savedInstanceState: Bundle?) {
        setTitleCenter("开通会员")
        binding.rvProduct.layoutManager = LinearLayoutManager(this)
        binding.rvProduct.adapter = adapter
        binding.btnPay.setOnClickListener { pay() }
        lifecycleScope.launch {
            showProgress()
            val response = ApiClient.call<DataResponse<List<ProductVO>>> { productList(ProductListDto(), it) }
            hideProgress()
            val products = response.data
            // A failed call and an empty list end the same way; when the server sent no message,
            // the fallback text is shown.
            if (!response.success() || products.isNullOrEmpty()) {
                showToast(response.msg ?: "暂无可购买的产品")
                return@launch
            }
            // The first product is preselected, both on the item and in the adapter, so pay works
            // without a tap.
            products[0].checked = true
            adapter.setSelected(products[0]).setProducts(products)
        }
    }

    private fun pay() {
        // Returning early with the toast keeps pay from starting an order when nothing is
        // selected.
        val product = adapter.selected ?: return showToast("请选择要购买的产品")
        lifecycleScope.launch {
            showProgress()
            val response = ApiClient.call<DataResponse<ConfirmOrderVO>> {
                confirmOrder(ConfirmOrderDto().apply { productId = product.id }, it)
            }
            hideProgress()
            val order = response.data
            if (!response.success() || order == null) {
                showToast(response.msg)
                return@launch
            }
            orderNo = order.orderNo
            val req = PayReq().apply {
                appId = order.appId
                partnerId = order.partnerId
                prepayId = order.prepayId
                packageValue = order.packageValue
                nonceStr = order.nonceStr
                timeStamp = order.timeStamp
                sign = order.sign
            }
            // The app id comes from the stored config, and registerApp runs before sendReq on
            // every payment.
            val wxAppId = ConfigManager.getConfig(Constant.WXAPPID_KEY, "")
            val api = WXAPIFactory.createWXAPI(this@PayActivity, wxAppId)
            api.registerApp(wxAppId)
            // sendReq returning false means the request could not be handed over; on true, nothing
            // more happens here until onPayResult.
            if (!api.sendReq(req)) {
                showToast("无法打开微信支付，请确认已安装微信")
            }
        }
    }

    /**
     * 微信回调支付完成后，以服务器的订单状态为准
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayResult(event: PayResultEventBus) {
        lifecycleScope.launch {
            showProgress()
            // The event object itself is never read, and every response except a successful one
            // with isPaid true, including a failed request, ends in the unpaid toast.
            val response = ApiClient.call<DataResponse<OrderVO>> {
                orderStatus(OrderStatusDto().apply { orderNo = this@PayActivity.orderNo }, it)
            }
            if (response.success() && response.data?.isPaid == true) {
                // Features are reloaded before the success broadcast and finish, while the
                // progress indicator is still showing.
                ConfigManager.loadFeatures()
                hideProgress()
                EventBus.getDefault().post(PaySucceedEventBus())
                showToast("支付成功")
                setResult(RESULT_OK)
                finish()
            } else {
                hideProgress()
                showToast("订单未支付")
            }
        }
    }

    override fun createObserver() {}
}
