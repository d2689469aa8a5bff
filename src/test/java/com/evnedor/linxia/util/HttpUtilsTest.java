/*
 * Calls HttpUtils directly against AppHost's server: a GET of the version API, whose VersionNo
 * comes back in Base64 and is decoded with DecodeStringUtil, a GET of an unknown endpoint, and a
 * form POST to a route this test registers.
 */
package com.evnedor.linxia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.evnedor.linxia.testing.AppHost;

/** GET and form POST reach the backend replacement through the JVM's proxy setting, with the URLs as the app names them. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {
	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void getAndFormPostThroughTheProxy() throws Exception {
		String version = new JSONObject(HttpUtils.GetJsonStrByURL(
				"http://api.example/Interface/VersionsAPI.ashx?action=GetVersion&StID=0&VersionType=Android&sign=1"))
				.getJSONArray("Version").getJSONObject(0).getString("VersionNo");
		assertEquals("1.0", DecodeStringUtil.DecodeBase64ToUTF8(version));
		// The server answers an unknown endpoint with 404, and GetJsonStrByURL gives null for it.
		assertNull(HttpUtils.GetJsonStrByURL("http://api.example/Interface/Nothing.ashx?action=None"));

		// The route stores the posted form as a row and returns that row as the response body.
		host.server().routes().on("Notes.ashx", "Add", q -> q.store.add("notes", q.row()));
		Map<String, String> form = new LinkedHashMap<String, String>();
		form.put("UserGUID", "u-1");
		// The & and = check that sendPOSTRequest encodes values: sent raw, & would start a new
		// field and = would split this one.
		form.put("Content", "临夏 & 河州=好");
		JSONObject stored = new JSONObject(HttpUtils.sendPOSTRequest("http://api.example/Interface/Notes.ashx?action=Add", form));
		assertEquals("临夏 & 河州=好", stored.getString("Content"));
		assertEquals("u-1", host.server().store().where("notes", "UserGUID", "u-1").get(0).get("UserGUID").getAsString());
	}
}
