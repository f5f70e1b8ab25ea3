package com.ellaza.xmdb.app;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.ellaza.xmdb.app.widget.autogridview.AutoGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as a fresh install would, against the stand-in server: run with
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * It prints the texts of the home screen and saves target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1600dp")
public class StartApp {

	@Test
	public void start() throws Exception {
		AppTestSupport.freshServer();
		// under NATIVE graphics the Choreographer would move the looper clock on by itself while
		// the countdowns tick: pause it and move the clock in step with the real time waited
		ShadowChoreographer.setPaused(true);
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		final View root = activity.getWindow().getDecorView();
		// The 15 s limit only applies until the grid has rows. After that, laidOut counts extra
		// polls.
		long end = System.currentTimeMillis() + 15000, laidOut = 0;
		// Fifty polls of 20 ms looper time, plus 20 ms sleeps, come to about a second of frames
		// after the data arrives.
		while (laidOut < 50) {
			// With the Choreographer paused, only this moves the looper clock, in step with the
			// sleep below.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			AutoGridView grid = (AutoGridView) root.findViewById(R.id.home_gridView);
			if (grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() > 0) {
				laidOut++; // a few more frames to lay out the data and show its images
			} else if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
		}
		System.out.println("=== home screen ===");
		for (String text : AppTestSupport.texts(root)) {
			System.out.println(text);
		}
		// Needs the decor view laid out: createBitmap rejects a width or height of zero.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File out = new File("target/home.png");
		FileOutputStream stream = new FileOutputStream(out);
		// PNG is lossless, so the quality argument has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		stream.close();
		System.out.println("screenshot: " + out.getAbsolutePath());
	}
}
