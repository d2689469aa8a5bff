/*
 * Part of the stand-in for the app's servers (see StubServer): the news endpoints, as service/NewsHttpService,
 * IndexHttpService (api 10001), ADHttpService and the news parts of UserCenterHttpService read them (shapes in
 * /work/shared/notes/news-protocol.md and those services' Javadoc). Every string the app decodes is base64.
 *
 * Data: newschannels (ParentID "0" is the top level), news (listed under ChID, or under InChID for a topic
 * that names its own channel in ChID; IsIndex/IsFocus put it on the home page; Related names related
 * ResourceGUIDs; JournalistGUID its reporter; PagesID its e-paper page), newsphotos (picture sets by RPID),
 * newscomments (by rid), newsads, newsjournalists, newschannelsubs and newsjournalistsubs (a user's channel
 * and reporter subscriptions), newsthemesubs, newspapers, newspaperpages. Posted collects go to user-collects
 * (the user area's collection, which its collect list reads), ad clicks to newsstatistics; a new comment takes
 * its writer's names from user-accounts.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

class NewsRoutes {
	/** The fields of a news row that a list (NewsListModel, CJIndexNewsListModel and the feeds) shows. */
	private static final String[] LIST = { "ID", "ChID", "RPID", "ResourceGUID", "ResourceType", "ResourceFlag",
			"ResourceUrl", "Title", "Summary", "SmallPicUrl", "SourceForm", "CreateTime", "UpdateTime", "GetGoodPoint",
			"IsComment" };
	/** The further fields of a detail (NewsDetailModel). */
	private static final String[] DETAIL = { "SubTitle", "Content", "ThemeID" };

	static void register(Routes r) {
		// {"channels":[...]}: the children of parentID (none or empty: the top level), in their order
		r.on("NewsChannelAPI.ashx", "GetNewsChannelList", q -> Json.obj("channels", enc(channels(q, parent(q)))));

		// {"news":[...]}: a channel's news (its child channels' too), newest first; down: the first "top",
		// up: "top" after the "dtop" shown
		r.on("NewsChildAPI.ashx", "GetNewsChildDownList", q -> Json.obj("news", list(q, q.page(inChannel(q, q.p("chid"))))));
		r.on("NewsChildAPI.ashx", "GetNewsChildUpList", q -> Json.obj("news", list(q, q.page(inChannel(q, q.p("chid"))))));
		// whether the user follows the news' channel or its topic
		r.on("NewsChildAPI.ashx", "ExistUserSubscribeChannelAndTheme", q -> {
			boolean ch = !q.store.where("newschannelsubs", "UserGUID", q.p("UserGUID", "")).stream()
					.filter(s -> s.get("ChannelID").getAsString().equals(q.p("ChID", ""))).findAny().isEmpty();
			boolean th = !q.store.where("newsthemesubs", "UserGUID", q.p("UserGUID", "")).stream()
					.filter(s -> s.get("ThemeID").getAsString().equals(q.p("ThemeID", ""))).findAny().isEmpty();
			return result(ch || th, ch || th ? "已订阅" : "未订阅");
		});

		// {"news":[detail], "related":[{ID, RelatedResourceGUID, Title}]}; an unknown guid: no news
		r.on("newsApi.ashx", "NewsInfo", q -> {
			JsonObject n = q.store.byId("news", "ResourceGUID", q.p("guid", ""));
			JsonArray news = new JsonArray();
			JsonArray related = new JsonArray();
			if (n != null) {
				news.add(detail(q, n));
				if (n.has("Related")) {
					for (JsonElement g : n.getAsJsonArray("Related")) {
						JsonObject o = q.store.byId("news", "ResourceGUID", g.getAsString());
						if (o != null) {
							related.add(enc(Json.obj("ID", n.get("ResourceGUID").getAsString() + "-" + g.getAsString(),
									"RelatedResourceGUID", g.getAsString(), "Title", o.get("Title").getAsString())));
						}
					}
				}
			}
			return Json.obj("news", news, "related", related);
		});
		// a like: the news' GetGoodPoint goes up by one
		r.on("newsApi.ashx", "AddGoodPoint", q -> {
			JsonObject n = q.store.byId("news", "ResourceGUID", q.p("Cid", ""));
			if (n == null) {
				return result(false, "该新闻已不存在");
			}
			synchronized (n) {
				n.addProperty("GetGoodPoint", String.valueOf(num(n, "GetGoodPoint") + 1));
			}
			return result(true, "点赞成功");
		});

		// {"comments":[...]}: a news item's comments, newest first, "top" after "dtop"
		r.on("CommentAPI.ashx", "GetCommentList", q -> Json.obj("comments", comments(q)));
		r.on("CommentAPI.ashx", "GetUp", q -> Json.obj("comments", comments(q)));
		// a new comment by a user on a news item that takes comments
		r.on("CommentAPI.ashx", "InsertContent", q -> {
			JsonObject n = q.store.byId("news", "ResourceGUID", q.p("rid", ""));
			String content = q.p("commentContent", "").trim();
			if (n == null) {
				return result(false, "该新闻已不存在");
			}
			if (!"True".equals(n.get("IsComment").getAsString())) {
				return result(false, "该新闻不支持评论");
			}
			if (!q.has("userGUID")) {
				return result(false, "请您先登录后再评论！");
			}
			if (content.isEmpty()) {
				return result(false, "评论内容不能为空");
			}
			JsonObject user = q.store.byId("user-accounts", "UserGUID", q.p("userGUID"));
			JsonObject c = Json.obj("rid", n.get("ResourceGUID").getAsString(), "userGUID", q.p("userGUID"),
					"UserName", field(user, "UserName"), "UserNickName", field(user, "UserNickName"), "UserLOGO",
					field(user, "UserIcon"), "CommentContent", content, "CommentTime", now(), "GetGoodPoint",
					q.p("GetGoodPoint", "0"));
			q.store.add("newscomments", c);
			return result(true, "评论成功");
		});

		// a collect of a logged-in user: {"Result", "ID" (the collect's ID)}; a delete by that ID
		r.on("RegisterUserCollectAPI.ashx", "InsertUserCollect", q -> {
			if (!q.has("UserGUID") || !q.has("CollectID")) {
				return result(false, "请您先登录！");
			}
			for (JsonObject c : q.store.where("user-collects", "UserGUID", q.p("UserGUID"))) {
				if (c.get("CollectID").getAsString().equals(q.p("CollectID"))) {
					return resultWithId(c);
				}
			}
			JsonObject c = q.row();
			c.addProperty("CreateTime", now());
			return resultWithId(q.store.add("user-collects", c));
		});
		r.on("RegisterUserCollectAPI.ashx", "DelUserCollect", q -> {
			boolean removed = q.has("ID") && q.store.remove("user-collects", "ID", q.p("ID"));
			return result(removed, removed ? "已取消收藏" : "收藏不存在");
		});

		// {"Photos":[{PicturePath, PhotoTitle, PhotoDescription}]}: a picture set's photos
		r.on("D5MTImgsApi.ashx", "GetImgsByPhotosId", q -> Json.obj("Photos", enc(q.store.where("newsphotos", "RPID", q.p("PhotosID", "")))));

		// {"ads":[...]}: a channel's ads of the asked kind
		r.on("ADsAPI.ashx", "ListAd", q -> Json.obj("ads", enc(q.match("newsads", "StID", "ADFor").stream()
				.filter(a -> a.get("ChID").getAsString().equals(q.p("Chid", ""))).collect(Collectors.toList()))));
		// an ad click is counted: {"ADStatistics":"ID:<new ID>:"}
		r.on("StatisticsAPI.ashx", "InsertADStatistics", q -> {
			JsonObject row = q.row();
			row.addProperty("CreateTime", now());
			return Json.obj("ADStatistics", "ID:" + q.store.add("newsstatistics", row).get("ID").getAsString() + ":");
		});

		// {"ResList", "ResImagesList", "ActiveList", ...}: the home feed: home news newest first ("num" after
		// "dtop"), the focus pictures among them
		r.on("AppCSIndexAPI.ashx", "GetChangjiangAPI", q -> {
			List<JsonObject> home = newest(q.store.where("news", "IsIndex", "True"));
			List<JsonObject> focus = newest(q.store.where("news", "IsFocus", "True"));
			JsonArray none = new JsonArray();
			return Json.obj("ResList", home(q, q.page(home)), "ResImagesList", home(q, focus), "ActiveList", none,
					"ResHotList", none, "ProgramList", none, "IndexAD", none, "IndexRecommendAD", none);
		});

		// a user's channel subscriptions: {"news"} of the subscribed channels, newest first; add and remove
		r.on("UserAndChannelMTMAPI.ashx", "GetUserAndChannelMTMContentDownList", q -> Json.obj("news", list(q, q.page(subscribedNews(q)))));
		r.on("UserAndChannelMTMAPI.ashx", "GetUserAndChannelMTMContentUpList", q -> Json.obj("news", list(q, q.page(subscribedNews(q)))));
		r.on("UserAndChannelMTMAPI.ashx", "InsertUserAndChannelMTM", q -> subscribe(q, "newschannelsubs", "ChannelID", true));
		r.on("UserAndChannelMTMAPI.ashx", "DelUserAndChannelMTM", q -> subscribe(q, "newschannelsubs", "ChannelID", false));

		// topics a user follows
		r.on("ThemeAPI.ashx", "InsertThemeAndUserMTM", q -> subscribe(q, "newsthemesubs", "ThemeID", true));
		r.on("ThemeAPI.ashx", "DeteleThemeAndUserMTM", q -> subscribe(q, "newsthemesubs", "ThemeID", false));

		// reporters: {"Journalist"} with the user's IsMySubscribe; follow, unfollow, "is followed"
		r.on("JournalAndUserAPI.ashx", "GetJourListByUserID", q -> {
			JsonArray a = new JsonArray();
			for (JsonObject j : q.store.list("newsjournalists")) {
				JsonObject o = j.deepCopy();
				String id = j.get("ID").getAsString();
				o.addProperty("IsMySubscribe", follows(q, q.p("UserGUID", ""), id) ? "1" : "0");
				o.addProperty("SubscribeNum", String.valueOf(q.store.where("newsjournalistsubs", "JournaID", id).size()));
				o.addProperty("NewsNum", String.valueOf(q.store.where("news", "JournalistGUID", j.get("JournalistGUID").getAsString()).size()));
				a.add(enc(o));
			}
			return Json.obj("Journalist", a);
		});
		r.on("JournalistAndUserCommentAPI.ashx", "AddUserAndJournalistMTM", q -> subscribe(q, "newsjournalistsubs", "JournaID", true));
		r.on("JournalistAndUserCommentAPI.ashx", "DeleteMTMByUserIDAndJourID", q -> subscribe(q, "newsjournalistsubs", "JournaID", false));
		r.on("JournalistAndUserCommentAPI.ashx", "ExistJournalAndUserMTM",
				q -> result(follows(q, q.p("UserGUID", ""), q.p("JournaID", "")), ""));
		// {"JournalistNews"}: one reporter's news, "Num" after "dtop"
		r.on("JournalistAndUserCommentAPI.ashx", "DownJoursAndNewsList", q -> Json.obj("JournalistNews", list(q, q.page(byReporter(q)))));
		r.on("JournalistAndUserCommentAPI.ashx", "UpJoursAndNewsList", q -> Json.obj("JournalistNews", list(q, q.page(byReporter(q)))));
		// {"news"}: the news of the reporters a user follows, "Num" after "dtop"
		r.on("JournalistAndUserCommentAPI.ashx", "DownResourceByUserGUID", q -> Json.obj("news", list(q, q.page(followedNews(q)))));
		r.on("JournalistAndUserCommentAPI.ashx", "UpResourceByUserGUID", q -> Json.obj("news", list(q, q.page(followedNews(q)))));

		// the e-paper: newspapers newest first, a paper's pages in order, a page's news, one news, the kinds
		r.on("NewspaperInfoAPI.ashx", "GetNewspaperInfoXiaLa", q -> Json.obj("newspapers", enc(q.page(papers(q)))));
		r.on("NewspaperInfoAPI.ashx", "GetNewspaperInfoShangLa", q -> Json.obj("newspapers", enc(q.page(papers(q)))));
		r.on("NewspaperInfoAPI.ashx", "GetNewspaperPagesInfo", q -> {
			List<JsonObject> pages = q.store.where("newspaperpages", "NewspaperID", q.p("NewspaperID", ""));
			pages.sort(Comparator.comparingInt(p -> num(p, "PageNo")));
			return Json.obj("pages", enc(pages));
		});
		r.on("NewspaperInfoAPI.ashx", "GetNewsContentInfoXiaLa", q -> Json.obj("news", list(q, q.page(pageNews(q)))));
		r.on("NewspaperInfoAPI.ashx", "GetNewsContentInfoShangLa", q -> Json.obj("news", list(q, q.page(pageNews(q)))));
		r.on("NewspaperInfoAPI.ashx", "GetNewsContentInfo", q -> {
			JsonObject n = q.store.byId("news", "ResourceGUID", q.p("NewsGUID", ""));
			JsonArray a = new JsonArray();
			if (n != null) {
				a.add(detail(q, n));
			}
			return Json.obj("news", a);
		});
		r.on("NewspaperInfoAPI.ashx", "GetNewspaperKindInfo", q -> {
			Set<String> kinds = new HashSet<>();
			JsonArray a = new JsonArray();
			for (JsonObject p : q.store.list("newspapers")) {
				if (kinds.add(p.get("KindsId").getAsString())) {
					a.add(enc(Json.obj("ID", p.get("KindsId").getAsString())));
				}
			}
			return Json.obj("kinds", a);
		});
	}

	/** The parent a channel request asks for: "parentID", the top level ("0") when none is sent. */
	private static String parent(Req q) {
		return q.has("parentID") ? q.p("parentID") : "0";
	}

	private static List<JsonObject> channels(Req q, String parent) {
		List<JsonObject> out = q.store.where("newschannels", "ParentID", parent);
		out.sort(Comparator.comparingInt(c -> num(c, "ShowOrder")));
		return out;
	}

	/** The news listed in a channel or its child channels, newest first. */
	private static List<JsonObject> inChannel(Req q, String chid) {
		Set<String> ids = new HashSet<>();
		ids.add(chid);
		for (JsonObject c : q.store.where("newschannels", "ParentID", chid)) {
			ids.add(c.get("ID").getAsString());
		}
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject n : q.store.list("news")) {
			String in = n.has("InChID") ? field(n, "InChID") : field(n, "ChID");
			if (ids.contains(in)) {
				out.add(n);
			}
		}
		return newest(out);
	}

	private static List<JsonObject> subscribedNews(Req q) {
		List<JsonObject> out = new ArrayList<>();
		Set<String> seen = new HashSet<>();
		for (JsonObject s : q.store.where("newschannelsubs", "UserGUID", q.p("UserGUID", ""))) {
			for (JsonObject n : inChannel(q, s.get("ChannelID").getAsString())) {
				if (seen.add(n.get("ResourceGUID").getAsString())) {
					out.add(n);
				}
			}
		}
		return newest(out);
	}

	private static boolean follows(Req q, String user, String journaId) {
		for (JsonObject s : q.store.where("newsjournalistsubs", "UserGUID", user)) {
			if (s.get("JournaID").getAsString().equals(journaId)) {
				return true;
			}
		}
		return false;
	}

	private static List<JsonObject> byReporter(Req q) {
		return newest(q.store.where("news", "JournalistGUID", q.p("JournalistGUID", "")));
	}

	private static List<JsonObject> followedNews(Req q) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject s : q.store.where("newsjournalistsubs", "UserGUID", q.p("UserGUID", ""))) {
			JsonObject j = q.store.byId("newsjournalists", "ID", s.get("JournaID").getAsString());
			if (j != null) {
				out.addAll(q.store.where("news", "JournalistGUID", j.get("JournalistGUID").getAsString()));
			}
		}
		return newest(out);
	}

	private static List<JsonObject> papers(Req q) {
		List<JsonObject> out = q.has("KindsId") ? q.store.where("newspapers", "KindsId", q.p("KindsId")) : q.store.list("newspapers");
		out.sort(Comparator.comparing((JsonObject p) -> p.get("CreateTime").getAsString()).reversed());
		return out;
	}

	private static List<JsonObject> pageNews(Req q) {
		return q.store.where("news", "PagesID", q.p("PagesID", ""));
	}

	/** Adds (or removes) the user's subscription row to the value of the named parameter. */
	private static JsonObject subscribe(Req q, String collection, String field, boolean add) {
		if (!q.has("UserGUID") || !q.has(field)) {
			return result(false, "请先登录！");
		}
		JsonObject mine = null;
		for (JsonObject s : q.store.where(collection, "UserGUID", q.p("UserGUID"))) {
			if (s.get(field).getAsString().equals(q.p(field))) {
				mine = s;
			}
		}
		if (add) {
			if (mine == null) {
				q.store.add(collection, Json.obj("UserGUID", q.p("UserGUID"), field, q.p(field)));
			}
			return result(true, "订阅成功");
		}
		boolean removed = mine != null && q.store.remove(collection, "ID", mine.get("ID").getAsString());
		return result(removed, removed ? "取消订阅成功" : "未订阅");
	}

	private static JsonArray comments(Req q) {
		List<JsonObject> rows = q.store.where("newscomments", "rid", q.p("rid", ""));
		rows.sort(Comparator.comparing((JsonObject c) -> c.get("CommentTime").getAsString()).reversed());
		return enc(q.page(rows));
	}

	/** List rows: the list fields, the comment count and a picture set's photos. */
	private static JsonArray list(Req q, List<JsonObject> rows) {
		JsonArray a = new JsonArray();
		for (JsonObject n : rows) {
			JsonObject o = pick(n, LIST);
			o.addProperty("CommentNum", commentNum(q, n));
			if (n.has("RPID")) {
				JsonArray photos = new JsonArray();
				for (JsonObject p : q.store.where("newsphotos", "RPID", n.get("RPID").getAsString())) {
					photos.add(Json.obj("ID", field(p, "ID"), "RID", field(n, "ResourceGUID"), "PhotoUrl",
							field(p, "PicturePath"), "PhotoTitle", field(p, "PhotoTitle"), "PhotoDescription",
							field(p, "PhotoDescription")));
				}
				o.add("Photos", photos);
			}
			a.add(enc(o));
		}
		return a;
	}

	private static String commentNum(Req q, JsonObject n) {
		return String.valueOf(q.store.where("newscomments", "rid", n.get("ResourceGUID").getAsString()).size());
	}

	private static JsonObject detail(Req q, JsonObject n) {
		JsonObject o = pick(n, LIST);
		for (String f : DETAIL) {
			o.addProperty(f, field(n, f));
		}
		o.addProperty("NewsGetGoodPoint", field(n, "GetGoodPoint"));
		o.addProperty("CommentNum", commentNum(q, n));
		return enc(o);
	}

	/** Home rows (CJIndexNewsListModel): the list fields, the good points under their home name. */
	private static JsonArray home(Req q, List<JsonObject> rows) {
		JsonArray a = new JsonArray();
		for (JsonObject n : rows) {
			JsonObject o = pick(n, LIST);
			o.addProperty("NewsGetGoodPoint", field(n, "GetGoodPoint"));
			a.add(enc(o));
		}
		return a;
	}

	private static JsonObject pick(JsonObject n, String... fields) {
		JsonObject o = new JsonObject();
		for (String f : fields) {
			o.addProperty(f, field(n, f));
		}
		return o;
	}

	private static List<JsonObject> newest(List<JsonObject> rows) {
		List<JsonObject> out = new ArrayList<>(rows);
		out.sort(Comparator.comparing((JsonObject n) -> n.get("CreateTime").getAsString()).reversed());
		return out;
	}

	/** Every string in the value (objects and arrays walked through) in base64, as the services decode them. */
	private static JsonArray enc(List<JsonObject> rows) {
		JsonArray a = new JsonArray();
		for (JsonObject row : rows) {
			a.add(enc(row));
		}
		return a;
	}

	private static JsonObject enc(JsonObject row) {
		return (JsonObject) encode(row);
	}

	private static JsonElement encode(JsonElement e) {
		if (e.isJsonObject()) {
			JsonObject o = new JsonObject();
			for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
				o.add(f.getKey(), encode(f.getValue()));
			}
			return o;
		}
		if (e.isJsonArray()) {
			JsonArray a = new JsonArray();
			e.getAsJsonArray().forEach(x -> a.add(encode(x)));
			return a;
		}
		return e.isJsonPrimitive() ? new JsonPrimitive(Json.b64(e.getAsString())) : e;
	}

	private static JsonObject result(boolean ok, String message) {
		return Json.obj("Result", Json.b64(ok ? "Success" : "Fail"), "ErrorMessage", Json.b64(message));
	}

	private static JsonObject resultWithId(JsonObject row) {
		JsonObject o = result(true, "成功收藏！");
		o.addProperty("ID", Json.b64(row.get("ID").getAsString()));
		return o;
	}

	private static String field(JsonObject row, String name) {
		return row == null || !row.has(name) || row.get(name).isJsonNull() ? "" : row.get(name).getAsString();
	}

	private static int num(JsonObject row, String name) {
		try {
			return Integer.parseInt(field(row, name));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
