package com.ellaza.xmdb.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;

import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import appserver.AppServer;

/**
 * Shared by the tests and the start class: the stand-in server and waiting on the paused main looper.
 */
public class AppTestSupport {

	/** Starts the stand-in server once per JVM and puts its data back as seeded. */
	public static void freshServer() {
		// start runs once per JVM. reset gives each test the seeded data, whatever earlier tests
		// changed.
		AppServer.start();
		AppServer.reset();
		// loopj's client, shared by every test in the JVM, now and then finds a request's connection
		// shut down at a test's start (android-async-http issue 1263): let it try once more
		AsyncHttpClient.allowRetryExceptionClass(InterruptedIOException.class);
	}

	/** Runs the main looper until the condition holds (loopj answers arrive on other threads). */
	public static void idleUntil(Callable<Boolean> condition) {
		// The 15 s limit is wall time, because the answers come from real worker threads.
		long end = System.currentTimeMillis() + 15000;
		try {
			while (true) {
				// loopj posts its answers to the main looper, so they only run while it is idled.
				// The sleep gives the worker threads time.
				shadowOf(Looper.getMainLooper()).idle();
				if (condition.call()) {
					return;
				}
				if (System.currentTimeMillis() > end) {
					throw new AssertionError("timed out waiting");
				}
				Thread.sleep(20);
			}
		} catch (AssertionError e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Runs the main looper for a while, for answers that should change nothing. */
	public static void idleFor(long millis) {
		long end = System.currentTimeMillis() + millis;
		// Idles about every 20 ms until the time is up. An answer that arrives in that window gets
		// run.
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** The texts of the shown TextViews under a view, in layout order. */
	public static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		collect(view, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		// Skips INVISIBLE and GONE views with all their children. Empty texts are left out.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}
}
