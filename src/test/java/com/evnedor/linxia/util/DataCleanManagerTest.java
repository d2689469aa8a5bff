/*
 * Leaves a file in a subfolder of the cache dir, one in the files dir and a value in the
 * "UserInfo" preferences, then checks that cleanApplicationData removes all three.
 */
package com.evnedor.linxia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataCleanManagerTest {
	@Test
	public void clearsCachesFilesAndPreferences() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		File cached = new File(app.getCacheDir(), "img/1.png");
		// The img folder must exist first, or createNewFile throws IOException.
		cached.getParentFile().mkdirs();
		assertTrue(cached.createNewFile());
		File saved = new File(app.getFilesDir(), "note.txt");
		assertTrue(saved.createNewFile());
		// commit writes synchronously, so the value is on disk before the clean runs.
		app.getSharedPreferences("UserInfo", Context.MODE_PRIVATE).edit().putString("ShareType", "2").commit();

		DataCleanManager.cleanApplicationData(app);

		assertFalse(cached.exists());
		assertFalse(saved.exists());
		// The whole preferences file ends up empty, not just the key set here.
		assertEquals(0, app.getSharedPreferences("UserInfo", Context.MODE_PRIVATE).getAll().size());
	}
}
