/*
 * Part of the stand-in for the app's servers (see StubServer): video on demand, live channels and the text
 * live room.
 * - VodAPI.ashx (service/DianBoService and the dianbo comment adapter): recommended programmes, channels with
 *   their programmes, a programme's contents newest first (paged by top/dtop), comments, posting and liking.
 *   DianBoService decodes every string of the reply, nested ones too, so all of them go out in base64.
 * - LiveAPI.ashx (service/NewsHttpService api 60/61, activity/livevideo/LivesService): live channels with the
 *   programme on air, a channel's programmes of a weekday, comments with their replies, posting both.
 *   NewsLiveCommentSubAPI.ashx AddGoodPoint likes a live comment.
 * - NewsLiveAPI.ashx (service/HttpService api 700/701): the text live rooms of a station and a room's posts.
 * Data: vod_channels, vod_programs, vod_contents, vod_comments, vod_live_channels, vod_live_programs,
 * vod_live_comments, vod_live_replies, vod_rooms, vod_room_posts; the media they name under files/.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

class VodRoutes {
	private static final String[] COMMENT_FIELDS = { "ID", "LID", "CommentContent", "CommentTime", "CreateTime",
			"UserGUID", "UserLOGO", "UserName", "UserIP", "GetGoodPoint", "StID", "Status", "ReMark",
			"CommentAuditStatus", "UserNickName" };
	private static final String[] REPLY_FIELDS = { "ID", "LCID", "CommentContent", "CommentTime", "CreateTime",
			"UserGUID", "UserIP", "UserSubName", "GetGoodPoint", "Status", "ReMark", "UserSubNickName" };

	static void register(Routes r) {
		// {"programs":[...]}: the recommended programmes, each with the date of its newest content
		r.on("VodAPI.ashx", "GetResByTrueProgram", q -> {
			JsonArray a = new JsonArray();
			for (JsonObject p : q.store.where("vod_programs", "IsRec", "True")) {
				JsonObject o = p.deepCopy();
				List<JsonObject> c = contents(q, p.get("ID").getAsString());
				o.addProperty("NewDateTime", c.isEmpty() ? "" : c.get(0).get("ProgramDate").getAsString());
				a.add(o);
			}
			return Json.obj("programs", deep(a));
		});
		// {"channels":[{..., "VODChannelsProgram":[...]}]}: every channel with its programmes
		r.on("VodAPI.ashx", "GetChannleByProgram", q -> {
			JsonArray a = new JsonArray();
			for (JsonObject ch : q.store.list("vod_channels")) {
				JsonObject o = ch.deepCopy();
				o.add("VODChannelsProgram", Json.array(q.store.where("vod_programs", "VODChID", ch.get("ID").getAsString())));
				a.add(o);
			}
			return Json.obj("channels", deep(a));
		});
		// {"contents":[...]}: a programme's contents, newest first; the first page, or the page after dtop
		Routes.Handler page = q -> {
			JsonArray a = new JsonArray();
			for (JsonObject c : q.page(contents(q, q.p("ID")))) {
				JsonObject o = c.deepCopy();
				o.addProperty("CommentNum", String.valueOf(q.store.where("vod_comments", "VodID", c.get("ID").getAsString()).size()));
				a.add(o);
			}
			return Json.obj("contents", deep(a));
		};
		r.on("VodAPI.ashx", "GetDownConetent", page);
		r.on("VodAPI.ashx", "GetUpContent", page);
		// {"comments":[...]}: a content's comments and replies, newest first
		r.on("VodAPI.ashx", "GetVodComment", q -> Json.obj("comments", deep(Json.array(newest(q.store.where("vod_comments", "VodID", q.p("VodID")))))));
		// {"result":[{"Result":"Success"|"Failed", "ID":...}]}: a signed-in user's comment on a content, a reply, a like
		r.on("VodAPI.ashx", "AddComment", q -> result(q.store.byId("vod_contents", "ID", q.p("VodID")) == null ? null
				: addComment(q, "vod_comments", comment(q, "VodID", q.p("VodID")))));
		r.on("VodAPI.ashx", "AddSubComment", q -> {
			JsonObject parent = q.store.byId("vod_comments", "ID", q.p("LCID"));
			if (parent == null) return result(null);
			JsonObject c = comment(q, "VodID", parent.get("VodID").getAsString());
			c.addProperty("LCID", q.p("LCID"));
			return result(addComment(q, "vod_comments", c));
		});
		r.on("VodAPI.ashx", "AddGoodPoint", q -> result(like(q, "vod_comments")));

		// {"channels":[...]}: the live channels in their order, with their comment count and the programme on air
		r.on("LiveAPI.ashx", "GetLiveChannel", q -> {
			List<JsonObject> channels = q.store.list("vod_live_channels");
			channels.sort(Comparator.comparingInt(c -> Integer.parseInt(c.get("ShowOrder").getAsString())));
			JsonArray a = new JsonArray();
			String now = new SimpleDateFormat("HH:mm").format(new Date());
			for (JsonObject ch : channels) {
				JsonObject o = ch.deepCopy();
				String id = ch.get("ID").getAsString();
				o.addProperty("CommentsNum", String.valueOf(q.store.where("vod_live_comments", "LID", id).size()));
				o.addProperty("LiveProgramName", "");
				o.addProperty("LiveProgramDate", "");
				for (JsonObject p : programmes(q, id, today())) {
					if (now.compareTo(p.get("PlayTime").getAsString()) >= 0 && now.compareTo(p.get("EndTime").getAsString()) < 0) {
						o.addProperty("LiveProgramName", p.get("ProgramName").getAsString());
						o.addProperty("LiveProgramDate", p.get("PlayTime").getAsString() + "-" + p.get("EndTime").getAsString());
					}
				}
				a.add(o);
			}
			return Json.obj("channels", deep(a));
		});
		// {"programs":[...]}: a channel's programmes of a weekday (0 or 7 Sunday, 1 Monday ...), by time
		r.on("LiveAPI.ashx", "GetProgramList", q -> {
			String week = String.valueOf(q.num("week", -1) % 7);
			return Json.obj("programs", deep(Json.array(q.page(programmes(q, q.p("LChID"), week)))));
		});
		// {"LiveCommentList":[{..., "LiveCommentSub":[...] or ""}]}: a channel's comments newest first, replies oldest
		// first, a reply's writer named in UserSubName
		r.on("LiveAPI.ashx", "GetComment", q -> {
			JsonArray a = new JsonArray();
			for (JsonObject c : newest(q.store.where("vod_live_comments", "LID", q.p("LiveID")))) {
				JsonObject o = fields(c, COMMENT_FIELDS);
				JsonArray subs = new JsonArray();
				for (JsonObject s : q.store.where("vod_live_replies", "LCID", c.get("ID").getAsString())) {
					JsonObject o2 = s.deepCopy();
					o2.addProperty("UserSubName", text(s, "UserNickName").isEmpty() ? text(s, "UserName") : text(s, "UserNickName"));
					o2.addProperty("UserSubNickName", text(s, "UserNickName"));
					subs.add(fields(o2, REPLY_FIELDS));
				}
				o.add("LiveCommentSub", subs.size() == 0 ? new JsonPrimitive("") : subs);
				a.add(o);
			}
			return Json.obj("LiveCommentList", a);
		});
		// {"Comments":[{"Result":..., "ID":...}]} (plain text): a signed-in user's comment on a channel
		r.on("LiveAPI.ashx", "AddComment", q -> {
			JsonObject c = q.store.byId("vod_live_channels", "ID", q.p("LID")) == null ? null : addComment(q, "vod_live_comments",
					comment(q, "LID", q.p("LID")));
			return Json.obj("Comments", plainResult(c));
		});
		// {"Sub":[{"Result":..., "ID":...}]} (plain text): a reply to a comment
		r.on("LiveAPI.ashx", "AddSubComment", q -> {
			JsonObject c = q.store.byId("vod_live_comments", "ID", q.p("LCID")) == null ? null : addComment(q, "vod_live_replies",
					comment(q, "LCID", q.p("LCID")));
			return Json.obj("Sub", plainResult(c));
		});
		r.on("NewsLiveCommentSubAPI.ashx", "AddGoodPoint", q -> result(like(q, "vod_live_comments")));

		// {"lives":[...]}: a station's text live rooms, newest first
		r.on("NewsLiveAPI.ashx", "GetNewsLiveList", q -> {
			List<JsonObject> rooms = q.match("vod_rooms", "StID");
			rooms.sort(Comparator.comparing((JsonObject o) -> o.get("CreateTime").getAsString()).reversed());
			return Json.obj("lives", Json.b64(rooms));
		});
		// {"contents":[...]}: a room's posts, newest first
		r.on("NewsLiveAPI.ashx", "GetNewsLiveContent", q -> Json.obj("contents", Json.b64(newest(q.store.where("vod_room_posts", "ChID", q.p("ChID"))))));
	}

	/** A programme's contents, newest first. */
	private static List<JsonObject> contents(Req q, String programme) {
		List<JsonObject> c = q.store.where("vod_contents", "VODCPID", programme);
		c.sort(Comparator.comparing((JsonObject o) -> o.get("ProgramDate").getAsString()).reversed());
		return c;
	}

	/** A live channel's programmes of a weekday (0 Sunday), by start time. */
	private static List<JsonObject> programmes(Req q, String channel, String week) {
		List<JsonObject> p = q.store.where("vod_live_programs", "LChID", channel);
		p.removeIf(o -> !week.equals(o.get("Week").getAsString()));
		p.sort(Comparator.comparing(o -> o.get("PlayTime").getAsString()));
		return p;
	}

	private static String today() {
		return String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1);
	}

	/** Comments newest first (by time, then by the later ID). */
	private static List<JsonObject> newest(List<JsonObject> rows) {
		rows.sort(Comparator.comparing((JsonObject o) -> o.get("CommentTime").getAsString())
				.thenComparingInt(o -> Integer.parseInt(o.get("ID").getAsString())).reversed());
		return rows;
	}

	/**
	 * A new comment of the signed-in user (UserGUID), named from the user's account (user-accounts); null when there is
	 * no user or no text.
	 */
	private static JsonObject comment(Req q, String key, String value) {
		if (!q.has("UserGUID") || !q.has("CommentContent") || q.p("CommentContent").trim().isEmpty()) return null;
		JsonObject user = q.store.byId("user-accounts", "UserGUID", q.p("UserGUID"));
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		JsonObject c = new JsonObject();
		c.addProperty(key, value);
		c.addProperty("UserGUID", q.p("UserGUID"));
		c.addProperty("UserName", text(user, "UserName"));
		c.addProperty("UserNickName", text(user, "UserNickName"));
		c.addProperty("UserLOGO", text(user, "UserIcon"));
		c.addProperty("UserIP", "");
		c.addProperty("CommentContent", q.p("CommentContent"));
		c.addProperty("CommentTime", time);
		c.addProperty("CreateTime", time);
		c.addProperty("GetGoodPoint", "0");
		c.addProperty("StID", q.p("StID", ""));
		c.addProperty("Status", "1");
		c.addProperty("ReMark", "");
		c.addProperty("CommentAuditStatus", "1");
		return c;
	}

	private static JsonObject addComment(Req q, String collection, JsonObject c) {
		return c == null ? null : q.store.add(collection, c);
	}

	/** Adds one to the GetGoodPoint of the comment with the asked ID; returns it, or null. */
	private static JsonObject like(Req q, String collection) {
		JsonObject c = q.store.byId(collection, "ID", q.p("ID"));
		if (c != null) {
			synchronized (c) {
				c.addProperty("GetGoodPoint", String.valueOf(Integer.parseInt(text(c, "GetGoodPoint").isEmpty() ? "0"
						: text(c, "GetGoodPoint")) + 1));
			}
		}
		return c;
	}

	/** {"result":[{"Result":"Success"|"Failed", "ID":...}]} in base64. */
	private static JsonObject result(JsonObject row) {
		return Json.obj("result", deep(plainResult(row)));
	}

	private static JsonArray plainResult(JsonObject row) {
		JsonArray a = new JsonArray();
		a.add(Json.obj("Result", row == null ? "Failed" : "Success", "ID", row == null ? "" : row.get("ID").getAsString()));
		return a;
	}

	/** The named fields of a row in base64, an absent one as empty text. */
	private static JsonObject fields(JsonObject row, String[] names) {
		JsonObject o = new JsonObject();
		for (String n : names) o.addProperty(n, Json.b64(text(row, n)));
		return o;
	}

	private static String text(JsonObject row, String name) {
		return row == null || !row.has(name) || row.get(name).isJsonNull() ? "" : row.get(name).getAsString();
	}

	/** Every string of a JSON value in base64, nested ones too. */
	private static JsonElement deep(JsonElement e) {
		if (e.isJsonPrimitive()) return new JsonPrimitive(Json.b64(e.getAsString()));
		if (e.isJsonArray()) {
			JsonArray a = new JsonArray();
			for (JsonElement x : e.getAsJsonArray()) a.add(deep(x));
			return a;
		}
		if (e.isJsonObject()) {
			JsonObject o = new JsonObject();
			for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) o.add(x.getKey(), deep(x.getValue()));
			return o;
		}
		return e;
	}
}
