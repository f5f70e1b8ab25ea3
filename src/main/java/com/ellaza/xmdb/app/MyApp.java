/*
 * Sets up the ImageLoader singleton that the adapters' displayImage calls rely on. Then it loads
 * the saved UID and CODE into the static fields that screens check for sign-in state.
 */
package com.ellaza.xmdb.app;

import android.app.Application;

import com.ellaza.xmdb.app.util.SharedPreferencesUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用入口: 初始化图片加载, 读取已保存的用户
 */
public class MyApp extends Application {
	/** 用户id和登录code, null表示未登录 **/
	public static String uid;
	public static String code;

	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		uid = SharedPreferencesUtil.read(this, "UID");
		code = SharedPreferencesUtil.read(this, "CODE");
	}
}
