/*
 * Starts one StubServer for the whole class on the data folder named by the StubServer.DATA
 * property, else stubs/server/data, and adds Test.ashx routes for paging, lookup by ID, adding and
 * listing. Each request goes to that server as an HTTP proxy, so the hosts in the URLs differ and
 * are never contacted. The tests check that text fields come out in Base64, that modules and
 * versions are filtered, how paging parameters cut the list, that a form POST reads back, and that
 * an unknown action gives 404.
 */
package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The backend replacement's rules, asked as the app asks: through it as the HTTP proxy. */
public class StubServerTest {
	/**
	 * Static, so every test shares one server and its store until down stops it.
	 */
	private static StubServer server;

	@BeforeClass
	public static void up() throws IOException {
		server = StubServer.start(new File(System.getProperty(StubServer.DATA, "stubs/server/data")), 0, 0);
		Routes r = server.routes();
		r.on("Test.ashx", "Page", q -> Json.array(q.page(q.store.list("modules"))));
		r.on("Test.ashx", "Get", q -> q.store.byId("modules", "ID", q.p("ID")));
		r.on("Test.ashx", "Add", q -> q.store.add("notes", q.row()));
		// Rows whose UserGUID matches the request's, with Content Base64-encoded, which is why the
		// test decodes Content but reads ID as it is.
		r.on("Test.ashx", "List", q -> Json.b64(q.match("notes", "UserGUID"), "Content"));
	}

	@AfterClass
	public static void down() {
		server.stop();
	}

	@Test
	public void startPictureIsBase64OnTheWayOutAndItsImageIsServed() throws IOException {
		// The first OpenPic entry is read as the newest.
		JsonArray pics = json(get("http://gd.portal.example/Interface/OpenPicAPI.ashx?action=GetOpenPicByStID&StID=0&sign=1&ForApp=1"))
				.getAsJsonObject().getAsJsonArray("OpenPic");
		JsonObject newest = pics.get(0).getAsJsonObject();
		assertEquals("看临夏", decode(newest, "OpenPicName"));
		// The lowercase interface path is answered too.
		assertEquals("20240315", decode(json(get("http://gd.portal.example/interface/CompareAPI.ashx?action=CompareOpenPicData&StID=0&ForApp=1&sign=1"))
				.getAsJsonArray().get(0).getAsJsonObject(), "RandomNum"));
		// The decoded image URL is fetched through the same proxy.
		HttpURLConnection c = open(decode(newest, "ImgUrl"));
		assertEquals("image/png", c.getContentType());
		// 0x89 is the first byte of the PNG signature.
		assertEquals(0x89, c.getInputStream().read());
	}

	@Test
	public void modulesAndVersionsAreFilteredByTheirParameters() throws IOException {
		JsonArray mods = json(get("http://portal.example/Interface/IndexModule.ashx?action=GetIndexMouble&StID=0")).getAsJsonObject()
				.getAsJsonArray("IndexModule");
		// With StID 0 there are 26 modules, and none of those JumpTo values is among them.
		assertEquals(26, mods.size());
		for (JsonElement m : mods) {
			assertFalse(Arrays.asList("Shopping", "LiveActive", "jibu", "ZhouBian", "HuZhu", "TouPiao").contains(decode(m.getAsJsonObject(), "JumpTo")));
		}
		// Another StID gets no modules at all.
		assertEquals(0, json(get("http://portal.example/Interface/IndexModule.ashx?action=GetIndexMouble&StID=7")).getAsJsonObject()
				.getAsJsonArray("IndexModule").size());
		JsonArray v = json(get("http://news.example/Interface/VersionsAPI.ashx?action=GetVersion&StID=0&VersionType=Android&sign=1"))
				.getAsJsonObject().getAsJsonArray("Version");
		assertEquals(1, v.size());
		assertEquals("1.0", decode(v.get(0).getAsJsonObject(), "VersionNo"));
	}

	/**
	 * Pin how the Page route reads top, dtop and num: these values give 6 rows starting at ID 22,
	 * num=3 with both at 0 gives 3, and dtop=30 gives none.
	 */
	@Test
	public void pagesWithTopDtopAndNum() throws IOException {
		JsonArray page = json(get("http://x.example/Test.ashx?action=Page&top=10&dtop=20")).getAsJsonArray();
		assertEquals(6, page.size());
		assertEquals("22", page.get(0).getAsJsonObject().get("ID").getAsString());
		assertEquals(3, json(get("http://x.example/Test.ashx?action=Page&num=3&top=0&dtop=0")).getAsJsonArray().size());
		assertEquals(0, json(get("http://x.example/Test.ashx?action=Page&top=10&dtop=30")).getAsJsonArray().size());
	}

	@Test
	public void looksUpByIdAndReadsBackWhatWasPosted() throws IOException {
		assertEquals("公交", json(get("http://x.example/Test.ashx?action=Get&ID=16")).getAsJsonObject().get("ModuleName").getAsString());
		HttpURLConnection c = open("http://x.example/Test.ashx");
		// The action travels in the form body rather than the query, so the server must read it
		// from there too.
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream out = c.getOutputStream()) {
			// The percent-encoded UTF-8 bytes of 好评, which List hands back in Base64.
			out.write("action=Add&UserGUID=u1&Content=%E5%A5%BD%E8%AF%84".getBytes(StandardCharsets.UTF_8));
		}
		assertEquals(200, c.getResponseCode());
		JsonArray notes = json(get("http://x.example/Test.ashx?action=List&UserGUID=u1")).getAsJsonArray();
		assertEquals(1, notes.size());
		assertEquals("好评", decode(notes.get(0).getAsJsonObject(), "Content"));
		// The store gave the new row ID 1.
		assertEquals("1", notes.get(0).getAsJsonObject().get("ID").getAsString());
	}

	@Test
	public void anUnknownActionIsNotFoundSoHttpUtilsGivesNull() throws IOException {
		HttpURLConnection c = open("http://portal.example/Interface/IndexModule.ashx?action=GetNothing");
		// The error body names the missing endpoint; HttpUtilsTest shows HttpUtils turning this
		// status into null.
		assertEquals(404, c.getResponseCode());
		assertTrue(new String(c.getErrorStream().readAllBytes(), StandardCharsets.UTF_8).startsWith("no such endpoint"));
	}

	private static HttpURLConnection open(String url) throws IOException {
		// Every connection goes to the server on the loopback address, whatever host the URL
		// names.
		return (HttpURLConnection) new URL(url).openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", server.port())));
	}

	private static String get(String url) throws IOException {
		HttpURLConnection c = open(url);
		// The URL is the assertion message, so a failing request names itself.
		assertEquals(url, 200, c.getResponseCode());
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	private static JsonElement json(String s) {
		return JsonParser.parseString(s);
	}

	private static String decode(JsonObject o, String field) {
		// Fields hold Base64 of UTF-8 text.
		return new String(Base64.getDecoder().decode(o.get(field).getAsString()), StandardCharsets.UTF_8);
	}
}
