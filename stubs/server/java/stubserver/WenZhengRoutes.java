/*
 * Part of the stand-in for the app's servers (see StubServer): questions to the government (问政), as
 * service/WenZhengHttpService reads them, and their comments as service/BaoLiaoHttpService reads them.
 * The ones asked are one tree (politicsareas.json): areas, the institutions (Kind "dept") and the leaders
 * (Kind "leader") under them, each with an ID a question names as its PoliticsAreaCode. An area's or an
 * institution's questions are those asked to it or to anything under it; a leader's, those asked to the
 * leader. PoliticsAPI.ashx: the choosable ones under a parent, the hall (leaders, areas, latest questions),
 * an area's institutions and leaders grouped by area, the questions of an area, leader or institution
 * (first page, more), of a user, one question, follows (politicsfollows.json), and a new question posted as
 * a form (its files must have reached the upload receiver). PoliticsCommentAPI.ashx: the comments
 * (politicscomments.json) as BaoLiaoRoutes serves them. Every string goes out in base64.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.BaoLiaoRoutes.str;

class WenZhengRoutes {
	private static final String[] QUESTION_FIELDS = { "ID", "CreateTime", "PoliticsTitle", "PoliticsContent",
			"PoliticsType", "PoliticsTypeCombine", "PicUrl", "PicMidUrl", "PicSmallUrl", "PicCount", "VideoUrl",
			"VideoCount", "VideoImageUrl", "IsPublic", "IsReply", "Reply", "ReplyTime", "ReplyDepartment", "Progress",
			"PoliticsAreaCode", "PoliticsAreaName", "IsNoName", "AuditAdminID", "AuditTime", "IsComment",
			"IsCommentNoName", "UploadType", "ReadNo", "UserGUID", "UserPhone", "CommentCount", "UserRealName",
			"ShowOrder", "StID", "Status", "ReMark" };
	private static final String[] AREA_FIELDS = { "ID", "CreateTime", "PoliticsAreaName", "ParentID", "EnName",
			"IsChoose", "ShowOrder", "Status", "StID", "ReMark" };

	static void register(Routes r) {
		String api = "PoliticsAPI.ashx";
		// {"PoliticsArea":[...]}: what can be asked under ParentID (the top level without one)
		r.on(api, "GetLeaderInfo", q -> Json.obj("PoliticsArea", areas(children(q.store, q.has("ParentID") ? q.p("ParentID") : "0", null))));
		// the hall: {"Leader":[...], "PoliticsArea":[...], "Politics":[...]}
		r.on(api, "GetPoliticsIndex", q -> {
			JsonArray leaders = new JsonArray();
			for (JsonObject l : sorted(kind(q.store, "leader"))) leaders.add(leader(l));
			return Json.obj("Leader", leaders, "PoliticsArea", areas(sorted(kind(q.store, "area"))),
					"Politics", questions(q.store, first(newest(q.store.list("politics")), 10)));
		});
		// {"PoliticsArea":[...]}: the area and the areas under it, each with its institutions (PoliticsChild)
		r.on(api, "GetPoliticsInfoNewsArea", q -> {
			JsonArray out = new JsonArray();
			for (JsonObject a : areaAndSubareas(q.store, q.p("DeptID", ""))) {
				JsonObject o = area(a);
				JsonArray depts = new JsonArray();
				for (JsonObject d : children(q.store, str(a, "ID"), "dept")) depts.add(child(d));
				o.add("PoliticsChild", depts);
				out.add(o);
			}
			return Json.obj("PoliticsArea", out);
		});
		// {"PoliticsAreaByLeader":[...]}: the area and the areas under it, each with its leaders
		r.on(api, "GetLeaderIndex", q -> {
			JsonArray out = new JsonArray();
			for (JsonObject a : areaAndSubareas(q.store, q.p("id", ""))) {
				JsonArray leaders = new JsonArray();
				for (JsonObject l : children(q.store, str(a, "ID"), "leader")) leaders.add(leader(l));
				out.add(Json.obj("PoliticsAreaName", Json.b64(str(a, "PoliticsAreaName")), "AreaByLeader", leaders));
			}
			return Json.obj("PoliticsAreaByLeader", out);
		});
		// {"Politics":[...]}: the questions asked to an area, institution or leader, newest first, paged
		r.on(api, "GetPoliticsListForAreaXiaLa", q -> Json.obj("Politics", questions(q.store, q.page(askedTo(q.store, q.p("PoliticsAreaCode", ""))))));
		r.on(api, "GetPoliticsListForAreaShangLa", q -> Json.obj("Politics", questions(q.store, q.page(askedTo(q.store, q.p("PoliticsAreaCode", ""))))));
		r.on(api, "GetDownQuestionList", q -> Json.obj("Politics", questions(q.store, q.page(askedTo(q.store, q.p("deptId", ""))))));
		r.on(api, "GetUpQuestionList", q -> Json.obj("Politics", questions(q.store, q.page(askedTo(q.store, q.p("deptId", ""))))));
		// the user's questions with their progress
		r.on(api, "GetPoliticsListByUserGUID", q -> Json.obj("Politics", questions(q.store, newest(q.store.where("politics", "UserGUID", q.p("UserGUID", ""))))));
		// one question; each look counts as a read
		r.on(api, "GetPoliticsInfoByID", q -> {
			JsonObject row = q.store.byId("politics", "ID", q.p("ID", ""));
			List<JsonObject> rows = new ArrayList<>();
			if (row != null) {
				row.addProperty("ReadNo", String.valueOf(BaoLiaoRoutes.num(row, "ReadNo") + 1));
				rows.add(row);
			}
			return Json.obj("Politics", questions(q.store, rows));
		});
		// follows: {"Politics":[{"Result":...}]}, "1"/"0" for the question, "Success"/"Failure" for a change
		r.on(api, "ExistMyfollow", q -> followResult(follow(q) != null ? "1" : "0"));
		r.on(api, "InserMyfollow", q -> {
			if (!q.has("UserGUID") || q.store.byId("politics", "ID", q.p("ID", "")) == null) return followResult("Failure");
			if (follow(q) != null) return followResult("1");
			q.store.add("politicsfollows", Json.obj("PoliticsID", q.p("ID"), "UserGUID", q.p("UserGUID"), "CreateTime", BaoLiaoRoutes.now()));
			return followResult("Success");
		});
		r.on(api, "DeleteMyfollow", q -> {
			JsonObject f = follow(q);
			if (f == null) return followResult("Failure");
			q.store.remove("politicsfollows", "ID", str(f, "ID"));
			return followResult("Success");
		});
		r.on(api, "InsertPolitics", WenZhengRoutes::insert);

		String comments = "PoliticsCommentAPI.ashx";
		r.on(comments, "GetCommentList", q -> BaoLiaoRoutes.comments(q, "politicscomments"));
		r.on(comments, "GetUp", q -> BaoLiaoRoutes.comments(q, "politicscomments"));
		r.on(comments, "InsertContent", q -> BaoLiaoRoutes.addComment(q, "politicscomments", "politics"));
		r.on(comments, "DingPoliticsComment", q -> BaoLiaoRoutes.like(q, "politicscomments"));
	}

	/** A new question from the form, asked to an existing area, institution or leader. */
	private static Object insert(Req q) throws IOException {
		JsonObject to = q.store.byId("politicsareas", "ID", q.p("PoliticsAreaCode", ""));
		if (to == null || !q.has("UserGUID") || !q.has("PoliticsTitle") || !q.has("PoliticsContent")) return result(false, "");
		String pics = BaoLiaoRoutes.publish(q, "PicUrl", "politics", q.p("FileDate", "").replaceAll("/+$", ""));
		String videos = BaoLiaoRoutes.publish(q, "VideoUrl", "politics", q.p("FileDate", "").replaceAll("/+$", ""));
		if (pics == null || videos == null) return result(false, "");
		JsonObject row = new JsonObject();
		for (String f : new String[] { "StID", "PoliticsTitle", "PoliticsContent", "UserGUID", "UserPhone", "PoliticsType",
				"PoliticsTypeOne", "PoliticsTypeTwo", "IsNoName", "PoliticsAreaCode", "UserRealName", "UploadType" }) {
			row.addProperty(f, q.has(f) ? q.p(f) : "");
		}
		row.addProperty("CreateTime", BaoLiaoRoutes.now());
		row.addProperty("PicUrl", pics);
		row.addProperty("VideoUrl", videos);
		row.addProperty("VideoImageUrl", BaoLiaoRoutes.covers(videos));
		row.addProperty("IsPublic", "False");
		row.addProperty("IsReply", "False");
		row.addProperty("Progress", "1");
		row.addProperty("IsComment", "True");
		row.addProperty("IsCommentNoName", "False");
		row.addProperty("ReadNo", "0");
		return result(true, q.store.add("politics", row).get("ID").getAsString());
	}

	private static JsonObject result(boolean ok, String id) {
		return BaoLiaoRoutes.result("Politics", ok, id);
	}

	private static JsonObject followResult(String result) {
		JsonArray a = new JsonArray();
		a.add(Json.obj("Result", result));
		return Json.obj("Politics", a);
	}

	private static JsonObject follow(Req q) {
		for (JsonObject f : q.store.where("politicsfollows", "PoliticsID", q.p("ID", ""))) {
			if (str(f, "UserGUID").equals(q.p("UserGUID", ""))) return f;
		}
		return null;
	}

	/** The questions as the models map them: every field present, derived ones from the tree and comments. */
	private static JsonArray questions(Store store, List<JsonObject> rows) {
		JsonArray out = new JsonArray();
		for (JsonObject row : rows) {
			JsonObject o = new JsonObject();
			for (String f : QUESTION_FIELDS) o.addProperty(f, str(row, f));
			JsonObject to = store.byId("politicsareas", "ID", str(row, "PoliticsAreaCode"));
			o.addProperty("PoliticsAreaName", to == null ? "" : str(to, "PoliticsAreaName"));
			if (str(row, "PoliticsTypeCombine").isEmpty()) o.addProperty("PoliticsTypeCombine", str(row, "PoliticsType"));
			o.addProperty("PicCount", String.valueOf(BaoLiaoRoutes.count(str(row, "PicUrl"))));
			o.addProperty("PicMidUrl", str(row, "PicUrl"));
			o.addProperty("PicSmallUrl", str(row, "PicUrl"));
			o.addProperty("VideoCount", String.valueOf(BaoLiaoRoutes.count(str(row, "VideoUrl"))));
			o.addProperty("CommentCount", String.valueOf(store.where("politicscomments", "rid", str(row, "ID")).size()));
			if (str(row, "ReadNo").isEmpty()) o.addProperty("ReadNo", "0");
			out.add(Json.b64(o));
		}
		return out;
	}

	/** The questions asked to the node or to anything under it (a leader has nothing under it), newest first. */
	private static List<JsonObject> askedTo(Store store, String id) {
		List<String> ids = new ArrayList<>();
		ids.add(id);
		for (int i = 0; i < ids.size(); i++) {
			for (JsonObject c : store.where("politicsareas", "ParentID", ids.get(i))) ids.add(str(c, "ID"));
		}
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject p : store.list("politics")) {
			if (ids.contains(str(p, "PoliticsAreaCode"))) rows.add(p);
		}
		return newest(rows);
	}

	/** The area itself, then the areas under it, level by level. */
	private static List<JsonObject> areaAndSubareas(Store store, String id) {
		List<JsonObject> out = new ArrayList<>();
		JsonObject self = store.byId("politicsareas", "ID", id);
		if (self == null || !"area".equals(str(self, "Kind"))) return out;
		out.add(self);
		for (int i = 0; i < out.size(); i++) out.addAll(children(store, str(out.get(i), "ID"), "area"));
		return out;
	}

	/** The nodes under the parent (of one kind, or all), in their order. */
	private static List<JsonObject> children(Store store, String parent, String kind) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject c : store.where("politicsareas", "ParentID", parent)) {
			if (kind == null || kind.equals(str(c, "Kind"))) out.add(c);
		}
		return sorted(out);
	}

	private static List<JsonObject> kind(Store store, String kind) {
		return store.where("politicsareas", "Kind", kind);
	}

	private static List<JsonObject> sorted(List<JsonObject> rows) {
		rows.sort(Comparator.comparingInt(o -> BaoLiaoRoutes.num(o, "ShowOrder")));
		return rows;
	}

	private static List<JsonObject> newest(List<JsonObject> rows) {
		return BaoLiaoRoutes.newest(rows);
	}

	private static List<JsonObject> first(List<JsonObject> rows, int n) {
		return new ArrayList<>(rows.subList(0, Math.min(n, rows.size())));
	}

	private static JsonArray areas(List<JsonObject> rows) {
		JsonArray out = new JsonArray();
		for (JsonObject a : rows) out.add(area(a));
		return out;
	}

	private static JsonObject area(JsonObject a) {
		JsonObject o = new JsonObject();
		for (String f : AREA_FIELDS) o.addProperty(f, str(a, f));
		return Json.b64(o);
	}

	private static JsonObject child(JsonObject d) {
		JsonObject o = new JsonObject();
		for (String f : AREA_FIELDS) o.addProperty("Child" + f, str(d, f));
		o.addProperty("ChildSmallPicUrl", str(d, "SmallPicUrl"));
		return Json.b64(o);
	}

	private static JsonObject leader(JsonObject l) {
		JsonObject o = new JsonObject();
		o.addProperty("LeaderID", str(l, "ID"));
		o.addProperty("LeaderCreateTime", str(l, "CreateTime"));
		o.addProperty("LeaderGUID", str(l, "ID"));
		o.addProperty("LeaderName", str(l, "PoliticsAreaName"));
		o.addProperty("LeaderLV", str(l, "ShowOrder"));
		o.addProperty("LeaderOffice", str(l, "LeaderOffice"));
		o.addProperty("LeaderIcon", str(l, "SmallPicUrl"));
		o.addProperty("LeaderDepartmentID", str(l, "ParentID"));
		o.addProperty("LeaderStID", str(l, "StID"));
		o.addProperty("LeaderStatus", str(l, "Status"));
		o.addProperty("LeaderReMark", str(l, "ReMark"));
		return Json.b64(o);
	}
}
