/*
 * Receives the WeChat SDK result of a payment and reports it. A success goes out as a
 * PayResultEventBus on the default EventBus, while a failure or cancellation only shows a toast.
 * The activity closes after any payment response.
 */
package com.dravetix.altitude.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ly.tool.net.eventbus.PayResultEventBus;
import com.ly.tool.util.ConfigManager;
import com.ly.tool.util.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

    private IWXAPI api;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // The SDK instance is built with the configured app id and is then handed the launching
        // intent.
        api = WXAPIFactory.createWXAPI(this, ConfigManager.getInstance().getConfig("wxappId", ""));
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A reused instance gets results through this intent, so it replaces the stored one and is
		// passed to the SDK again.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d("WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);

		// Responses of other types are ignored and leave the activity open.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				EventBus.getDefault().post(new PayResultEventBus().setSucceed(true));
				break;
			case BaseResp.ErrCode.ERR_COMM:
				ToastUtils.show("支付失败");
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				ToastUtils.show("用户取消");
				break;
			default:
				ToastUtils.show("支付失败");
				break;
			}
			finish();
		}
	}

}
