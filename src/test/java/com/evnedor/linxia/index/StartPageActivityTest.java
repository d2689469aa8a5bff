/*
 * Starts the app twice from the manifest's launcher intent. On the first run, the start screen
 * shows the picture from the server's data folder, the three-page guide follows after 3 s, and its
 * button on the last page leads home. A later start goes straight home with an isAnimation extra.
 * Native graphics mode gives the decoded pictures real pixels to compare.
 */
package com.evnedor.linxia.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.evnedor.linxia.R;
import com.evnedor.linxia.testing.AppHost;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartPageActivityTest {
	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void firstRunShowsTheServersPictureThenTheGuideThenHomeAndTheNextRunGoesHome() throws Exception {
		StartPageActivity start = (StartPageActivity) host.launch(StartPageActivity.class, launcher());
		Bitmap shown = picture((ImageView) start.findViewById(R.id.iv_start));
		Bitmap newest = BitmapFactory.decodeFile(new File(host.dataDir(), "files/img.example/openpic/start.png").getPath());
		// Compares one pixel of the file with the middle pixel of the bitmap the start screen
		// shows.
		assertEquals(newest.getPixel(180, 320), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));

		// Lets 3000 ms of clock run for the start screen's delayed move to the next screen.
		host.advance(3000);
		LeadActivity lead = (LeadActivity) host.current();
		ViewPager pages = (ViewPager) lead.findViewById(R.id.viewpager);
		assertEquals(3, pages.getAdapter().getCount());
		// The start button sits on the last of the three pages, index 2, and settle lets the pager
		// finish turning before the click.
		pages.setCurrentItem(2);
		host.settle();
		host.click(R.id.startBtn);
		assertTrue(host.current() instanceof MyHomeActivity);

		// A second launch in the same test is a later run: what the first run stored is still
		// there, so the guide is skipped.
		host.launch(StartPageActivity.class, launcher());
		host.advance(3000);
		assertTrue(host.current() instanceof MyHomeActivity);
		assertEquals("True", host.current().getIntent().getStringExtra("isAnimation"));
	}

	/** The manifest's launcher intent. */
	private static Intent launcher() {
		// Asking the package manager checks that the manifest really names StartPageActivity as
		// the launcher, not just that the class can be started.
		Intent main = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.evnedor.linxia");
		assertEquals(StartPageActivity.class.getName(), main.getComponent().getClassName());
		return main;
	}

	/** The picture once the image loader has put it in (it loads on threads of its own). */
	private Bitmap picture(ImageView view) throws InterruptedException {
		Drawable leadopenapp = view.getContext().getResources().getDrawable(R.drawable.leadopenapp);
		// Polls up to 200 times at 20 ms each while the view still holds the leadopenapp
		// placeholder. It compares constant states because each getDrawable call on the resources
		// makes a new Drawable object.
		for (int i = 0; i < 200 && view.getDrawable().getConstantState().equals(leadopenapp.getConstantState()); i++) {
			Thread.sleep(20);
			host.settle();
		}
		Drawable d = view.getDrawable();
		assertTrue("no picture from the server", d instanceof BitmapDrawable && !d.getConstantState().equals(leadopenapp.getConstantState()));
		return ((BitmapDrawable) d).getBitmap();
	}
}
