/*
 * Gives each test its own server on a temporary folder holding copies of the three video data
 * files, plus one account added to the store, and asks through it as a proxy. The test checks that
 * a comment needs a known user GUID and non-blank text, that a listed comment shows the account's
 * UserName, that registering a video needs its file under uploads in the server's data folder, and
 * that a new video is not found by search yet.
 */
package stubserver;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The video endpoints' rules, asked as service/HttpService asks: who may comment, what may be registered. */
public class VideoRoutesTest {
	private StubServer server;

	@Before
	public void up() throws IOException {
		File data = Files.createTempDirectory("video-data").toFile(); // the test's uploads stay out of the data folder
		for (String name : new String[] { "video-channels.json", "video-medias.json", "video-comments.json" }) {
			// Files.copy would fail if the target existed; a fresh temporary folder each time
			// keeps that from happening.
			Files.copy(new File(System.getProperty(StubServer.DATA, "stubs/server/data"), name).toPath(), new File(data, name).toPath());
		}
		server = StubServer.start(data, 0, 0);
		JsonObject u = new JsonObject();
		u.addProperty("UserGUID", "g7");
		u.addProperty("UserName", "13893007777");
		// Only g7 is a known user, so comments from "nobody" fail.
		server.store().add("user-accounts", u);
	}

	@After
	public void down() {
		// A new server per test means comments and uploads never carry over to another test.
		server.stop();
	}

	@Test
	public void commentsNeedAKnownUserAndTextAndUploadsAFileTheReceiverHolds() throws IOException {
		String comment = "http://gd.media.example/interface/MediaCommentAPI.ashx?action=InsertMediaComment&MID=1";
		assertEquals("Failed", result(comment + "&userGUID=nobody&commentContent=%E5%A5%BD"));
		// A + in the query decodes to a space, so the text is blank and the comment fails.
		assertEquals("Failed", result(comment + "&userGUID=g7&commentContent=+"));
		assertEquals("Success", result(comment + "&userGUID=g7&commentContent=%E5%A5%BD"));
		// The comment carries the UserName of the account whose GUID posted it, not the GUID.
		assertEquals("13893007777", decode(json("http://gd.media.example/interface/MediaCommentAPI.ashx?action=GetMediaCommentList&num=1&MID=1")
				.getAsJsonArray("comments").get(0).getAsJsonObject(), "UserName"));

		String insert = "http://gd.media.example/interface/MediaAPI.ashx?action=InsertMediaInfo&ChannelID=2&Name=a&UserGUID=g7&FileName=";
		assertEquals("Failed", result(insert + "v.mp4")); // not uploaded
		// dataDir is the temporary folder, so the file lands under its uploads folder; one byte is
		// enough.
		File f = new File(server.dataDir(), "uploads/v.mp4");
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), new byte[] { 1 });
		assertEquals("Success", result(insert + "v.mp4"));
		assertEquals(0, json("http://gd.media.example/interface/MediaAPI.ashx?action=GetVideoListbySearch&Search=a&StID=0")
				.getAsJsonArray("medias").size()); // not approved yet
	}

	private String result(String url) throws IOException {
		// The outcome is the Base64 Result of the first row of the result array.
		JsonArray r = json(url).getAsJsonArray("result");
		return decode(r.get(0).getAsJsonObject(), "Result");
	}

	private JsonObject json(String url) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(url)
				.openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", server.port())));
		try (InputStream in = c.getInputStream()) {
			return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
		}
	}

	private static String decode(JsonObject o, String field) {
		return new String(Base64.getDecoder().decode(o.get(field).getAsString()), StandardCharsets.UTF_8);
	}
}
