package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the old WeChat SDK's IWXAPI (package com.tencent.mm.sdk.openapi, not served by any
 * registry): only the registration the app makes.
 */
public interface IWXAPI {

	boolean registerApp(String appId);
}
