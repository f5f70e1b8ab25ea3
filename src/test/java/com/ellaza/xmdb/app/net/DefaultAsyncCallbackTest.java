/*
 * Checks how network answers reach the UI through the home screen's LoadingDialog. On success the
 * dialog closes with no toast; on a refused connection it closes with a network-failure toast. A
 * rejected login code clears the login from memory and preferences and opens LoginActivity.
 */
package com.ellaza.xmdb.app.net;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.ellaza.xmdb.app.AppTestSupport;
import com.ellaza.xmdb.app.MainActivity;
import com.ellaza.xmdb.app.MyApp;
import com.ellaza.xmdb.app.R;
import com.ellaza.xmdb.app.dialog.LoadingDialog;
import com.ellaza.xmdb.app.util.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class DefaultAsyncCallbackTest {

	@Before
	public void setUp() {
		AppTestSupport.freshServer();
		MyApp.uid = MyApp.code = null;
	}

	/** Home shows its LoadingDialog (setup may already idle the answers in); answers close it. */
	private void homeDialogCloses(final String toast) {
		Robolectric.buildActivity(MainActivity.class).setup();
		// The latest dialog must be the LoadingDialog the home screen opened while building.
		final Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof LoadingDialog);
		Callable<Boolean> closed = new Callable<Boolean>() {
			public Boolean call() {
				return !dialog.isShowing() && (toast == null || toast.equals(ShadowToast.getTextOfLatestToast()));
			}
		};
		// If the first wait runs out while retries still run, its AssertionError is caught and the
		// wait is made once more. A second timeout propagates.
		try {
			AppTestSupport.idleUntil(closed);
		} catch (AssertionError e) { // loopj retries a refused connection 5 times, 1.5 s apart
			AppTestSupport.idleUntil(closed);
		}
	}

	@Test
	public void successClosesDialog() {
		homeDialogCloses(null);
		// Idling 500 ms more gives a late toast time to appear before asserting there is none.
		AppTestSupport.idleFor(500);
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void failureClosesDialogAndToasts() {
		// The server is restarted in finally, so later tests find it running even if this one
		// fails.
		AppServer.stop();
		try {
			homeDialogCloses("网络连接失败，请检查网络");
		} finally {
			AppServer.start();
		}
	}

	@Test
	public void expiredCodeSignsOut() {
		Context c = RuntimeEnvironment.getApplication();
		SharedPreferencesUtil.write(c, "UID", "1");
		SharedPreferencesUtil.write(c, "CODE", "bad");
		MyApp.uid = "1";
		MyApp.code = "bad";
		final MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Opening the user tab makes the signed-in request that carries the rejected code.
		a.findViewById(R.id.main_tab_user).performClick();
		AppTestSupport.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				// Waits for the login to be cleared; the code and the stored UID are checked
				// after.
				return MyApp.uid == null;
			}
		});
		assertNull(MyApp.code);
		assertNull(SharedPreferencesUtil.read(c, "UID"));
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals("com.ellaza.xmdb.app.activity.user.LoginActivity", next.getComponent().getClassName());
	}
}
