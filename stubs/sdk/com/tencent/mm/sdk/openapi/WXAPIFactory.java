package com.tencent.mm.sdk.openapi;

import android.content.Context;

/**
 * Stand-in for the old WeChat SDK's WXAPIFactory (package com.tencent.mm.sdk.openapi, not served
 * by any registry): no network; registerApp keeps the app id in the SharedPreferences "wxapi"
 * under "registered_app" and answers true.
 */
public class WXAPIFactory {

	public static IWXAPI createWXAPI(final Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String appId) {
				context.getSharedPreferences("wxapi", Context.MODE_PRIVATE).edit()
						.putString("registered_app", appId).apply();
				return true;
			}
		};
	}
}
