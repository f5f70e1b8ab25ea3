/*
 * Broadcast receiver that, on each broadcast it receives, creates a WeChat API handle and
 * registers this app with WeChat.
 */
package com.ellaza.xmdb.pay.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信注册广播
 * 
 */
public class AppRegister extends BroadcastReceiver {

    /**
     * The handle is created with a null app ID, so the ID is supplied afterwards through
     * registerApp.
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {
        //向微信注册应用
        final IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }
}
