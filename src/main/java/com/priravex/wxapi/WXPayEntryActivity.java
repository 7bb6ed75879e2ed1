/*
 * Receives WeChat SDK callbacks and forwards pay results to PayConfirmOrderActivity as a local
 * broadcast. Each incoming intent, whether from onCreate or onNewIntent, is handed to api, which
 * then calls onReq or onResp on this activity.
 */
package com.priravex.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.priravex.Constant;
import com.dou361.dialogui.DialogUIUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	
    private IWXAPI api;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	api = WXAPIFactory.createWXAPI(this, "");
		api.handleIntent(this.getIntent(), this);
    }
    
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent current when an existing instance is reused, and the new
		// intent is passed to api so its result is still delivered.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	    Log.d("", "onReq: ");
	}

	/**
	 * Only pay responses are broadcast, carrying their errCode, after which the activity finishes;
	 * other response types only show errStr and leave the activity open.
	 */
	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			Intent intent = new Intent();
			intent.setAction(Constant.WE_CHAT_PAY_BROADCAST_RECEIVER_ACTION);
			intent.putExtra("errCode", resp.errCode);
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
			finish();
		} else {
			DialogUIUtils.showToast(resp.errStr);
		}
	}
}
