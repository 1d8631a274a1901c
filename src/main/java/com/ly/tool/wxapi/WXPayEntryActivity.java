/*
 * Receives WeChat Pay results. The app id comes from ConfigManager, each incoming intent goes to
 * the WeChat API, and pay responses are turned into an EventBus event on success or a toast
 * otherwise.
 */
package com.ly.tool.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;
import com.ly.tool.net.eventbus.PayResultEventBus;
import com.ly.tool.util.ConfigManager;
import com.ly.tool.util.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id is read from config under "wxappId", with an empty default when it is
        // missing.
        wxApi = WXAPIFactory.createWXAPI(this, ConfigManager.getInstance().getConfig("wxappId", ""));
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent() returns the latest delivery, not the one from
        // onCreate.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d("WXPayEntryActivity", "onPayFinish, errCode = " + baseResp.errCode);

        // Only pay responses are handled; other response types leave the activity open.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // Only success posts PayResultEventBus; failure and cancellation show a toast
                    // and post nothing.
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

            // Closes the activity after any pay result, whatever its errCode.
            finish();
        }
    }
}
