/*
 * Checks that TimeTextView shows minutes:seconds:hundredths, ticks every 10 ms of looper time, and
 * stops at zero.
 */
package com.ellaza.xmdb.app.activity.newest;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Issue 4: the countdown widget counts minutes:seconds:hundredths down every 10 ms and stops at zero. */
@RunWith(RobolectricTestRunner.class)
public class TimeTextViewTest {

	@Test
	public void countsDownAndStopsAtZero() {
		TimeTextView t = new TimeTextView(RuntimeEnvironment.getApplication());
		// The array holds minutes, seconds and hundredths, so {1, 0, 0} shows 01:00:00.
		t.setTimes(new long[] { 1, 0, 0 });
		assertEquals("01:00:00", t.getText().toString());
		t.run();
		idle(10);
		// One 10 ms tick takes one hundredth off 01:00:00 and borrows down to 00:59:99.
		assertEquals("00:59:99", t.getText().toString());
		// Replacing the times while the countdown runs: 5 hundredths run out well within 200 ms,
		// and the text stays at zero.
		t.setTimes(new long[] { 0, 0, 5 });
		idle(200);
		assertEquals("00:00:00", t.getText().toString());
		assertFalse(t.isRun());
	}

	private static void idle(long ms) {
		// Advances the paused main looper's clock and runs the callbacks that fall due in that
		// window.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}
}
