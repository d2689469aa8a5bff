/*
 * Part of the stand-in for the app's servers (see StubServer): the city services. Public bikes, car parks,
 * traffic points and coach tickets (service/ConvenienceService: {"body":[...]} with the models' own keys),
 * the bus favourites (Collection.ashx, service/DianBoService: every string in base64), the weather of a
 * city code (WeatherApi.ashx, activity/weather/WeatherService: plain text) and the phone directory
 * (Telephone.ashx, service/HttpService: every string in base64). Data: city-bikes.json, city-carparks.json,
 * city-traffic.json, city-tickets.json, city-weather.json, city-phoneclasses.json, city-phones.json;
 * favourites are kept in city-collections.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class CityRoutes {
	/** The favourite's fields in the order DianBoService sends them; "Type" is kept as the model's "BusType". */
	private static final String[] COLLECT_FIELDS = { "UID", "BusLineName", "BusStationName", "BusChangeOne", "BusChangeTwo",
			"BusChangeStep", "BusBeginTime", "BusEndTime", "BusStationAfter" };

	static void register(Routes r) {
		// bikes near "lon,lat" within "range" metres, nearest first, each with its distance
		r.on("bike!queryNearStation.action", null, q -> {
			String[] centre = q.p("mapCenterLatlon", "").split(",");
			if (centre.length != 2) return body(new ArrayList<>());
			double lon = Double.parseDouble(centre[0]), lat = Double.parseDouble(centre[1]);
			int range = q.num("range", 1000);
			List<JsonObject> near = new ArrayList<>();
			for (JsonObject b : bikes(q)) {
				long d = Math.round(distance(lat, lon, b.get("lat").getAsDouble(), b.get("lon").getAsDouble()));
				if (d > range) continue;
				JsonObject row = b.deepCopy();
				row.addProperty("distance", String.valueOf(d));
				near.add(row);
			}
			near.sort(Comparator.comparingLong(o -> o.get("distance").getAsLong()));
			return body(near);
		});
		// bikes whose station name holds "name" (sent encoded twice)
		r.on("bike!queryStationByName.action", null, q -> {
			String name = Req.decode(q.p("name", ""), true).trim();
			List<JsonObject> found = new ArrayList<>();
			for (JsonObject b : bikes(q)) {
				if (!name.isEmpty() && b.get("name").getAsString().contains(name)) found.add(b);
			}
			return body(found);
		});
		// the town's car parks with their spaces; none: the server's message
		r.on("tour!clientQueryXtsscw.action", null, q -> {
			JsonObject o = body(q.store.list("city-carparks"));
			if (o.getAsJsonArray("body").size() == 0) o.addProperty("errorMsg", "暂无停车场信息");
			return o;
		});
		// the traffic cameras and events, names in base64
		r.on("near_poi!clientQueryVideo.action", null, q -> body(Json.b64(q.store.list("city-traffic"), "name")));
		// the day's coaches from Origin to Destination (both sent encoded twice); a departDate that is not a date finds none
		r.on("transport_line!queryNearTransportPois.action", null, q -> {
			String from = Req.decode(q.p("Origin", ""), true), to = Req.decode(q.p("Destination", ""), true);
			List<JsonObject> found = new ArrayList<>();
			if (date(q.p("departDate", "")) && !from.isEmpty() && !to.isEmpty()) {
				for (JsonObject t : q.store.list("city-tickets")) {
					if (t.get("origin").getAsString().contains(from) && t.get("destination").getAsString().contains(to)) found.add(t);
				}
			}
			found.sort(Comparator.comparing(o -> o.get("departTime").getAsString()));
			return body(found);
		});

		// {"result":[{"Result":"Success","ID":...}]}: adds the user's favourite (the one already kept when it is there)
		r.on("Collection.ashx", "AddUserCollect", q -> {
			if (!q.has("UserGUID") || !q.has("Type")) return result("Failed", "");
			JsonObject kept = findCollect(q, q.p("BusChangeOne", ""), q.p("BusChangeTwo", ""));
			if (kept == null) {
				kept = new JsonObject();
				kept.addProperty("userGUID", q.p("UserGUID"));
				kept.addProperty("BusType", q.p("Type"));
				for (String f : COLLECT_FIELDS) kept.addProperty(f, q.p(f, ""));
				kept.addProperty("CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
				q.store.add("city-collections", kept);
			}
			return result("Success", kept.get("ID").getAsString());
		});
		// "1" when the user keeps this line or station (by UID) or plan (by its two ends), else "0"
		r.on("Collection.ashx", "ExistCollect", q -> result(findCollect(q, q.p("BusChangeOne", ""), q.p("BusChangeTwo", "")) != null ? "1" : "0", ""));
		// removes it: "Success" when there was one
		r.on("Collection.ashx", "DelCollectByUserGUID", q -> {
			JsonObject kept = findCollect(q, q.p("One", ""), q.p("Two", ""));
			return result(kept != null && q.store.remove("city-collections", "ID", kept.get("ID").getAsString()) ? "Success" : "Failed", "");
		});
		// {"collections":[...]}: the user's favourites of one type, newest first
		r.on("Collection.ashx", "GetCollect", q -> {
			List<JsonObject> mine = new ArrayList<>();
			for (JsonObject c : q.store.list("city-collections")) {
				if (s(c, "userGUID").equals(q.p("UserGUID", "")) && s(c, "BusType").equals(q.p("Type", ""))) {
					mine.add(0, c);
				}
			}
			return Json.obj("collections", Json.b64(mine));
		});

		// {"Weather":[...]}: the weather of the city with this code (none for an unknown code)
		r.on("WeatherApi.ashx", "Weather", q -> Json.obj("Weather", Json.array(q.store.where("city-weather", "CityID", q.p("CityID", "")))));

		// {"classes":[...]}: the directory's classes of the station, in their order
		r.on("Telephone.ashx", "GetTelePhoneClass", q -> Json.obj("classes", Json.b64(q.match("city-phoneclasses", "StID"))));
		// {"phones":[...]}: the shown numbers of a class, in their order
		r.on("Telephone.ashx", "GetTelePhoneList", q -> {
			List<JsonObject> phones = new ArrayList<>();
			for (JsonObject p : q.match("city-phones", "StID", "ClassID")) {
				if (!"True".equals(p.get("IsHide").getAsString())) phones.add(p);
			}
			phones.sort(Comparator.comparingInt(o -> o.get("ShowOrder").getAsInt()));
			return Json.obj("phones", Json.b64(phones));
		});
		// {"phones":[...]}: one number by its ID
		r.on("Telephone.ashx", "GetTelePhoneInfo", q -> Json.obj("phones", Json.b64(q.store.where("city-phones", "ID", q.p("ID", "")))));
	}

	private static List<JsonObject> bikes(Req q) {
		String city = Req.decode(q.p("city", ""), true);
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject b : q.store.list("city-bikes")) {
			if (city.isEmpty() || b.get("city").getAsString().equals(city)) out.add(b);
		}
		return out;
	}

	/** The user's favourite of the asked type: a plan (3) by its two ends, a line or station by its UID. */
	private static JsonObject findCollect(Req q, String one, String two) {
		for (JsonObject c : q.store.list("city-collections")) {
			if (!s(c, "userGUID").equals(q.p("UserGUID", "")) || !s(c, "BusType").equals(q.p("Type", ""))) continue;
			boolean same = "3".equals(q.p("Type")) ? s(c, "BusChangeOne").equals(one) && s(c, "BusChangeTwo").equals(two)
					: s(c, "UID").equals(q.p("UID", ""));
			if (same) return c;
		}
		return null;
	}

	private static String s(JsonObject row, String key) {
		return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : "";
	}

	private static JsonObject result(String result, String id) {
		JsonArray a = new JsonArray();
		a.add(Json.b64(Json.obj("Result", result, "ID", id)));
		return Json.obj("result", a);
	}

	private static JsonObject body(List<JsonObject> rows) {
		return body(Json.array(rows));
	}

	private static JsonObject body(JsonArray rows) {
		return Json.obj("body", rows);
	}

	private static boolean date(String s) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		f.setLenient(false);
		try {
			return s.length() == 10 && f.parse(s) != null;
		} catch (ParseException e) {
			return false;
		}
	}

	/** Great-circle distance in metres. */
	static double distance(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
	}
}
