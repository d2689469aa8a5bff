/*
 * Part of the stand-in for the app's servers (see StubServer): the video tab. Channels
 * (MediaChannels.ashx), videos (MediaAPI.ashx: lists by channel, detail, likes and dislikes, search, a user's
 * uploads and the registration of an uploaded file) and comments (MediaCommentAPI.ashx), as service/HttpService
 * asks for them: every string base64, lists under "channels", "medias", "media", "comments", actions answered
 * {"result":[{"Result":...}]}. Data: video-channels.json, video-medias.json, video-comments.json; the video
 * files under files/media.example/video/. Users are the user area's accounts (user-accounts).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

class VideoRoutes {
	static final String CHANNELS = "video-channels", MEDIAS = "video-medias", COMMENTS = "video-comments";

	static void register(Routes r) {
		// the channels under ParentID, each with the count of its shown videos
		r.on("MediaChannels.ashx", "GetMediaChannelsList", q -> {
			List<JsonObject> out = new ArrayList<>();
			for (JsonObject c : q.match(CHANNELS, "StID", "ParentID")) {
				JsonObject row = c.deepCopy();
				row.addProperty("NewCount", String.valueOf(shown(q, c.get("ID").getAsString()).size()));
				out.add(row);
			}
			return Json.obj("channels", Json.b64(out));
		});
		// a channel's approved videos, newest first: the first "top" on a pull-down, "top" more after "dtop" on a pull-up
		r.on("MediaAPI.ashx", "GetDataByChannelIDXiaLa", q -> Json.obj("medias", medias(q, q.page(shown(q, q.p("ChannelID"))))));
		r.on("MediaAPI.ashx", "GetDataByChannelIDShangLa", q -> Json.obj("medias", medias(q, q.page(shown(q, q.p("ChannelID"))))));
		// one video with its like and dislike counts
		r.on("MediaAPI.ashx", "GetVideoInfobyId", q -> {
			JsonObject m = q.store.byId(MEDIAS, "ID", q.p("ID"));
			List<JsonObject> one = new ArrayList<>();
			if (m != null) one.add(m);
			return Json.obj("media", medias(q, one));
		});
		r.on("MediaAPI.ashx", "DingMedia", q -> count(q, "digCount"));
		r.on("MediaAPI.ashx", "CaiMedia", q -> count(q, "PaiCount"));
		// approved videos whose name or description holds the search text
		r.on("MediaAPI.ashx", "GetVideoListbySearch", q -> {
			String s = q.p("Search", "").trim();
			List<JsonObject> out = new ArrayList<>();
			for (JsonObject m : shown(q, null)) {
				if (!s.isEmpty() && (text(m, "Name").contains(s) || text(m, "Detail").contains(s))) out.add(m);
			}
			return Json.obj("medias", medias(q, out));
		});
		// everything the user uploaded, approved or not, newest first
		r.on("MediaAPI.ashx", "GetVideoListbyUserGUID", q -> {
			List<JsonObject> out = q.has("UserGUID") ? q.store.where(MEDIAS, "UserGUID", q.p("UserGUID")) : new ArrayList<>();
			out.sort(NEWEST);
			return Json.obj("medias", medias(q, out));
		});
		// registers a file the upload receiver holds as the user's video, waiting for approval and conversion
		r.on("MediaAPI.ashx", "InsertMediaInfo", q -> {
			File f = new File(q.store.dir(), "uploads/" + new File(q.p("FileName", "")).getName());
			if (user(q, q.p("UserGUID")) == null || !q.has("Name") || !q.has("FileName") || !f.isFile()
					|| q.store.byId(CHANNELS, "ID", q.p("ChannelID")) == null) {
				return result("Failed", null);
			}
			JsonObject m = new JsonObject();
			m.addProperty("ID2", UUID.randomUUID().toString());
			for (String k : new String[] { "ChannelID", "Name", "Detail", "ImageUrl", "UserGUID", "UserName", "StID", "UploadType" }) {
				m.addProperty(k, q.p(k, ""));
			}
			m.addProperty("MediaUrl", "");
			m.addProperty("FileName", f.getName());
			m.addProperty("UploadDate", now());
			m.addProperty("IsBest", "False");
			m.addProperty("UserTop", "False");
			m.addProperty("IsApproved", "False");
			m.addProperty("IsConverted", "False");
			m.addProperty("digCount", "0");
			m.addProperty("PaiCount", "0");
			return result("Success", q.store.add(MEDIAS, m).get("ID").getAsString());
		});
		// a video's comments, newest first: "num" on a refresh, "top" after "dtop" on loading more
		r.on("MediaCommentAPI.ashx", "GetMediaCommentList", q -> Json.obj("comments", Json.b64(q.page(comments(q)))));
		r.on("MediaCommentAPI.ashx", "GetMediaCommentListShangla", q -> Json.obj("comments", Json.b64(q.page(comments(q)))));
		// a signed-in user's comment on a video; an empty one is refused
		r.on("MediaCommentAPI.ashx", "InsertMediaComment", q -> {
			JsonObject u = user(q, q.p("userGUID"));
			String text = q.p("commentContent", "").trim();
			if (u == null || text.isEmpty() || q.store.byId(MEDIAS, "ID", q.p("MID")) == null) return result("Failed", null);
			JsonObject c = new JsonObject();
			c.addProperty("MID", q.p("MID"));
			c.addProperty("UserGUID", q.p("userGUID"));
			c.addProperty("UserName", text(u, "UserNickName").isEmpty() ? text(u, "UserName") : text(u, "UserNickName"));
			c.addProperty("UserIcon", text(u, "UserIcon"));
			c.addProperty("CommentContent", text);
			c.addProperty("CommentTime", now());
			c.addProperty("GetGoodPoint", "0");
			return result("Success", q.store.add(COMMENTS, c).get("ID").getAsString());
		});
	}

	static final Comparator<JsonObject> NEWEST = Comparator.comparing((JsonObject m) -> text(m, "UploadDate")).reversed();

	/** The approved videos of a channel (of all channels when null), newest first. */
	private static List<JsonObject> shown(Req q, String channel) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject m : q.store.list(MEDIAS)) {
			if ("True".equals(text(m, "IsApproved")) && (channel == null || channel.equals(text(m, "ChannelID")))) out.add(m);
		}
		out.sort(NEWEST);
		return out;
	}

	/** The rows as the app maps them: with their comment count, all in base64. */
	private static JsonArray medias(Req q, List<JsonObject> rows) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject m : rows) {
			JsonObject row = m.deepCopy();
			row.addProperty("CommentNum", String.valueOf(q.store.where(COMMENTS, "MID", text(m, "ID")).size()));
			out.add(row);
		}
		return Json.b64(out);
	}

	private static List<JsonObject> comments(Req q) {
		List<JsonObject> out = q.store.where(COMMENTS, "MID", q.p("MID", ""));
		out.sort(Comparator.comparing((JsonObject c) -> text(c, "CommentTime")).thenComparing(c -> Integer.parseInt(text(c, "ID")))
				.reversed());
		return out;
	}

	/** One more like or dislike for the video; answers the new count. */
	private static JsonObject count(Req q, String field) {
		JsonObject m = q.store.byId(MEDIAS, "ID", q.p("ID", ""));
		if (m == null) return result("Failed", null);
		synchronized (q.store) {
			m.addProperty(field, String.valueOf(Integer.parseInt(text(m, field).isEmpty() ? "0" : text(m, field)) + 1));
		}
		JsonObject r = result("Success", null);
		r.getAsJsonArray("result").get(0).getAsJsonObject().addProperty("Count", Json.b64(text(m, field)));
		return r;
	}

	static JsonObject user(Req q, String guid) {
		return guid == null || guid.isEmpty() ? null : q.store.byId("user-accounts", "UserGUID", guid);
	}

	static JsonObject result(String result, String id) {
		JsonObject row = new JsonObject();
		row.addProperty("Result", result);
		if (id != null) row.addProperty("ID", id);
		JsonArray a = new JsonArray();
		a.add(Json.b64(row));
		return Json.obj("result", a);
	}

	static String text(JsonObject o, String field) {
		return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
	}
}
