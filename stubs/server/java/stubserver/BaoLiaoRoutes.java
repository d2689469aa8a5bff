/*
 * Part of the stand-in for the app's servers (see StubServer): citizen reports (爆料), as
 * service/BaoLiaoHttpService and adapter/baoliao/BaoliaoCommAdapter read them.
 * RevelationManagementAPI.ashx: the categories, the audited reports of a category (first page, more),
 * a user's reports with their audit state, one report, deleting one, and a new report posted as a form
 * (its files must have reached the upload receiver; they are then published under upload.example).
 * RevelationCommentAPI.ashx: a report's comments with their replies, a new comment or reply, a like.
 * The comment routes also serve PoliticsCommentAPI.ashx (WenZhengRoutes) over the question comments.
 * Data: revelationclasses.json, revelations.json, revelationcomments.json; authors' names and icons from
 * the user area's accounts (user-accounts) when they hold the author (UserGUID), else from the row itself. Every
 * string goes out in base64.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class BaoLiaoRoutes {
	static final String MEDIA_HOST = "upload.example";
	private static final String[] REPORT_FIELDS = { "ID", "UserGUID", "CreateTime", "StID", "RevelationContent",
			"RevelationStatus", "RevelationType", "IsAccept", "IsComment", "IsCommentNoName", "PicCount", "PicUrl",
			"PicMidUrl", "PicSmallUrl", "VideoCount", "VideoUrl", "VideoImageUrl", "AudioCount", "AudioUrl",
			"CommentCount", "AuditTime", "AuditStatus", "AuditAdminID", "Status", "ReMark", "Longitude", "Latitude",
			"UserPhone", "UserName", "UserNickName", "UserIcon", "ClassName", "ReadNo" };
	private static final String[] COMMENT_FIELDS = { "ID", "CommentContent", "CommentTime", "GetGoodPoint", "UserGUID",
			"UserIcon", "UserName", "UserNickName" };

	static void register(Routes r) {
		String api = "RevelationManagementAPI.ashx";
		// {"RevelationClass":[...]}: the station's categories in their order
		r.on(api, "GetClassName", q -> {
			List<JsonObject> c = q.match("revelationclasses", "StID");
			c.sort(Comparator.comparingInt(o -> Integer.parseInt(o.get("ShowOrder").getAsString())));
			return Json.obj("RevelationClass", Json.b64(c));
		});
		// {"Revelation":[...]}: audited reports of the category (all for an empty ClassID), newest first
		r.on(api, "GetRevelationListXiaLa", q -> reports(q, q.page(published(q))));
		r.on(api, "GetRevelationListShangLa", q -> reports(q, q.page(published(q))));
		// the user's own reports, audited or not
		r.on(api, "GetRevelationListByUserGUID", q -> reports(q, newest(q.store.where("revelations", "UserGUID", q.p("UserGUID")))));
		// one report; each look counts as a read
		r.on(api, "GetRevelationInfoByID", q -> {
			JsonObject row = q.store.byId("revelations", "ID", q.p("ID"));
			List<JsonObject> rows = new ArrayList<>();
			if (row != null) {
				row.addProperty("ReadNo", String.valueOf(num(row, "ReadNo") + 1));
				rows.add(row);
			}
			return reports(q, rows);
		});
		// {"Revelation":[{"Result":"Success","ID":...}]}
		r.on(api, "DelRevelation", q -> result("Revelation", q.has("ID") && q.store.remove("revelations", "ID", q.p("ID")), q.p("ID", "")));
		r.on(api, "InsertRevelation", BaoLiaoRoutes::insert);

		String comments = "RevelationCommentAPI.ashx";
		r.on(comments, "GetUp", q -> comments(q, "revelationcomments"));
		r.on(comments, "InsertContent", q -> addComment(q, "revelationcomments", "revelations"));
		// a like: one more good point, {"comments":[{"Result":"Success","ID":...}]}
		r.on(comments, "DingRevelationComment", q -> like(q, "revelationcomments"));
	}

	/** The audited reports of the asked category (every category for an empty ClassID), newest first. */
	private static List<JsonObject> published(Req q) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject row : q.match("revelations", "ClassID")) {
			if ("1".equals(str(row, "AuditStatus"))) rows.add(row);
		}
		return newest(rows);
	}

	static List<JsonObject> newest(List<JsonObject> rows) {
		rows.sort(Comparator.comparing((JsonObject o) -> str(o, "CreateTime")).reversed());
		return rows;
	}

	/** The reports as the service maps them: every field present, counts from the lists, author from users. */
	private static JsonObject reports(Req q, List<JsonObject> rows) {
		JsonArray out = new JsonArray();
		for (JsonObject row : rows) {
			JsonObject o = new JsonObject();
			for (String f : REPORT_FIELDS) o.addProperty(f, str(row, f));
			o.addProperty("PicCount", String.valueOf(count(str(row, "PicUrl"))));
			o.addProperty("PicMidUrl", str(row, "PicUrl"));
			o.addProperty("PicSmallUrl", str(row, "PicUrl"));
			o.addProperty("VideoCount", String.valueOf(count(str(row, "VideoUrl"))));
			o.addProperty("AudioCount", String.valueOf(count(str(row, "AudioUrl"))));
			o.addProperty("CommentCount", String.valueOf(q.store.where("revelationcomments", "rid", str(row, "ID")).size()));
			JsonObject c = q.store.byId("revelationclasses", "ID", str(row, "ClassID"));
			o.addProperty("ClassName", c == null ? "##" : str(c, "ClassName"));
			if (o.get("ReadNo").getAsString().isEmpty()) o.addProperty("ReadNo", "0");
			author(q.store, o, str(row, "UserGUID"));
			out.add(Json.b64(o));
		}
		return Json.obj("Revelation", out);
	}

	/** A new report from the form; the files it names must have been received by the upload receiver. */
	private static Object insert(Req q) throws IOException {
		if (!q.has("UserGUID") || !q.has("RevelationContent")) return result("Revelation", false, "");
		String dir = q.p("FileDate", "").replaceAll("/+$", "");
		JsonObject row = new JsonObject();
		row.addProperty("UserGUID", q.p("UserGUID"));
		row.addProperty("CreateTime", now());
		row.addProperty("StID", q.p("StID", "0"));
		row.addProperty("RevelationContent", q.p("RevelationContent"));
		row.addProperty("RevelationType", q.p("RevelationType", "1"));
		row.addProperty("ClassID", q.p("ClassID", ""));
		row.addProperty("UserPhone", q.p("UserPhone", ""));
		row.addProperty("Longitude", q.p("Longitude", ""));
		row.addProperty("Latitude", q.p("Latitude", ""));
		String pics = publish(q, "PicUrl", "revelation", dir);
		String videos = publish(q, "VideoUrl", "revelation", dir);
		String audios = publish(q, "AudioName", "revelation", dir);
		if (pics == null || videos == null || audios == null) return result("Revelation", false, "");
		row.addProperty("PicUrl", pics);
		row.addProperty("VideoUrl", videos);
		row.addProperty("VideoImageUrl", covers(videos));
		row.addProperty("AudioUrl", audios);
		row.addProperty("AuditStatus", "0");
		row.addProperty("IsAccept", "False");
		row.addProperty("IsComment", "True");
		row.addProperty("IsCommentNoName", "True");
		row.addProperty("RevelationStatus", "0");
		row.addProperty("Status", "1");
		row.addProperty("ReadNo", "0");
		return result("Revelation", true, q.store.add("revelations", row).get("ID").getAsString());
	}

	/**
	 * The comma-separated file names of a form field, each moved from the upload receiver's folder to the
	 * published files (http://upload.example/area/dir/name), as their URLs joined again; null when a file
	 * was never received.
	 */
	static String publish(Req q, String field, String area, String dir) throws IOException {
		List<String> urls = new ArrayList<>();
		for (String name : q.p(field, "").split(",")) {
			name = new File(name.trim()).getName();
			if (name.isEmpty() || name.equals("null")) continue;
			File up = new File(q.store.dir(), "uploads/" + name);
			if (!up.isFile()) return null;
			String path = "/" + area + "/" + (dir.isEmpty() ? "" : dir + "/") + name;
			File to = new File(q.store.dir(), "files/" + MEDIA_HOST + path);
			to.getParentFile().mkdirs();
			Files.move(up.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
			urls.add("http://" + MEDIA_HOST + path);
		}
		return String.join(",", urls);
	}

	/** One cover picture per video (the server makes no frames of its own). */
	static String covers(String videos) {
		List<String> covers = new ArrayList<>();
		for (int i = 0; i < count(videos); i++) covers.add("http://img.example/revelation/video.png");
		return String.join(",", covers);
	}

	/**
	 * {"comments":[...]}: the top-level comments of "rid", newest first, from "drop" on, "num" of them,
	 * each with its replies (oldest first) as {"comments":[...]} in SubCommentList ("" when none).
	 */
	static Object comments(Req q, String collection) {
		List<JsonObject> all = q.store.where(collection, "rid", q.p("rid", ""));
		List<JsonObject> top = new ArrayList<>();
		for (JsonObject c : all) {
			if (str(c, "pid").isEmpty() || "0".equals(str(c, "pid"))) top.add(c);
		}
		newestComments(top);
		int from = Math.max(0, q.num("drop", 0));
		int size = q.num("num", 10);
		JsonArray out = new JsonArray();
		for (int i = from; i < Math.min(top.size(), from + size); i++) {
			JsonObject c = comment(q.store, top.get(i));
			List<JsonObject> replies = new ArrayList<>();
			for (JsonObject r : all) {
				if (str(top.get(i), "ID").equals(root(all, r))) replies.add(r);
			}
			replies.sort(Comparator.comparing((JsonObject o) -> str(o, "CommentTime")).thenComparingInt(o -> num(o, "ID")));
			if (replies.isEmpty()) {
				c.addProperty("SubCommentList", "");
			} else {
				JsonArray sub = new JsonArray();
				for (JsonObject r : replies) sub.add(comment(q.store, r));
				c.add("SubCommentList", Json.obj("comments", sub));
			}
			out.add(c);
		}
		return Json.obj("comments", out);
	}

	private static void newestComments(List<JsonObject> rows) {
		rows.sort(Comparator.comparing((JsonObject o) -> str(o, "CommentTime")).thenComparingInt(o -> num(o, "ID")).reversed());
	}

	/** The top-level comment a reply (or a reply to a reply) belongs to; null for a top-level comment. */
	private static String root(List<JsonObject> all, JsonObject c) {
		String pid = str(c, "pid");
		String found = null;
		for (int guard = 0; !pid.isEmpty() && !"0".equals(pid) && guard < all.size(); guard++) {
			found = pid;
			JsonObject parent = null;
			for (JsonObject o : all) {
				if (pid.equals(str(o, "ID"))) parent = o;
			}
			pid = parent == null ? "" : str(parent, "pid");
		}
		return found;
	}

	private static JsonObject comment(Store store, JsonObject row) {
		JsonObject o = new JsonObject();
		for (String f : COMMENT_FIELDS) o.addProperty(f, str(row, f));
		if (o.get("GetGoodPoint").getAsString().isEmpty()) o.addProperty("GetGoodPoint", "0");
		author(store, o, str(row, "UserGUID"));
		return Json.b64(o);
	}

	/** A comment (pid empty) or a reply (pid: the comment's ID) on an existing item; empty text is refused. */
	static Object addComment(Req q, String collection, String items) {
		String content = q.p("commentContent", "").trim();
		if (content.isEmpty() || q.store.byId(items, "ID", q.p("rid", "")) == null) return result("comments", false, "");
		String pid = q.has("pid") ? q.p("pid") : "";
		if (!pid.isEmpty() && q.store.byId(collection, "ID", pid) == null) return result("comments", false, "");
		JsonObject row = new JsonObject();
		row.addProperty("rid", q.p("rid"));
		row.addProperty("pid", pid);
		row.addProperty("CommentContent", content);
		row.addProperty("CommentTime", now());
		row.addProperty("GetGoodPoint", "0");
		row.addProperty("UserGUID", q.p("userGUID", ""));
		return result("comments", true, q.store.add(collection, row).get("ID").getAsString());
	}

	static Object like(Req q, String collection) {
		JsonObject row = q.has("ID") ? q.store.byId(collection, "ID", q.p("ID")) : null;
		if (row != null) row.addProperty("GetGoodPoint", String.valueOf(num(row, "GetGoodPoint") + 1));
		return result("comments", row != null, q.p("ID", ""));
	}

	/** {key:[{"Result":"Success"|"Failure","ID":id}]} (not encoded: the services read these as they are). */
	static JsonObject result(String key, boolean ok, String id) {
		JsonArray a = new JsonArray();
		a.add(Json.obj("Result", ok ? "Success" : "Failure", "ID", id));
		return Json.obj(key, a);
	}

	/** Fills the author's names and icon from the accounts when they hold the user (a renamed user shows the new name). */
	static void author(Store store, JsonObject o, String guid) {
		JsonObject user = guid.isEmpty() ? null : store.byId(EventsRoutes.ACCOUNTS, "UserGUID", guid);
		if (user == null) return;
		for (String f : new String[] { "UserName", "UserNickName", "UserIcon" }) {
			if (user.has(f)) o.addProperty(f, str(user, f));
		}
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
	}

	static int count(String list) {
		int n = 0;
		for (String s : list.split(",")) {
			if (!s.trim().isEmpty()) n++;
		}
		return n;
	}

	static String str(JsonObject o, String f) {
		JsonElement e = o.get(f);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	static int num(JsonObject o, String f) {
		try {
			return Integer.parseInt(str(o, f).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
