/*
 * Part of the stand-in for the app's servers (see StubServer): one request as a route sees it, with the
 * parameters of the query and of a form POST in one case-insensitive map ("Num" and "num" are one name).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Req {
	public final String method, host, path, file, action, body;
	/** The request body's bytes as sent (a file upload). */
	public final byte[] raw;
	public final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	public final Store store;

	Req(HttpExchange ex, Store store) throws IOException {
		this.store = store;
		method = ex.getRequestMethod();
		URI u = ex.getRequestURI();
		String h = u.getHost() != null ? u.getHost() : ex.getRequestHeaders().getFirst("Host");
		host = h == null ? "" : h.replaceFirst(":\\d+$", "");
		path = decode(u.getRawPath() == null ? "/" : u.getRawPath(), false);
		file = path.substring(path.lastIndexOf('/') + 1);
		parse(u.getRawQuery());
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		ex.getRequestBody().transferTo(b);
		raw = b.toByteArray();
		body = b.toString(StandardCharsets.UTF_8);
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (!body.isEmpty() && (type == null || type.contains("form-urlencoded"))) {
			parse(body);
		}
		action = p("action");
	}

	/** A parameter's value, or null when absent. */
	public String p(String name) {
		return params.get(name);
	}

	public String p(String name, String def) {
		String v = params.get(name);
		return v == null ? def : v;
	}

	/** True when the app sent a real value (the services send a missing extra as the text "null"). */
	public boolean has(String name) {
		String v = params.get(name);
		return v != null && !v.isEmpty() && !"null".equals(v);
	}

	public int num(String name, int def) {
		try {
			return Integer.parseInt(params.get(name).trim());
		} catch (RuntimeException e) {
			return def;
		}
	}

	/**
	 * The app's paging: "dtop" is how many rows the screen already shows (empty on a pull-down), "top"
	 * the page size on a pull-up, "num" the size of a first page; with no size, all rows from dtop on.
	 */
	public <T> List<T> page(List<T> rows) {
		int from = Math.max(0, num("dtop", 0));
		int size = num("top", 0) > 0 ? num("top", 0) : num("num", 0) > 0 ? num("num", 0) : rows.size();
		return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
	}

	/** The rows of a collection whose fields equal the request's parameters of the same names (those sent). */
	public List<JsonObject> match(String collection, String... fields) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject row : store.list(collection)) {
			boolean ok = true;
			for (String f : fields) {
				JsonElement v = row.get(f);
				ok &= !has(f) || (v != null && !v.isJsonNull() && p(f).equals(v.getAsString()));
			}
			if (ok) out.add(row);
		}
		return out;
	}

	/** The parameters as a new row (minus "action" and "sign"), for routes that store what the app posts. */
	public JsonObject row() {
		JsonObject o = new JsonObject();
		params.forEach((k, v) -> {
			if (!k.equalsIgnoreCase("action") && !k.equalsIgnoreCase("sign")) o.addProperty(k, v);
		});
		return o;
	}

	private void parse(String q) {
		if (q == null) return;
		for (String pair : q.split("&")) {
			if (pair.isEmpty()) continue;
			int i = pair.indexOf('=');
			String k = decode(i < 0 ? pair : pair.substring(0, i), true);
			params.put(k, i < 0 ? "" : decode(pair.substring(i + 1), true));
		}
	}

	/**
	 * Percent-decoding over UTF-8 bytes. The app joins its values into URLs without encoding them, so raw
	 * text (which the HTTP server hands over one char per byte) is taken back as UTF-8 too, and a stray '%'
	 * stays as it is.
	 */
	static String decode(String s, boolean plus) {
		byte[] in = s.getBytes(StandardCharsets.ISO_8859_1);
		if (!new String(in, StandardCharsets.ISO_8859_1).equals(s)) return s;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < in.length; i++) {
			int c = in[i];
			if (c == '+' && plus) {
				out.write(' ');
			} else if (c == '%' && i + 2 < in.length && Character.digit(in[i + 1], 16) >= 0 && Character.digit(in[i + 2], 16) >= 0) {
				out.write(Character.digit(in[i + 1], 16) * 16 + Character.digit(in[i + 2], 16));
				i += 2;
			} else {
				out.write(c);
			}
		}
		return out.toString(StandardCharsets.UTF_8);
	}
}
