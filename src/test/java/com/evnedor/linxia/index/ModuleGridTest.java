package com.evnedor.linxia.index;

import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.evnedor.linxia.R;
import com.evnedor.linxia.testing.AppHost;

@RunWith(RobolectricTestRunner.class)
public class ModuleGridTest {
	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void moduleTabShowsTheServersModules() {
		org.robolectric.shadows.ShadowLog.stream = System.out;
		host.launch(MyHomeActivity.class);
		host.click(R.id.tv_mokuai);
		System.out.println(host.texts());
		assertTrue(host.texts().toString(), host.texts().contains("公交"));
	}
}
