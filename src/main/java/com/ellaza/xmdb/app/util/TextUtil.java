/*
 * Small string helpers: emptiness checks, HALF_UP rounding through BigDecimal, lenient float and
 * int parsing with fallback defaults, date re-formatting and pattern checks for passwords and
 * six-digit codes. The methods share no state.
 */
package com.ellaza.xmdb.app.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class TextUtil {
	
	/**
	 * 判断字符串为空
	 * 如果字符串为空则为true,如果不为空为false
	 * @param str
	 * @return
	 */
	public static boolean isEmpty(String str){
		return TextUtils.isEmpty(str);
	}
	
	/**
	 * 获取小数点后scale位(四舍五入)
	 * @param ft 值
	 * @param scale 位数
	 * @return
	 */
	public static String getScaleValue(float ft,int scale) {
		// The BigDecimal is built from the float's decimal text, so 2.675f rounds to "2.68" at
		// scale 2.
		BigDecimal bd  = new BigDecimal(Float.toString(ft)); 
		return bd.setScale(scale, RoundingMode.HALF_UP).toString();
	}
	 
	/**
	 * Any parse failure, or a null input, returns def. For example, "abc" with def 0 gives 0.
	 */
	public static float toFloat(String v,float def){
		if (v != null) {
			try {
				def = Float.valueOf(v);
			} catch (Exception e) {
			}
			
		}
		return def;
	}
	
	public static int toInt(String v,int def){
		if (v != null) {
			try {
				def = Integer.valueOf(v);
			} catch (Exception e) {
			}
		}
		return def;
	}
	
	
	 /**
	  * Parses and re-formats with the same pattern, which normalizes the text. If parsing fails,
	  * the input is returned unchanged.
	  */
	 public static String toDate(String f,String date){
	        SimpleDateFormat sdf=new SimpleDateFormat(f);
	   
	        try {
				Date d1=sdf.parse(date);
				date = sdf.format(d1);
			} catch (Exception e) {
			}
	        
	        return date;
	    }
	 
	 public static String fomat(Object obj) {
		 // The "#" pattern drops the fraction using DecimalFormat's default HALF_EVEN rounding, so
		 // 2.5 gives "2" and 3.5 gives "4".
		 DecimalFormat df = new DecimalFormat("#");    
		 return df.format(obj);
	 }
	 

	 
	 public static boolean isCheckPwd(String pwd){
			// Requires 6 to 10 letters or digits that are neither all digits nor all letters. For
			// example, "abc123" passes and "123456" fails.
			String rex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,10}$";

			if (pwd == null)
				return false;
			else
				return pwd.matches(rex);
		}
	 
	 public static boolean isCheckACode(String acode){
			// matches() must cover the whole string, so the code must be exactly six digits.
			String rex = "[0-9]{6}";

			if (acode == null)
				return false;
			else
				return acode.matches(rex);
		}
	 
}
