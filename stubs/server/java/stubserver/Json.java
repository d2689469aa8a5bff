/*
 * Part of the stand-in for the app's servers (see StubServer): building replies. The data stays readable
 * text; fields the app decodes with DecodeStringUtil.DecodeBase64ToUTF8 are base64-encoded on the way out.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;

public final class Json {
	public static final Gson GSON = new Gson();

	private Json() {
	}

	public static String b64(String s) {
		return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
	}

	/** A copy of the row with the named fields (all plain fields when none are named) in base64. */
	public static JsonObject b64(JsonObject row, String... fields) {
		JsonObject out = row.deepCopy();
		if (fields.length == 0) {
			for (Map.Entry<String, JsonElement> e : row.entrySet()) {
				if (e.getValue().isJsonPrimitive()) out.addProperty(e.getKey(), b64(e.getValue().getAsString()));
			}
		}
		for (String f : fields) {
			if (row.has(f) && row.get(f).isJsonPrimitive()) out.addProperty(f, b64(row.get(f).getAsString()));
		}
		return out;
	}

	/** The rows as an array, each encoded as b64(row, fields). */
	public static JsonArray b64(List<JsonObject> rows, String... fields) {
		JsonArray a = new JsonArray();
		for (JsonObject row : rows) a.add(b64(row, fields));
		return a;
	}

	/** The rows as they are. */
	public static JsonArray array(List<JsonObject> rows) {
		JsonArray a = new JsonArray();
		rows.forEach(a::add);
		return a;
	}

	/** An object of key/value pairs: obj("OpenPic", array, "Count", 3). */
	public static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i + 1 < kv.length; i += 2) {
			Object v = kv[i + 1];
			o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
		}
		return o;
	}
}
