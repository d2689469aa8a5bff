/*
 * Part of the stand-in for the app's servers (see StubServer): the start path. The start picture
 * (service/StartPageHttpService), its change code, the module grid (service/IndexHttpService api 34) and the
 * app version (util/AppUploadUtil, application/MyApplication). Data: openpic.json, modules.json, versions.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

class StartRoutes {
	static void register(Routes r) {
		// {"OpenPic":[...]}: the station's start pictures for the app, newest first
		r.on("OpenPicAPI.ashx", "GetOpenPicByStID", q -> Json.obj("OpenPic", Json.b64(openPics(q))));
		// [{"RandomNum":...}]: the newest picture's change code, as CompareAPI answers for every kind of data
		r.on("CompareAPI.ashx", "CompareOpenPicData", q -> {
			List<JsonObject> pics = openPics(q);
			JsonArray a = new JsonArray();
			a.add(Json.obj("RandomNum", Json.b64(pics.isEmpty() ? "" : pics.get(0).get("RandomNum").getAsString())));
			return a;
		});
		// {"IndexModule":[...]}: the station's modules, in their order
		r.on("IndexModule.ashx", "GetIndexMouble", q -> Json.obj("IndexModule", Json.b64(q.match("modules", "StID"))));
		// {"Version":[...]}: the versions of the asked type, oldest first (the app keeps the last one it reads)
		r.on("VersionsAPI.ashx", "GetVersion", q -> {
			List<JsonObject> v = q.match("versions", "StID", "VersionType");
			v.sort(Comparator.comparing(o -> o.get("VersionNo").getAsString(), StartRoutes::compareVersions));
			return Json.obj("Version", Json.b64(v));
		});
	}

	private static List<JsonObject> openPics(Req q) {
		List<JsonObject> pics = q.match("openpic", "StID", "ForApp");
		pics.sort(Comparator.comparing((JsonObject o) -> o.get("CreateTime").getAsString()).reversed());
		return pics;
	}

	static int compareVersions(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int c = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
			if (c != 0) return c;
		}
		return 0;
	}
}
