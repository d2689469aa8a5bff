// Part of the stand-in for the Baidu map search server (not an SDK class): the data that
// PoiSearch, BusLineSearch and RoutePlanSearch answer from, one town's places, bus stops and bus
// lines. Read with Gson from stubs/baidu/search.json (relative to the working directory, the
// project root), or from the file the system property "baidu.search.file" names; read again when
// the file changes. Each direction of a bus line is a line of its own, with its own uid.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class SearchData {

	private static final String FILE_PROPERTY = "baidu.search.file";
	private static final String DEFAULT_FILE = "stubs/baidu/search.json";

	/** Category every bus stop answers to. */
	private static final String STOP_CATEGORY = "公交站";

	public static class Place {
		public String uid;
		public String name;
		public String address;
		public String category;
		public double lat;
		public double lng;

		public LatLng location() {
			return new LatLng(lat, lng);
		}
	}

	public static class Line {
		public String uid;
		public String name;
		/** "HH:mm" */
		public String startTime;
		public String endTime;
		/** Stop names in riding order. */
		public List<String> stops;
	}

	/** The town's name, e.g. "临夏市". */
	public String city;
	public List<Place> places;
	public List<Place> stops;
	public List<Line> lines;

	private static SearchData cached;
	private static String cachedKey;

	private SearchData() {
	}

	public static synchronized SearchData load() throws IOException {
		File file = new File(System.getProperty(FILE_PROPERTY, DEFAULT_FILE));
		if (!file.isFile()) {
			throw new IOException("search data not found: " + file.getAbsolutePath());
		}
		String key = file.getAbsolutePath() + ":" + file.lastModified() + ":" + file.length();
		if (!key.equals(cachedKey)) {
			Reader in = new InputStreamReader(new FileInputStream(file), "UTF-8");
			try {
				SearchData data = new Gson().fromJson(in, SearchData.class);
				if (data == null) {
					throw new IOException("empty search data: " + file.getAbsolutePath());
				}
				if (data.places == null) data.places = new ArrayList<Place>();
				if (data.stops == null) data.stops = new ArrayList<Place>();
				if (data.lines == null) data.lines = new ArrayList<Line>();
				cached = data;
				cachedKey = key;
			} finally {
				in.close();
			}
		}
		return cached;
	}

	/**
	 * Whether a city named by a caller is this town: no city means any; otherwise one name holds
	 * the other once a closing 市 or 县 is dropped ("临夏" and "临夏市" match).
	 */
	public boolean inCity(String name) {
		if (name == null || name.trim().length() == 0) {
			return true;
		}
		if (city == null) {
			return false;
		}
		String a = bare(name);
		String b = bare(city);
		return a.length() > 0 && b.length() > 0 && (a.contains(b) || b.contains(a));
	}

	private static String bare(String name) {
		String s = name.trim();
		if (s.length() > 1 && (s.endsWith("市") || s.endsWith("县"))) {
			s = s.substring(0, s.length() - 1);
		}
		return s;
	}

	/** Places and stops whose name holds the keyword, or whose category matches it. */
	public boolean matches(Place place, String keyword, boolean stop) {
		if (keyword == null || keyword.length() == 0) {
			return false;
		}
		if (place.name != null && place.name.contains(keyword)) {
			return true;
		}
		String category = stop ? STOP_CATEGORY : place.category;
		return category != null && category.length() > 0 && (category.contains(keyword) || keyword.contains(category));
	}

	public Place stop(String name) {
		for (Place stop : stops) {
			if (stop.name.equals(name)) {
				return stop;
			}
		}
		return null;
	}

	public Line line(String uid) {
		for (Line line : lines) {
			if (line.uid.equals(uid)) {
				return line;
			}
		}
		return null;
	}

	/** Names of the lines that serve a stop, each once, in data order. */
	private List<String> linesAt(String stopName) {
		Set<String> names = new LinkedHashSet<String>();
		for (Line line : lines) {
			if (line.stops != null && line.stops.contains(stopName)) {
				names.add(line.name);
			}
		}
		return new ArrayList<String>(names);
	}

	public PoiInfo placeInfo(Place place) {
		PoiInfo info = new PoiInfo();
		info.uid = place.uid;
		info.name = place.name;
		info.address = place.address;
		info.location = place.location();
		info.type = PoiInfo.POITYPE.POINT;
		return info;
	}

	public PoiInfo stopInfo(Place stop) {
		PoiInfo info = new PoiInfo();
		info.uid = stop.uid;
		info.name = stop.name;
		StringBuilder address = new StringBuilder();
		for (String line : linesAt(stop.name)) {
			if (address.length() > 0) {
				address.append(';');
			}
			address.append(line);
		}
		info.address = address.toString();
		info.location = stop.location();
		info.type = PoiInfo.POITYPE.BUS_STATION;
		return info;
	}

	public PoiInfo lineInfo(Line line) {
		PoiInfo info = new PoiInfo();
		info.uid = line.uid;
		String ends = line.stops.get(0) + "-" + line.stops.get(line.stops.size() - 1);
		info.name = line.name + "(" + ends + ")";
		info.address = ends;
		Place first = stop(line.stops.get(0));
		info.location = first != null ? first.location() : null;
		info.type = PoiInfo.POITYPE.BUS_LINE;
		return info;
	}

	/** Great-circle distance in metres. */
	public static double distance(LatLng a, LatLng b) {
		double r = 6371000;
		double dLat = Math.toRadians(b.latitude - a.latitude);
		double dLng = Math.toRadians(b.longitude - a.longitude);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
				* Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * r * Math.asin(Math.min(1, Math.sqrt(h)));
	}
}
