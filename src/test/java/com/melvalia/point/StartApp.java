/*
 * Launches the app as a launcher would under Robolectric. The test resolves the manifest's
 * launcher activity, runs it through setup and idles three seconds. It then prints the action bar
 * title, the four tab labels and each laid-out row of the meridian list, and draws the decor view
 * into a PNG.
 */
package com.melvalia.point;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command: launches the manifest's launcher activity under Robolectric, prints
 * what the main screen shows and saves the window as target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The first activity that answers MAIN/LAUNCHER in this package is taken, and the test
		// fails at get(0) if there is none.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
		Class<?> activityClass = Class.forName(info.activityInfo.name);
		launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		// asSubclass throws unless the launcher activity is a PointMainActivity, because the
		// printing below needs its views.
		PointMainActivity activity = (PointMainActivity) Robolectric
				.buildActivity(activityClass.asSubclass(PointMainActivity.class), launcher).setup().get();
		// Three seconds of looper time let the welcome slide and posted work finish before
		// anything is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

		System.out.println("Title: " + activity.getActionBar().getTitle());
		int[] tabs = { R.id.tv_lines_points, R.id.tv_point_pooem, R.id.tv_chrildren_point, R.id.tv_illness };
		StringBuilder labels = new StringBuilder("Tabs:");
		for (int tab : tabs) {
			labels.append(" [").append(((TextView) activity.findViewById(tab)).getText()).append(']');
		}
		System.out.println(labels);
		ListView rows = (ListView) activity.findViewById(R.id.listView1);
		// Only the rows laid out as children are printed, not every adapter row.
		for (int i = 0; i < rows.getChildCount(); i++) {
			View row = rows.getChildAt(i);
			System.out.println("  " + ((TextView) row.findViewById(R.id.item_id)).getText() + "  "
					+ ((TextView) row.findViewById(R.id.item_title)).getText());
		}
		View decor = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, so the window must already be visible
		// and measured.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The target directory must already exist for the file to open.
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Window saved to target/main-screen.png (" + decor.getWidth() + "x" + decor.getHeight() + ")");
	}
}
