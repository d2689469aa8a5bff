package com.evnedor.linxia;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.evnedor.linxia.testing.AppHost;

/**
 * The start (not a test; its name keeps it out of the normal test run): {@code mvn -q test -Dtest=StartApp}
 * builds, starts the backend replacement (data folder: -Dstubserver.data, default stubs/server/data), runs
 * the manifest's launcher as a first run (start picture, guide, its start button) to the home screen, printing
 * each screen's visible texts and writing its picture to target/start-N-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Rule
	public final AppHost host = new AppHost();
	/**
	 * Numbers the pictures in the order the screens are shown.
	 */
	private int n;

	@Test
	public void start() throws Exception {
		Intent main = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		host.launch(Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class), main);
		Thread.sleep(1000); // the image loader fetches the start picture on threads of its own
		host.settle();
		show();
		// Three seconds of clock time move the start picture on to the guide.
		host.advance(3000);
		show();
		ViewPager guide = (ViewPager) host.current().findViewById(R.id.viewpager);
		// The start button is on the guide's last page.
		guide.setCurrentItem(guide.getAdapter().getCount() - 1);
		host.settle();
		host.click(R.id.startBtn);
		show();
	}

	private void show() throws Exception {
		String name = "start-" + (++n) + "-" + host.current().getClass().getSimpleName();
		System.out.println(host.current().getClass().getName() + ": " + host.texts() + " -> " + host.snapshot(name));
	}
}
