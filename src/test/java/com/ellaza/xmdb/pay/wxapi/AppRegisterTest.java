/*
 * Sends the WeChat refresh broadcast and checks that the app's receiver registers its app id, read
 * back from the "wxapi" preferences where registerApp stores it under registered_app.
 */
package com.ellaza.xmdb.pay.wxapi;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ellaza.xmdb.app.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppRegisterTest {

	@Test
	public void broadcastRegistersApp() {
		Context c = RuntimeEnvironment.getApplication();
		SharedPreferences wx = c.getSharedPreferences("wxapi", Context.MODE_PRIVATE);
		assertNull(wx.getString("registered_app", null));
		c.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
		// Robolectric delivers the broadcast on the main looper, so the test idles before reading
		// the preference.
		AppTestSupport.idleFor(100);
		assertEquals("YOUR_WECHAT_APP_ID", wx.getString("registered_app", null));
	}
}
