// Stand-in for the Baidu map route search (com.baidu.mapapi.search.route.RoutePlanSearch), a server
// that can't be had here. It answers from the town data in stubs/ (see SearchData) on the main
// thread:
// - walking: one straight step between the two ends;
// - transit: every line (direction) that serves both ends: board at its stop nearest the start and
//   get off at its stop nearest the end, later on the line, each within a walk of MAX_WALK metres;
//   quickest first.
// A named end is the town's place or stop of that name, or the only one whose name holds it; when
// several hold it the transit answer is AMBIGUOUS_ROURE_ADDR with them as suggestions. An end that
// names nothing in the town (or a city that is not the town), or no serving line, gives
// RESULT_NOT_FOUND.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchData;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RoutePlanSearch {

	/** Longest walk to or from a stop, in metres. */
	static final double MAX_WALK = 1500;
	/** Metres per second. */
	static final double WALK_SPEED = 1.2;
	static final double BUS_SPEED = 5.0;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetRoutePlanResultListener listener;
	private boolean destroyed;

	private RoutePlanSearch() {
	}

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	public void destroy() {
		destroyed = true;
		listener = null;
	}

	public boolean walkingSearch(WalkingRoutePlanOption option) {
		if (destroyed) {
			return false;
		}
		WalkingRouteResult result;
		try {
			// The town data is read on the calling thread, so this call blocks until the answer is
			// ready. Only the listener call is posted to the main thread. Baidu's SDK instead
			// sends the request to its server and answers later.
			SearchData data = SearchData.load();
			End from = resolve(data, option.from, null);
			End to = resolve(data, option.to, null);
			if (from.location == null || to.location == null) {
				result = new WalkingRouteResult(from.candidates.size() > 1 || to.candidates.size() > 1
						? ERRORNO.AMBIGUOUS_ROURE_ADDR : ERRORNO.RESULT_NOT_FOUND, new ArrayList<WalkingRouteLine>());
			} else {
				List<WalkingRouteLine> lines = new ArrayList<WalkingRouteLine>();
				lines.add(new WalkingRouteLine(from.location, to.location));
				result = new WalkingRouteResult(ERRORNO.NO_ERROR, lines);
			}
		} catch (IOException e) {
			Log.w("RoutePlanSearch", e.getMessage());
			// Failing to read the town data is reported as NETWORK_ERROR, the code Baidu's SDK
			// uses when its server cannot be reached.
			result = new WalkingRouteResult(ERRORNO.NETWORK_ERROR, new ArrayList<WalkingRouteLine>());
		}
		final WalkingRouteResult answer = result;
		final OnGetRoutePlanResultListener target = listener;
		if (target != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					target.onGetWalkingRouteResult(answer);
				}
			});
		}
		return true;
	}

	public boolean transitSearch(TransitRoutePlanOption option) {
		if (destroyed) {
			return false;
		}
		TransitRouteResult result;
		try {
			SearchData data = SearchData.load();
			End from = resolve(data, option.from, option.city);
			End to = resolve(data, option.to, option.city);
			if (!data.inCity(option.city) || from.candidates.isEmpty() || to.candidates.isEmpty()) {
				result = new TransitRouteResult(ERRORNO.RESULT_NOT_FOUND, new ArrayList<TransitRouteLine>(), null);
			} else if (from.location == null || to.location == null) {
				result = new TransitRouteResult(ERRORNO.AMBIGUOUS_ROURE_ADDR, new ArrayList<TransitRouteLine>(),
						new SuggestAddrInfo(from.candidates, to.candidates));
			} else {
				List<TransitRouteLine> routes = routes(data, from.location, to.location);
				result = new TransitRouteResult(routes.isEmpty() ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR, routes, null);
			}
		} catch (IOException e) {
			Log.w("RoutePlanSearch", e.getMessage());
			result = new TransitRouteResult(ERRORNO.NETWORK_ERROR, new ArrayList<TransitRouteLine>(), null);
		}
		final TransitRouteResult answer = result;
		final OnGetRoutePlanResultListener target = listener;
		if (target != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					target.onGetTransitRouteResult(answer);
				}
			});
		}
		return true;
	}

	private static List<TransitRouteLine> routes(SearchData data, LatLng start, LatLng end) {
		List<TransitRouteLine> routes = new ArrayList<TransitRouteLine>();
		for (SearchData.Line line : data.lines) {
			if (line.stops == null) {
				continue;
			}
			int board = nearest(data, line, start);
			int alight = nearest(data, line, end);
			if (board < 0 || alight <= board) {
				continue;
			}
			LatLng boardAt = data.stop(line.stops.get(board)).location();
			LatLng alightAt = data.stop(line.stops.get(alight)).location();
			double walkIn = SearchData.distance(start, boardAt);
			double walkOut = SearchData.distance(alightAt, end);
			if (walkIn > MAX_WALK || walkOut > MAX_WALK) {
				continue;
			}
			double ride = 0;
			LatLng previous = boardAt;
			for (int i = board + 1; i <= alight; i++) {
				SearchData.Place stop = data.stop(line.stops.get(i));
				if (stop != null) {
					ride += SearchData.distance(previous, stop.location());
					previous = stop.location();
				}
			}
			List<TransitRouteLine.TransitStep> steps = new ArrayList<TransitRouteLine.TransitStep>();
			if (Math.round(walkIn) > 0) {
				steps.add(new TransitRouteLine.TransitStep("步行约" + Math.round(walkIn) + "米,到达" + line.stops.get(board)));
			}
			steps.add(new TransitRouteLine.TransitStep("乘坐" + line.name + ",经过" + (alight - board) + "站,到达"
					+ line.stops.get(alight)));
			if (Math.round(walkOut) > 0) {
				steps.add(new TransitRouteLine.TransitStep("步行约" + Math.round(walkOut) + "米,到达终点"));
			}
			int duration = (int) Math.round((walkIn + walkOut) / WALK_SPEED + ride / BUS_SPEED);
			routes.add(new TransitRouteLine(steps, duration));
		}
		Collections.sort(routes, new Comparator<TransitRouteLine>() {
			@Override
			public int compare(TransitRouteLine a, TransitRouteLine b) {
				return a.getDuration() - b.getDuration();
			}
		});
		return routes;
	}

	/** Index of the line's stop nearest the point (first of equals), -1 when none is known. */
	private static int nearest(SearchData data, SearchData.Line line, LatLng point) {
		int best = -1;
		double bestDistance = Double.MAX_VALUE;
		for (int i = 0; i < line.stops.size(); i++) {
			SearchData.Place stop = data.stop(line.stops.get(i));
			if (stop == null) {
				continue;
			}
			double d = SearchData.distance(point, stop.location());
			if (d < bestDistance) {
				bestDistance = d;
				best = i;
			}
		}
		return best;
	}

	/** A route end: its position once known, and the places it may name. */
	private static final class End {
		LatLng location;
		final List<PoiInfo> candidates = new ArrayList<PoiInfo>();
	}

	private static End resolve(SearchData data, PlanNode node, String city) {
		End end = new End();
		if (node == null) {
			return end;
		}
		if (node.location != null) {
			end.location = node.location;
			PoiInfo here = new PoiInfo();
			here.location = node.location;
			here.name = "";
			end.candidates.add(here);
			return end;
		}
		String name = node.name != null ? node.name.trim() : "";
		if (name.length() == 0 || !data.inCity(node.city != null ? node.city : city)) {
			return end;
		}
		PoiInfo exact = null;
		for (SearchData.Place place : data.places) {
			if (place.name.contains(name)) {
				PoiInfo info = data.placeInfo(place);
				end.candidates.add(info);
				if (exact == null && place.name.equals(name)) {
					exact = info;
				}
			}
		}
		for (SearchData.Place stop : data.stops) {
			if (stop.name.contains(name)) {
				PoiInfo info = data.stopInfo(stop);
				end.candidates.add(info);
				if (exact == null && stop.name.equals(name)) {
					exact = info;
				}
			}
		}
		if (exact != null) {
			// The place named exactly comes first among the suggestions.
			end.candidates.remove(exact);
			end.candidates.add(0, exact);
			end.location = exact.location;
		} else if (end.candidates.size() == 1) {
			end.location = end.candidates.get(0).location;
		}
		return end;
	}
}
