/*
 * Runs the app from a launcher intent and walks the chain of activities it opens on its own. Each
 * screen is built with setup, drawn into a 480x800 PNG under target/screens, and its visible text
 * is printed. The loop then waits for that screen's next started intent and builds the activity it
 * names. The walk ends when waitFor fails with an AssertionError, which is read as no further
 * screen.
 */
package com.garvivik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (not part of the test run): launches SplashScreen as the launcher would, against the stand-in
 * server, and follows the screens the app opens by itself, printing each one's text and saving it as a PNG.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {

	@Test
	public void run() throws Exception {
		System.out.println("Stand-in web service at " + Util.serverlink);
		Activity screen = Robolectric.buildActivity(SplashScreen.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
		for (int n = 1; screen != null; n++) {
			show(n, screen);
			final Activity current = screen;
			final Intent[] next = new Intent[1];
			try {
				// The lambda cannot assign a local variable, so the intent is passed out through a
				// one-element array. waitFor's AssertionError is the only sign that this screen
				// started nothing.
				waitFor(() -> (next[0] = shadowOf(current).getNextStartedActivity()) != null);
			} catch (AssertionError timedOut) {
				break;
			}
			// The component's class name is loaded by reflection, so any activity the app names
			// can be built with its own intent.
			screen = Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0])
					.setup().get();
		}
	}

	private static void show(int n, Activity screen) throws Exception {
		View root = screen.getWindow().getDecorView();
		// The decor view is measured and laid out at exactly 480x800 before drawing; without this
		// the views have no size to draw into.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		// Names begin with the step number, for example 1-SplashScreen.png, so the files sort in
		// the order the screens were visited.
		File png = new File(dir, n + "-" + screen.getClass().getSimpleName() + ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		StringBuilder text = new StringBuilder();
		collect(root, text);
		System.out.println("== " + screen.getClass().getSimpleName() + " (" + png + ")" + text);
	}

	private static void collect(View view, StringBuilder text) {
		// A hidden view skips its whole subtree, so only what a user could see is printed; empty
		// TextViews are left out as well.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			text.append("\n  ").append(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), text);
	}
}
