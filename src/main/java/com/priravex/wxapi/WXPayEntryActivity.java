package com.priravex.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.priravex.Constant;
import com.tencent.b.a.b.a_2;
import com.tencent.b.a.f.b_2;
import com.tencent.b.a.f.c_2;
import com.tencent.b.a.f.e_2;

public class WXPayEntryActivity extends Activity implements c_2 {

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	
    private b_2 api;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	api = e_2.a(this, "");
		api.a(this.getIntent(), this);
    }
    
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
        api.a(intent, this);
	}

	@Override
	public void onReq(a_2 req) {
	    Log.d("", "onReq: ");
	}

	@Override
	public void onResp(com.tencent.b.a.b.b_2 resp) {
		if (resp.a() == 5) {
			Intent intent = new Intent();
			intent.setAction(Constant.WE_CHAT_PAY_BROADCAST_RECEIVER_ACTION);
			intent.putExtra("errCode", resp.a);
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
			finish();
		} else {
			com.dou361.dialogui.a_2.a(resp.b);
		}
	}
}
