/*
 * Receives WeChat pay results. onCreate and onNewIntent pass each intent to an IWXAPI built with
 * the WX_APP_ID meta-data. onResp maps a pay response to a result JSON and gives it to the static
 * InnerRegisterHandler.WXPayCallback, then clears that callback. When no callback is stored, a
 * toast is shown instead. After any pay response the activity finishes.
 */
package com.torderio.ret.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.synelio.repository.base.utils.MetaDataUtil;
import com.synelio.repository.base.utils.ToastUtil;
import com.synelio.repository.webview.jsapi.InnerRegisterHandler;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private static final String TAG = "WXPayEntryActivity";

	private IWXAPI api;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	
    	// The app id is read from the manifest meta-data key WX_APP_ID.
    	api = WXAPIFactory.createWXAPI(this, MetaDataUtil.getMetaData(this, "WX_APP_ID"));
        api.handleIntent(getIntent(), this);
    }
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the newest intent when this activity instance is
		// reused.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);

		// Only pay responses are handled. Other response types do nothing and leave the activity
		// open.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			JSONObject json = new JSONObject();
			// errCode 0 gives success, -2 gives cancel, and any other code gives fail. For
			// example, errCode -1 sends {"result":"fail"} to the stored callback.
			if (resp.errCode == 0) {
				if(InnerRegisterHandler.WXPayCallback != null){
					try {
						json.put("result", "success");
						InnerRegisterHandler.WXPayCallback.onCallBack(json.toString());
						// Clearing the static callback stops a later response from calling the
						// same page callback a second time.
						InnerRegisterHandler.WXPayCallback = null;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else{
					ToastUtil.showToast(WXPayEntryActivity.this, "支付成功");
				}
			} else if (resp.errCode == -2) {
				if(InnerRegisterHandler.WXPayCallback != null){
					try {
						json.put("result", "cancel");
						InnerRegisterHandler.WXPayCallback.onCallBack(json.toString());
						InnerRegisterHandler.WXPayCallback = null;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else{
					ToastUtil.showToast(WXPayEntryActivity.this, "支付取消");
				}
			}else {
				if(InnerRegisterHandler.WXPayCallback != null){
					try {
						json.put("result", "fail");
						InnerRegisterHandler.WXPayCallback.onCallBack(json.toString());
						InnerRegisterHandler.WXPayCallback = null;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else{
					ToastUtil.showToast(WXPayEntryActivity.this, "支付失败");
				}
			}
			finish();
		}
	}
}
