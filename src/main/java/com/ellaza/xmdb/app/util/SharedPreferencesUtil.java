/*
 * Stores app settings, the user's UID and CODE, and a shopping cart in the private preferences
 * file "xmdb.cfg", which every method here opens by name. The cart is kept as a JSON array of
 * CarBean under CAR_LIST. writeCar and deleteCar read that array, change it and write it back, and
 * they also store the list size under "CAR_NUM". writeCar uses the stored IS_REPET boolean as a
 * flag between its matching loop and its append step. Writes use commit, so they finish before the
 * call returns.
 */
package com.ellaza.xmdb.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ellaza.xmdb.app.activity.user.bean.UserBean;
import com.ellaza.xmdb.app.bean.CarBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SharedPreferencesUtil {
	
	public final static String CAR_LIST = "CAR_LIST";
	
	/**
	 * The cart update treats this as a scratch flag and resets it to false before it returns.
	 */
	public final static String IS_REPET = "IS_REPET";
	
	
	
	/**
	 * 配置文件名
	 */
	private final static String INFO_NAME = "xmdb.cfg";

	/**
	 * 保存多个字段
	 * 
	 * @param context
	 *            上下文
	 * @param params
	 *            键/值
	 */
	public static void write(Context context, Map<String, String> params) {
		// A null context means nothing is written and no error is raised. The read methods have no
		// such check, so they need a non-null context.
		if (context != null) {
			SharedPreferences sp = context.getSharedPreferences(INFO_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			Iterator<String> it = params.keySet().iterator();
			while (it.hasNext()) {
				String key = it.next();
				editor.putString(key, params.get(key));
			}
			// All map entries go through one editor and one commit, so they are stored together.
			editor.commit();
		} 
	}

	/**
	 * 保存一个字段
	 * 
	 * @param context
	 *            上下文
	 * @param key
	 *            健
	 * @param value
	 *            值
	 */
	public static void write(Context context, String key, String value) {
		if (context != null) {
			SharedPreferences sp = context.getSharedPreferences(INFO_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString(key, value);
			editor.commit();
		}
	}
	
	
	/**
	 * 保存用户的UID和CODE
	 * 
	 * @param context
	 *            上下文
	 * @param d
	 *            用户信息
	 */
	public static void writeUser(Context context, UserBean d) {
		// UID and CODE are saved with two separate commits.
		write(context, "UID", d.getUid());
		write(context, "CODE", d.getCode());
	}

	/**
	 * 保存一个字段
	 * 
	 * @param context
	 *            上下文
	 * @param key
	 *            健
	 * @param value
	 *            值
	 */
	public static void writeBoolean(Context context, String key, boolean value) {
		if (context != null) {
			SharedPreferences sp = context.getSharedPreferences(INFO_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putBoolean(key, value);
			editor.commit();
		}
	}

	public static void writeInt(Context context, String key, int value) {
		if (context != null) {
			SharedPreferences sp = context.getSharedPreferences(INFO_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putInt(key, value);
			editor.commit();
		}
	}
	
	
	public static void writeLong(Context context, String key, long value) {
		if (context != null) {
			SharedPreferences sp = context.getSharedPreferences(INFO_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putLong(key, value);
			editor.commit();
		}
	}

	
	

	/**
	 * 读取一个字段
	 * 
	 * @param context
	 *            上下文
	 * @param key
	 *            健
	 * @return
	 */
	public static String read(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences(INFO_NAME,
				Context.MODE_PRIVATE);
		// Returns null when the key has never been written or has been cleared.
		return sp.getString(key, null);
	}
	
	/**
	 * 读取一个字段
	 * 
	 * @param context
	 *            上下文
	 * @param key
	 *            健
	 * @return
	 */
	public static boolean readBoolean(Context context, String key) {
		// An absent key reads as false.
		return readBoolean(context, key, false);
	}
	   
	public static boolean readBoolean(Context context, String key, boolean def) {
		SharedPreferences sp = context.getSharedPreferences(INFO_NAME, Context.MODE_PRIVATE);
		return sp.getBoolean(key, def);
	}
	
	public static int readInt(Context context, String key, int defValue) {
		SharedPreferences sp = context.getSharedPreferences(INFO_NAME, Context.MODE_PRIVATE);
		return sp.getInt(key, defValue);
	}
	
	public static long readLong(Context context, String key, long defValue) {
		SharedPreferences sp = context.getSharedPreferences(INFO_NAME, Context.MODE_PRIVATE);
		return sp.getLong(key, defValue);
	}
	
	/*添加商品到购物车列表,已有的商品累加数量*/
	public static void writeCar(Context context, String id,String num,String state) {
		if (context != null) {
			SharedPreferences sp = context.getSharedPreferences(INFO_NAME, Context.MODE_PRIVATE);
			
			List<CarBean> mData=new ArrayList<CarBean>();
			
			// A missing or empty entry leaves mData as the new empty list, so the else branch
			// below appends the first item.
			String data = readCar(context, CAR_LIST);
			System.out.println("------------读取data ："+data);
			if(data != null && !data.equals("")) {
				Type type = new TypeToken<List<CarBean>>(){}.getType();
				mData = new Gson().fromJson(data, type);
			}
			if(mData.size()!=0) {
				for(int i=0;i<mData.size();i++) {
					if(mData.get(i).getId().equals(id)) {
						// Every entry whose id matches gets the added quantity as integer text,
						// for example "2" plus "3" stored as "5". Non-numeric text makes parseInt
						// throw.
						mData.get(i).setNum(String.valueOf(Integer.parseInt(mData.get(i).getNum())+Integer.parseInt(num)));
						writeBoolean(context, IS_REPET, true);
					}
				}	
				// The flag is read only after the loop has checked every entry, so a new bean is
				// appended only when no id matched.
				if(!readBoolean(context, IS_REPET)) {
					CarBean bean=new CarBean();
					bean.setId(id);
					bean.setNum(num);
					bean.setState(state);
					mData.add(bean);
					writeBoolean(context, IS_REPET, false);
				}
				else {
					writeBoolean(context, IS_REPET, false);
				}	
					
				
			}else {
				
				CarBean bean=new CarBean();
				bean.setId(id);
				bean.setNum(num);
				bean.setState(state);
				mData.add(bean);
			}
			
			// CAR_NUM counts distinct cart entries, not quantities. Adding 3 more of an existing
			// item leaves it unchanged.
			writeInt(context, "CAR_NUM", mData.size());
			
			Gson gson = new Gson(); 
	           //转换成json数据，再保存 
			String value=gson.toJson(mData);
			System.out.println("----------存 ："+value.trim());
			SharedPreferences.Editor editor = sp.edit();
			
			// The list is written back in full, replacing the previous JSON.
			editor.putString(CAR_LIST, value.trim());
			editor.commit();
		}
	}
	
	/*清空用户数据*/
	public static void clearUser(Context context) {
		// Passing null to putString removes the key, so read returns null for UID and CODE
		// afterward.
		write(context, "UID", null);
		write(context, "CODE", null);
	}
	
	/*读取购物车*/
	public static String readCar(Context context, String key) {
		// Callers pass CAR_LIST here. Whatever key is given, this reads a string from the same
		// file.
		SharedPreferences sp = context.getSharedPreferences(INFO_NAME,Context.MODE_PRIVATE);
		return sp.getString(key, null);
	}

	/*更新存*/
	public static void upCar(Context context, List<CarBean> list) {
	
		SharedPreferences sp = context.getSharedPreferences(INFO_NAME, Context.MODE_PRIVATE);
		
		Gson gson = new Gson(); 
		//转换成json数据，再保存 
		String value=gson.toJson(list);
		SharedPreferences.Editor editor = sp.edit();
		// Replaces the stored list as given. CAR_NUM is not rewritten here.
		editor.putString(CAR_LIST, value.trim());
		editor.commit();
		System.out.println("------------更新存："+value);
	}
	
	
	/*删除购物车中数据*/
	public static void deleteCar(Context context, String id) {
		if (context != null) {
			SharedPreferences sp = context.getSharedPreferences(INFO_NAME, Context.MODE_PRIVATE);
			
			List<CarBean> mData=new ArrayList<CarBean>();
			
			String data = readCar(context, CAR_LIST);
			System.out.println("------------删除时读取data ："+data);
			if(data != null && !data.equals("")) {
				Type type = new TypeToken<List<CarBean>>(){}.getType();
				mData = new Gson().fromJson(data, type);
			}
				
			// The loop walks backward so that removing index i does not shift entries that have
			// not been checked yet. Every entry with a matching id is removed.
			for(int i=mData.size()-1;i>=0;i--) {
				if(mData.get(i).getId().equals(id))
					mData.remove(i);
			}
			
			writeInt(context, "CAR_NUM", mData.size());
			
			Gson gson = new Gson(); 
			//转换成json数据，再保存 
			String value=gson.toJson(mData);
			System.out.println("----------删除后存 ："+value.trim());
			SharedPreferences.Editor editor = sp.edit();
			
			// The list is rewritten even when no entry matched, in which case the stored content
			// is unchanged.
			editor.putString(CAR_LIST, value.trim());
			editor.commit();
		}
	}
	
	
}
