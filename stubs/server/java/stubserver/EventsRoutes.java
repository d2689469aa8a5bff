/*
 * Part of the stand-in for the app's servers (see StubServer): events, the TV shake game and user score.
 * Events (ActiveAPI: service/ActiveHttpService api 100, 39, 101), the shake rule, gold, prizes and exchange
 * (TVYaoYaoLe: service/HttpService api 33, 29, 30, 31), score tasks done and awarded
 * (RegisterUserScoreAPI: activity/userscore/ShowJiFen) and the score added for a comment (IUserIntegral:
 * activity/news/PictureDetailActivity).
 * An event's page (active/<ID>.aspx) is made from its row.
 * Data: events_active.json (events), events_active_user.json (who joined which event), events_shakerule.json
 * (shake rounds: dates, gold per shake in turn, shakes per day), events_prizes.json (prizes and stock); written
 * while running: events_shakes (each shake). The user area's data is shared (see UserRoutes): a user's gold is
 * the UserScore of the account (user-accounts), the score tasks are user-scoretasks (by TaskCode), each score
 * awarded is a record of user-scores, each exchange a prize won in user-prizes (listed by MyPrize).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class EventsRoutes {
	static final String ACCOUNTS = "user-accounts", TASKS = "user-scoretasks", SCORES = "user-scores", PRIZES_WON = "user-prizes";

	static void register(Routes r) {
		// {"Active":[...]}: the station's events in their order, a page of them (num on a pull-down, top from dtop on a pull-up)
		r.on("ActiveAPI.ashx", "GetActiveList", q -> Json.obj("Active", Json.b64(q.page(actives(q)))));
		r.on("ActiveAPI.ashx", "GetActiveListShangla", q -> Json.obj("Active", Json.b64(q.page(actives(q)))));
		// {"Active":[...]}: the events the user has joined
		r.on("ActiveAPI.ashx", "MyActiveList", q -> {
			List<JsonObject> out = new ArrayList<>();
			for (JsonObject j : q.store.where("events_active_user", "UserGuid", q.p("UserGuid", ""))) {
				JsonObject a = q.store.byId("events_active", "ID", j.get("ActiveID").getAsString());
				if (a != null) out.add(a);
			}
			return Json.obj("Active", Json.b64(out));
		});
		// the page of an event (ActiveWebView loads its ActiveUrl, active/<ID>.aspx): its name and content
		r.on("#.aspx", null, q -> {
			JsonObject a = q.store.byId("events_active", "ID", q.file.substring(0, q.file.indexOf('.')));
			return a == null ? null : "<html><head><meta charset=\"utf-8\"><title>" + html(a, "ActiveName") + "</title></head><body><h1>"
					+ html(a, "ActiveName") + "</h1><p>" + html(a, "ActiveContent") + "</p></body></html>";
		});
		// {"Result":..., "ErrorMessage":...}: the user leaves the events of the comma-separated ActiveID
		r.on("ActiveAPI.ashx", "DeleteMTM", q -> {
			int removed = 0;
			for (String id : q.p("ActiveID", "").split(",")) {
				for (JsonObject j : q.store.where("events_active_user", "ActiveID", id.trim())) {
					if (j.get("UserGuid").getAsString().equals(q.p("UserGuid"))) {
						q.store.remove("events_active_user", "ID", j.get("ID").getAsString());
						removed++;
					}
				}
			}
			return removed > 0 ? result("Success", "") : result("Failed", "没有可删除的活动");
		});

		// {"rule":[...]}: the round going on (IsExist 1) or else the next one (IsExist 0); none: an empty list
		r.on("TVYaoYaoLe.ashx", "ExistYaoTV", q -> {
			JsonObject rule = currentRule(q.store);
			JsonObject next = rule != null ? null : nextRule(q.store);
			JsonArray a = new JsonArray();
			if (rule != null || next != null) {
				JsonObject o = (rule != null ? rule : next).deepCopy();
				o.addProperty("IsExist", rule != null ? "1" : "0");
				a.add(Json.b64(o));
			}
			return Json.obj("rule", a);
		});
		// {"result":[{"Result":"1","Gold":n}]} gold won; Result "0" nothing this time; "2" no round, no shakes left, no user
		r.on("TVYaoYaoLe.ashx", "Shake", q -> {
			JsonObject user = user(q.store, q.p("UserGUID", ""));
			JsonObject rule = currentRule(q.store);
			if (user == null) return shakeResult("2", "", "请先登录");
			if (rule == null) return shakeResult("2", "", "摇奖活动尚未开始");
			int all = 0, today = 0;
			for (JsonObject s : q.store.where("events_shakes", "UserGUID", q.p("UserGUID"))) {
				if (!s.get("RuleID").getAsString().equals(rule.get("ID").getAsString())) continue;
				all++;
				if (s.get("CreateTime").getAsString().startsWith(LocalDate.now().toString())) today++;
			}
			if (today >= rule.get("DayTimes").getAsInt()) return shakeResult("2", "", "今天的摇奖次数已用完，明天再来吧");
			String[] golds = rule.get("Golds").getAsString().split(",");
			int gold = Integer.parseInt(golds[all % golds.length].trim());
			JsonObject shake = new JsonObject();
			shake.addProperty("UserGUID", q.p("UserGUID"));
			shake.addProperty("RuleID", rule.get("ID").getAsString());
			shake.addProperty("Gold", String.valueOf(gold));
			shake.addProperty("CreateTime", now());
			q.store.add("events_shakes", shake);
			if (gold <= 0) return shakeResult("0", "", "很遗憾，这次没有摇中金币");
			addScore(user, gold);
			return shakeResult("1", String.valueOf(gold), "");
		});
		// {"prizes":[...]}: the prizes with their stock
		r.on("TVYaoYaoLe.ashx", "GetPrize", q -> Json.obj("prizes", Json.b64(q.store.list("events_prizes"))));
		// {"result":[{"Result":"Success"|"Failed","Message":...}]}: Num of prize ID for the user's gold
		r.on("TVYaoYaoLe.ashx", "Change", q -> {
			JsonObject user = user(q.store, q.p("UserGUID", ""));
			JsonObject prize = q.store.byId("events_prizes", "ID", q.p("ID", ""));
			int num = q.num("Num", 1);
			if (user == null) return changeResult("Failed", "请先登录");
			if (prize == null || !"1".equals(prize.get("ExchangeStatus").getAsString())) return changeResult("Failed", "该奖品不能兑换");
			if (num < 1 || prize.get("ExchangeNum").getAsInt() < num) return changeResult("Failed", "奖品数量不足");
			int cost = prize.get("ExchangeScore").getAsInt() * num;
			if (score(user) < cost) return changeResult("Failed", "您的金币不足，还差" + (cost - score(user)) + "金币");
			if (!q.has("UserName") || !q.has("Phone") || !q.has("Address")) return changeResult("Failed", "请填写收货人信息");
			addScore(user, -cost);
			prize.addProperty("ExchangeNum", String.valueOf(prize.get("ExchangeNum").getAsInt() - num));
			prize.addProperty("ExchangePeoples", String.valueOf(prize.get("ExchangePeoples").getAsInt() + 1));
			JsonObject ex = prize.deepCopy();
			ex.remove("ID");
			ex.addProperty("PrizeID", prize.get("ID").getAsString());
			for (String f : new String[] { "UserGUID", "UserName", "Phone", "Address" }) ex.addProperty(f, q.p(f));
			ex.addProperty("Num", String.valueOf(num));
			ex.addProperty("ExchangeScore", String.valueOf(cost));
			ex.addProperty("EStatus", "0");
			ex.addProperty("CreateTime", now());
			q.store.add(PRIZES_WON, ex);
			ex.addProperty("ExchangeRandom", String.format("%08d", Math.abs((ex.get("ID").getAsString() + ex.get("UserGUID").getAsString()).hashCode()) % 100000000));
			return changeResult("Success", "兑换成功，兑换码 " + ex.get("ExchangeRandom").getAsString());
		});

		// {"TaskNum":n}: how often the user has done the task today
		r.on("RegisterUserScoreAPI.ashx", "GetTaskNumByUserGUID",
				q -> Json.obj("TaskNum", Json.b64(String.valueOf(doneToday(q.store, q.p("UserGUID", ""), q.p("TaskCode", ""))))));
		// {"Result":"Success"|"Failed","ErrorMessage":...}: the task's score for the user, at most its times a day
		r.on("RegisterUserScoreAPI.ashx", "InsertUserScore", q -> {
			JsonObject user = user(q.store, q.p("UserGUID", ""));
			JsonObject task = q.store.byId(TASKS, "TaskCode", q.p("TaskCode", ""));
			if (user == null) return result("Failed", "用户不存在");
			if (task == null) return result("Failed", "没有该积分任务");
			if (doneToday(q.store, q.p("UserGUID"), q.p("TaskCode")) >= task.get("TaskWorkCount").getAsInt()) {
				return result("Failed", "今天该任务的积分已领完");
			}
			int score = task.get("TaskScore").getAsInt() * ("2".equals(q.p("ScoreType")) ? -1 : 1);
			JsonObject log = q.row();
			log.addProperty("Score", String.valueOf(score));
			log.addProperty("CreateTime", now());
			q.store.add(SCORES, log);
			addScore(user, score);
			return result("Success", "");
		});
		// "true"|"false": integral points for the user of that name (cz=addNew)
		r.on("IUserIntegral.ashx", null, q -> {
			JsonObject user = q.store.byId(ACCOUNTS, "UserName", q.p("user", ""));
			int integral = q.num("integral", 0);
			if (!"addNew".equalsIgnoreCase(q.p("cz")) || user == null || integral <= 0) return "false";
			JsonObject log = new JsonObject();
			log.addProperty("UserGUID", user.get("UserGUID").getAsString());
			log.addProperty("UserName", q.p("user"));
			log.addProperty("ScoreType", "1");
			log.addProperty("TaskCode", "integral-" + q.p("type", ""));
			log.addProperty("Score", String.valueOf(integral));
			log.addProperty("CreateTime", now());
			q.store.add(SCORES, log);
			addScore(user, integral);
			return "true";
		});
	}

	private static List<JsonObject> actives(Req q) {
		List<JsonObject> rows = q.match("events_active", "StID");
		rows.sort(Comparator.comparingInt(o -> o.get("ShowOrder").getAsInt()));
		return rows;
	}

	private static JsonObject currentRule(Store s) {
		String now = now();
		for (JsonObject r : s.list("events_shakerule")) {
			if (r.get("StartDate").getAsString().compareTo(now) <= 0 && now.compareTo(r.get("EndDate").getAsString()) <= 0) return r;
		}
		return null;
	}

	private static JsonObject nextRule(Store s) {
		String now = now();
		JsonObject next = null;
		for (JsonObject r : s.list("events_shakerule")) {
			String start = r.get("StartDate").getAsString();
			if (start.compareTo(now) > 0 && (next == null || start.compareTo(next.get("StartDate").getAsString()) < 0)) next = r;
		}
		return next;
	}

	private static int doneToday(Store s, String guid, String task) {
		int n = 0;
		for (JsonObject l : s.where(SCORES, "UserGUID", guid)) {
			if (task.equals(l.get("TaskCode").getAsString()) && l.get("CreateTime").getAsString().startsWith(LocalDate.now().toString())) n++;
		}
		return n;
	}

	/** The user's account, whose UserScore is the user's gold. */
	static JsonObject user(Store s, String guid) {
		return s.byId(ACCOUNTS, "UserGUID", guid);
	}

	static int score(JsonObject user) {
		try {
			return Integer.parseInt(user.get("UserScore").getAsString().trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	static void addScore(JsonObject user, int delta) {
		synchronized (user) {
			user.addProperty("UserScore", String.valueOf(score(user) + delta));
		}
	}

	private static JsonObject result(String result, String message) {
		return Json.obj("Result", Json.b64(result), "ErrorMessage", Json.b64(message));
	}

	private static JsonObject shakeResult(String result, String gold, String message) {
		JsonArray a = new JsonArray();
		a.add(Json.b64(Json.obj("Result", result, "Gold", gold, "Message", message)));
		return Json.obj("result", a);
	}

	private static JsonObject changeResult(String result, String message) {
		JsonArray a = new JsonArray();
		a.add(Json.b64(Json.obj("Result", result, "Message", message)));
		return Json.obj("result", a);
	}

	private static String html(JsonObject row, String field) {
		return row.get(field).getAsString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}
}
