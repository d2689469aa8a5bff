/*
 * Part of the stand-in for the app's servers (see StubServer): the one place where each area's endpoints
 * are registered. A request is routed by its path's last segment and its "action" parameter, both without
 * regard to case (the code writes "Interface/" and "interface/"); a route registered with a null action
 * answers every action of its file that has no route of its own; a file named by a number without a route of its
 * own (a row's page, as active/7.aspx) goes to the route of "#" and its extension ("#.aspx").
 *
 * Adding an area: write a class with a static register(Routes r) that calls r.on(file, action, handler) for
 * each endpoint, and add its register call to the constructor below. A handler gets the Req and returns a
 * String (sent as it is), a JsonElement, or any object (sent as Gson JSON).
 */
package stubserver;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Routes {
	public interface Handler {
		Object handle(Req r) throws Exception;
	}

	private final Map<String, Handler> map = new HashMap<>();

	Routes() {
		StartRoutes.register(this);
		UserRoutes.register(this);
		VideoRoutes.register(this);
		NewsRoutes.register(this);
		VodRoutes.register(this);
		CityRoutes.register(this);
		EventsRoutes.register(this);
		BaoLiaoRoutes.register(this);
		WenZhengRoutes.register(this);
	}

	public synchronized void on(String file, String action, Handler h) {
		map.put(key(file, action), h);
	}

	synchronized Handler find(String file, String action) {
		Handler h = map.get(key(file, action));
		if (h == null) h = map.get(key(file, null));
		return h != null ? h : map.get(key(file.replaceFirst("^\\d+\\.", "#."), null));
	}

	private static String key(String file, String action) {
		return (file + "?" + (action == null ? "" : action)).toLowerCase(Locale.ROOT);
	}
}
