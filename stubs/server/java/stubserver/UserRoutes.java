/*
 * Part of the stand-in for the app's servers (see StubServer): the me tab and the settings. Accounts
 * (user-accounts.json; each keeps its password, which never goes out), the SMS codes the server issues for a
 * phone number and checks on registration or a password reset (user-smscodes, in memory only: no SMS
 * leaves this machine), login, profile, avatar and sex, the user's collections (user-collects.json: news by
 * ResourceGUID, videos by ID2, listed with the news and video routes' items), the score tasks with what the
 * user did of each today (user-scoretasks.json against the score records, user-scores.json), prizes won
 * (user-prizes.json), feedback and its answers (user-feedback.json), the about, privacy and recommendation
 * pages (user-abouts.json), the reading record (user-readings.json: the news a user read on a day) and the
 * app's shares (user-shares).
 *
 * Replies are shaped as the services read them: service/UserCenterHttpService and NewsHttpService decode
 * every string (b64 everywhere); screens that look for the text "Success" themselves get it plain.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class UserRoutes {
	static final String ACCOUNTS = "user-accounts", CODES = "user-smscodes", COLLECTS = "user-collects",
			TASKS = "user-scoretasks", SCORES = "user-scores", PRIZES = "user-prizes", FEEDBACK = "user-feedback",
			ABOUTS = "user-abouts", READINGS = "user-readings", SHARES = "user-shares";
	private static final SecureRandom RANDOM = new SecureRandom();
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	static void register(Routes r) {
		// login: {"Result","ErrorMessage","RegisterUser":[user]}
		r.on("RegisterUserLoginAPI.ashx", "RegisterUserLoginFunction", q -> {
			JsonObject u = q.store.byId(ACCOUNTS, "UserName", q.p("UserName", ""));
			if (u == null || !u.get("UserPassWord").getAsString().equals(q.p("UserPassWord"))) {
				return fail("用户名或密码错误");
			}
			return users("RegisterUser", u);
		});
		// the me tab's header: one object of the user's fields and counts
		r.on("RegisterAPI.ashx", "GetUserInfo", q -> {
			JsonObject u = q.store.byId(ACCOUNTS, "UserGUID", q.p("UserGUID", ""));
			if (u == null) return fail("用户不存在");
			JsonObject o = Json.obj("UserGUID", u.get("UserGUID"), "UserName", u.get("UserName"), "UserIcon",
					u.get("UserIcon"), "UserRealName", u.get("UserRealName"), "UserNickName", u.get("UserNickName"),
					"UserScore", u.get("UserScore"));
			o.addProperty("CollectNum", String.valueOf(q.store.where(COLLECTS, "UserGUID", guid(u)).size()));
			o.addProperty("OrderNum", String.valueOf(q.store.where(PRIZES, "UserGUID", guid(u)).size()));
			return Json.b64(o);
		});

		// an SMS code for registering a new number, and one for resetting the password of a known number
		r.on("PhoneRegisterNewAPI.ashx", "PhoneRegisterAd", q -> {
			String phone = q.p("Phone", "");
			if (!phone.matches("1\\d{10}")) return fail("手机号码格式不对");
			if (q.store.byId(ACCOUNTS, "UserPhone", phone) != null) return fail("该手机号已注册");
			issueCode(q, phone);
			return ok();
		});
		r.on("PhoneRegisterNewAPI.ashx", "PhoneRegisterWdAd", q -> {
			String phone = q.p("Phone", "");
			if (q.store.byId(ACCOUNTS, "UserPhone", phone) == null) return fail("该手机号未注册");
			issueCode(q, phone);
			return ok();
		});
		// registration with the code: {"Result","ErrorMessage","users":[user]}
		r.on("PhoneRegisterAPI.ashx", "PhoneInsertRegister", q -> {
			String phone = q.p("Phone", "");
			if (!phone.matches("1\\d{10}")) return fail("手机号码格式不对");
			if (q.store.byId(ACCOUNTS, "UserPhone", phone) != null
					|| q.store.byId(ACCOUNTS, "UserName", q.p("UserName", "")) != null) {
				return fail("该手机号已注册");
			}
			if (!useCode(q, phone)) return fail("验证码错误");
			if (q.p("UserPassWord", "").length() < 6) return fail("密码不能少于6位");
			JsonObject u = new JsonObject();
			for (String f : Arrays.asList("UserName", "UserPassWord", "UserPhone", "UserNickName", "UserRealName",
					"UserEmail", "UserAddress", "UserZipPost", "UserSource", "UserSex")) {
				u.addProperty(f, q.has(f) ? q.p(f) : "");
			}
			u.addProperty("UserGUID", UUID.randomUUID().toString());
			u.addProperty("UserIcon", "");
			u.addProperty("UserScore", "0");
			u.addProperty("InviteCode", inviteCode(q));
			u.addProperty("InvitedBy", q.has("InviteCode") ? q.p("InviteCode") : "");
			u.addProperty("LoginMode", "4");
			u.addProperty("CreateTime", LocalDateTime.now().format(TIME));
			q.store.add(ACCOUNTS, u);
			return users("users", u);
		});
		r.on("PhoneRegisterAPI.ashx", "PhoneUserUpdateWjPSW", q -> {
			String phone = q.p("Phone", "");
			JsonObject u = q.store.byId(ACCOUNTS, "UserPhone", phone);
			if (u == null) return fail("该手机号未注册");
			if (!useCode(q, phone)) return fail("验证码错误");
			if (q.p("UserNewPassWord", "").length() < 6) return fail("密码不能少于6位");
			u.addProperty("UserPassWord", q.p("UserNewPassWord"));
			return ok();
		});

		// profile: the fields sent with a value change, the others stay
		r.on("RegisterUserUpdateAPI.ashx", "RegisterUserUpdateInfo", q -> {
			JsonObject u = q.store.byId(ACCOUNTS, "UserGUID", q.p("UserGUID", ""));
			if (u == null) return fail("用户不存在");
			for (String f : Arrays.asList("UserAddress", "UserEmail", "UserRealName", "UserNickName", "UserPhone",
					"UserZipPost")) {
				if (q.has(f)) u.addProperty(f, q.p(f));
			}
			return ok();
		});
		r.on("RegisterUserUpdateAPI.ashx", "RegisterUserUpdateSex", q -> {
			JsonObject u = q.store.byId(ACCOUNTS, "UserGUID", q.p("UserGUID", ""));
			if (u == null || !q.p("UserSex", "").matches("[0-2]")) return plain("Failure");
			u.addProperty("UserSex", q.p("UserSex"));
			return plain("Success");
		});
		// the avatar as a multipart/form-data file: kept under files/img.example/usericon/, served from there
		r.on("RegisterUserUpdateAPI.ashx", "UpdateUserIcon", q -> {
			JsonObject u = q.store.byId(ACCOUNTS, "UserGUID", q.p("UserGUID", ""));
			byte[] image = multipartFile(q);
			if (u == null || image == null || image.length == 0) return plain("Failure");
			String name = "usericon/" + guid(u) + ".jpg";
			File f = new File(q.store.dir(), "files/img.example/" + name);
			f.getParentFile().mkdirs();
			Files.write(f.toPath(), image);
			u.addProperty("UserIcon", "http://img.example/" + name);
			return plain("Success");
		});

		// collections: news (CollectType 1) as NewsCollects, videos (2) as UserCollectionVideo, newest first (the
		// app's InsertUserCollect and DelUserCollect are with the news routes)
		r.on("RegisterUserCollectAPI.ashx", "GetCollectByUserGUID", q -> {
			List<JsonObject> rows = q.match(COLLECTS, "UserGUID", "CollectType");
			rows.sort(Comparator.comparing((JsonObject o) -> str(o, "CreateTime")).reversed());
			JsonArray a = new JsonArray();
			for (JsonObject row : rows) {
				if ("2".equals(str(row, "CollectType"))) {
					a.add(Json.b64(video(q, row)));
				} else {
					JsonObject n = news(q, str(row, "CollectID"));
					n.addProperty("ID", str(row, "ID"));
					a.add(Json.b64(n));
				}
			}
			return Json.obj("UserCollect", a);
		});

		// the score tasks, each with how often the user did it today
		r.on("RegisterUserScoreAPI.ashx", "GetScoreTaskList", q -> {
			String today = LocalDate.now().toString();
			JsonArray a = new JsonArray();
			for (JsonObject task : q.match(TASKS, "StID")) {
				int done = 0;
				for (JsonObject s : q.store.where(SCORES, "UserGUID", q.p("UserGUID", ""))) {
					if (str(s, "TaskCode").equals(str(task, "TaskCode")) && str(s, "CreateTime").startsWith(today)) done++;
				}
				JsonObject t = task.deepCopy();
				t.addProperty("UserTaskDoneNum", String.valueOf(done));
				a.add(Json.b64(t));
			}
			return Json.obj("ScoreTask", a);
		});
		// prizes the user won; [{"ID":"-1"}] when there are none
		r.on("TVYaoYaoLe.ashx", "MyPrize", q -> {
			List<JsonObject> rows = q.store.where(PRIZES, "UserGUID", q.p("UserGUID", ""));
			return Json.obj("ScoreExchange", rows.isEmpty() ? none() : Json.b64(rows));
		});

		// feedback: stored as sent; the list gives each with the answer (IDs plain, texts b64)
		r.on("RegisterFeedBackAPI.ashx", "InsertUserFeedBack", q -> {
			if (!q.has("UserGUID") || q.p("FeedBackContent", "").trim().isEmpty()) return plain("Failure");
			JsonObject row = q.row();
			row.addProperty("Answer", "");
			row.addProperty("CreateTime", LocalDateTime.now().format(TIME));
			q.store.add(FEEDBACK, row);
			return plain("Success");
		});
		r.on("RegisterFeedBackAPI.ashx", "GetUserFeedBackByUserGUID", q -> {
			List<JsonObject> rows = q.match(FEEDBACK, "UserGUID");
			JsonArray a = new JsonArray();
			for (JsonObject row : rows) {
				a.add(Json.obj("ID", str(row, "ID"), "FeedBackContent", Json.b64(str(row, "FeedBackContent")), "Answer",
						Json.b64(str(row, "Answer"))));
			}
			return Json.obj("UserFeedBack", rows.isEmpty() ? none() : a);
		});

		// about (AboutsType 1), privacy (2), recommendation text (5): the page under "ID"
		r.on("VersionsAPI.ashx", "GetAbouts", q -> Json.obj("Abouts", Json.b64(q.match(ABOUTS, "StID", "AboutsType"))));

		// the reading record by day, newest day first: [{"MTMReadDate", "News":[the news read that day]}]
		r.on("ReadAndUserMTMAPI.ashx", "GetDownList", q -> {
			Map<String, JsonArray> days = new LinkedHashMap<>();
			List<JsonObject> rows = q.store.where(READINGS, "UserGUID", q.p("UserGUID", ""));
			rows.sort(Comparator.comparing((JsonObject o) -> str(o, "MTMReadDate")).reversed());
			for (JsonObject row : rows) {
				JsonObject item = news(q, str(row, "ResourceGUID"));
				item.addProperty("ID", str(row, "ID"));
				item.addProperty("ChID", str(row, "MTMReadDate")); // the app keeps a day's items under it
				days.computeIfAbsent(str(row, "MTMReadDate"), d -> new JsonArray()).add(Json.b64(item));
			}
			JsonArray a = new JsonArray();
			days.forEach((day, news) -> a.add(Json.obj("MTMReadDate", Json.b64(day), "News", news)));
			return Json.obj("ReadAndUsers", a);
		});
		// a day's reading removed (its date comes as "date")
		r.on("ReadAndUserMTMAPI.ashx", "DeleteReadingAndRegisterUser", q -> {
			boolean any = false;
			for (JsonObject row : q.store.where(READINGS, "UserGUID", q.p("UserGUID", ""))) {
				if (str(row, "MTMReadDate").equals(q.p("date", ""))) any |= q.store.remove(READINGS, "ID", str(row, "ID"));
			}
			JsonArray a = new JsonArray();
			a.add(Json.obj("Result", any ? "Success" : "Failure", "ID", q.p("date", "")));
			return Json.obj("ReadingAndRegisterUsers", a);
		});

		// a share of the app (or of content) counted for the user, who may be anonymous
		r.on("ShareCountAPI.ashx", "AddShare", q -> {
			JsonObject row = q.store.add(SHARES, q.row());
			JsonArray a = new JsonArray();
			a.add(Json.b64(Json.obj("Result", "Success", "ID", str(row, "ID"))));
			return Json.obj("result", a);
		});
	}

	private static String guid(JsonObject u) {
		return str(u, "UserGUID");
	}

	private static String str(JsonObject o, String f) {
		JsonElement e = o.get(f);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	private static JsonObject ok() {
		return Json.b64(Json.obj("Result", "Success", "ErrorMessage", ""));
	}

	private static JsonObject fail(String message) {
		return Json.b64(Json.obj("Result", "Failure", "ErrorMessage", message));
	}

	/** A result for screens that look for "Success" in the reply's text. */
	private static JsonObject plain(String result) {
		return Json.obj("Result", result);
	}

	/** Success with the account as the one row of the named list, without its password. */
	private static JsonObject users(String key, JsonObject account) {
		JsonObject u = account.deepCopy();
		u.remove("UserPassWord");
		u.remove("InvitedBy");
		JsonArray a = new JsonArray();
		a.add(Json.b64(u));
		JsonObject o = ok();
		o.add(key, a);
		return o;
	}

	private static JsonArray none() {
		JsonArray a = new JsonArray();
		a.add(Json.obj("ID", "-1"));
		return a;
	}

	/** A new six-digit code for the number (it replaces an earlier one), as the SMS would carry it. */
	private static void issueCode(Req q, String phone) {
		q.store.remove(CODES, "Phone", phone);
		JsonObject c = Json.obj("Phone", phone, "Code", String.format("%06d", RANDOM.nextInt(1000000)), "CreateTime",
				LocalDateTime.now().format(TIME));
		q.store.add(CODES, c);
	}

	/** Whether the request's "Code" is the one issued for the number; a matching code is used up. */
	private static boolean useCode(Req q, String phone) {
		JsonObject c = q.store.byId(CODES, "Phone", phone);
		if (c == null || !str(c, "Code").equals(q.p("Code", ""))) return false;
		q.store.remove(CODES, "Phone", phone);
		return true;
	}

	private static String inviteCode(Req q) {
		String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
		while (true) {
			StringBuilder sb = new StringBuilder("LX");
			for (int i = 0; i < 4; i++) sb.append(letters.charAt(RANDOM.nextInt(letters.length())));
			if (q.store.byId(ACCOUNTS, "InviteCode", sb.toString()) == null) return sb.toString();
		}
	}

	/** A copy of the news item (the news routes' data) of that ResourceGUID; just the GUID when there is none. */
	private static JsonObject news(Req q, String guid) {
		JsonObject n = q.store.byId("news", "ResourceGUID", guid);
		JsonObject out = n == null ? new JsonObject() : n.deepCopy();
		out.addProperty("ResourceGUID", guid);
		return out;
	}

	/** A video collection as UserCollectionVideo: the collect's ID, the video (by ID2 or ID) and its channel. */
	private static JsonObject video(Req q, JsonObject row) {
		JsonObject v = Json.obj("ID", str(row, "ID"), "ID2", str(row, "CollectID"), "MediaID", str(row, "MediaID"),
				"Name", str(row, "Name"), "MediaChannelName", str(row, "MediaChannelName"), "UploadDate",
				str(row, "UploadDate"));
		JsonObject media = q.store.byId("video-medias", "ID2", str(row, "CollectID"));
		if (media == null) media = q.store.byId("video-medias", "ID", str(row, "CollectID"));
		if (media != null) {
			v.addProperty("MediaID", str(media, "ID"));
			v.addProperty("Name", str(media, "Name"));
			v.addProperty("UploadDate", str(media, "UploadDate"));
			JsonObject channel = q.store.byId("video-channels", "ID", str(media, "ChannelID"));
			if (channel != null) v.addProperty("MediaChannelName", str(channel, "Name"));
		}
		return v;
	}

	/** The first file part of a multipart/form-data body, or null. */
	static byte[] multipartFile(Req q) throws IOException {
		String latin = new String(q.raw, StandardCharsets.ISO_8859_1);
		int first = latin.indexOf("--");
		int eol = latin.indexOf("\r\n", first);
		if (first < 0 || eol < 0) return null;
		String boundary = latin.substring(first, eol);
		int head = latin.indexOf("filename=", eol);
		int start = head < 0 ? -1 : latin.indexOf("\r\n\r\n", head);
		int end = start < 0 ? -1 : latin.indexOf("\r\n" + boundary, start + 4);
		if (end < 0) return null;
		return Arrays.copyOfRange(q.raw, start + 4, end);
	}
}
