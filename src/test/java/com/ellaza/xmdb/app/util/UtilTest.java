/*
 * Unit checks against the Robolectric application context for SharedPreferencesUtil cart and login
 * storage, DateTimeUtil formatting, and TextUtil parsing, rounding and input checks.
 */
package com.ellaza.xmdb.app.util;

import static org.junit.Assert.*;

import android.content.Context;

import com.ellaza.xmdb.app.bean.CarBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

	private static CarBean car(String id, String num) {
		CarBean b = new CarBean();
		b.setId(id);
		b.setNum(num);
		b.setState("1");
		return b;
	}

	private static List<CarBean> cart(Context c) {
		// Decodes the cart as stored under CAR_LIST, a JSON list of CarBean.
		return new Gson().fromJson(SharedPreferencesUtil.readCar(c, SharedPreferencesUtil.CAR_LIST),
				new TypeToken<List<CarBean>>() {}.getType());
	}

	@Test
	public void cartAndUser() {
		Context c = RuntimeEnvironment.getApplication();
		SharedPreferencesUtil.writeCar(c, "101", "1", "1");
		// Adding the same id again merges into one entry: num becomes 1 + 2 = 3, and CAR_NUM
		// counts entries, not units.
		SharedPreferencesUtil.writeCar(c, "101", "2", "1");
		assertEquals(1, SharedPreferencesUtil.readInt(c, "CAR_NUM", 0));
		assertEquals("3", cart(c).get(0).getNum());
		SharedPreferencesUtil.writeCar(c, "110", "5", "5");
		assertEquals(2, SharedPreferencesUtil.readInt(c, "CAR_NUM", 0));
		assertEquals("5", cart(c).get(1).getNum());

		// The list given to upCar holds 101 twice; deleteCar removes both, leaving only 110.
		SharedPreferencesUtil.upCar(c, Arrays.asList(car("101", "1"), car("101", "2"), car("110", "5")));
		SharedPreferencesUtil.deleteCar(c, "101");
		assertEquals(1, SharedPreferencesUtil.readInt(c, "CAR_NUM", 0));
		assertEquals(1, cart(c).size());
		assertEquals("110", cart(c).get(0).getId());

		SharedPreferencesUtil.write(c, "UID", "1");
		SharedPreferencesUtil.write(c, "CODE", "c0de1");
		SharedPreferencesUtil.clearUser(c);
		assertNull(SharedPreferencesUtil.read(c, "UID"));
		assertNull(SharedPreferencesUtil.read(c, "CODE"));
	}

	@Test
	public void duration() {
		// Up to 59 s the format is mm:ss, but from 60 s on it is already hh:mm:ss.
		assertEquals("00:59", DateTimeUtil.getDuration(59000));
		assertEquals("00:01:00", DateTimeUtil.getDuration(60000));
		assertEquals("00:59:59", DateTimeUtil.getDuration(3599000));
		assertEquals("01:00:00", DateTimeUtil.getDuration(3600000));
	}

	@Test
	public void endTime() {
		TimeZone old = TimeZone.getDefault();
		// The default zone is fixed so the calendar and the seconds timestamp agree, then restored
		// in finally for other tests.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		try {
			SimpleDateFormat md = new SimpleDateFormat("MM-dd");
			Calendar noon = Calendar.getInstance();
			noon.set(Calendar.HOUR_OF_DAY, 12);
			noon.set(Calendar.MINUTE, 0);
			noon.set(Calendar.SECOND, 0);
			assertEquals("今天 12:00", end(noon));

			Calendar c = (Calendar) noon.clone();
			c.add(Calendar.DAY_OF_MONTH, -1);
			// On the 1st of a month the day before lies in the previous month, and the expected
			// text is then its MM-dd date instead of 昨天.
			assertEquals(noon.get(Calendar.DAY_OF_MONTH) > 1 ? "昨天 12:00" : md.format(c.getTime()), end(c));

			c = (Calendar) noon.clone();
			c.add(Calendar.MONTH, -1);
			assertEquals(md.format(c.getTime()), end(c));

			c = (Calendar) noon.clone();
			c.add(Calendar.YEAR, -1);
			assertEquals(md.format(c.getTime()), end(c));
		} finally {
			TimeZone.setDefault(old);
		}
	}

	private static String end(Calendar c) {
		// getEndTime takes seconds as a string, hence the division by 1000.
		return DateTimeUtil.getEndTime(String.valueOf(c.getTimeInMillis() / 1000));
	}

	@Test
	public void text() {
		// Both halves round up to two places.
		assertEquals("2.68", TextUtil.getScaleValue(2.675f, 2));
		assertEquals("0.13", TextUtil.getScaleValue(0.125f, 2));
		assertEquals(7, TextUtil.toInt("x1", 7));
		assertEquals(7, TextUtil.toInt(null, 7));
		assertEquals(12, TextUtil.toInt("12", 7));
		// "1,5" does not parse, so the default 1.5 comes back.
		assertEquals(1.5f, TextUtil.toFloat("1,5", 1.5f), 0f);
		assertEquals(2.5f, TextUtil.toFloat("2.5", 0f), 0f);

		// Passwords must be 6 to 10 characters, containing both letters and digits and nothing
		// else; null is rejected.
		assertTrue(TextUtil.isCheckPwd("abc123"));
		assertTrue(TextUtil.isCheckPwd("abcde12345"));
		assertFalse(TextUtil.isCheckPwd("ab123"));
		assertFalse(TextUtil.isCheckPwd("abcde123456"));
		assertFalse(TextUtil.isCheckPwd("123456"));
		assertFalse(TextUtil.isCheckPwd("abcdef"));
		assertFalse(TextUtil.isCheckPwd("abc12!"));
		assertFalse(TextUtil.isCheckPwd(null));

		// The code must be exactly six digits; null is rejected.
		assertTrue(TextUtil.isCheckACode("123456"));
		assertFalse(TextUtil.isCheckACode("12345"));
		assertFalse(TextUtil.isCheckACode("1234567"));
		assertFalse(TextUtil.isCheckACode("12a456"));
		assertFalse(TextUtil.isCheckACode(null));
	}
}
