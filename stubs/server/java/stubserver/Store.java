/*
 * Part of the stand-in for the app's servers (see StubServer): the data store. Each collection is a file
 * <data>/<name>.json holding a JSON array of rows in readable text; it is read on first use and kept in
 * memory, where what the app posts is added (the files are never written: a run that must keep its own
 * writes gets its own copy of the data folder). Files the data names by URL live in <data>/files/<host>/.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {
	private final File dir;
	private final Map<String, List<JsonObject>> data = new HashMap<>();

	public Store(File dir) {
		this.dir = dir;
	}

	public File dir() {
		return dir;
	}

	/** A copy of the collection's rows, in file order (rows added later at the end). */
	public synchronized List<JsonObject> list(String name) {
		return new ArrayList<>(rows(name));
	}

	/** The rows whose field equals the value. */
	public synchronized List<JsonObject> where(String name, String field, String value) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject row : rows(name)) {
			if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) out.add(row);
		}
		return out;
	}

	/** The first row whose field equals the value, or null. */
	public synchronized JsonObject byId(String name, String field, String value) {
		List<JsonObject> rows = where(name, field, value);
		return rows.isEmpty() ? null : rows.get(0);
	}

	/** Adds a row; one without "ID" gets the next free number. */
	public synchronized JsonObject add(String name, JsonObject row) {
		if (!row.has("ID")) {
			int max = 0;
			for (JsonObject r : rows(name)) {
				try {
					max = Math.max(max, r.get("ID").getAsInt());
				} catch (RuntimeException e) {
					// IDs that are not numbers do not count
				}
			}
			row.addProperty("ID", String.valueOf(max + 1));
		}
		rows(name).add(row);
		return row;
	}

	/** Removes the rows whose field equals the value; tells whether there were any. */
	public synchronized boolean remove(String name, String field, String value) {
		return rows(name).removeAll(where(name, field, value));
	}

	/** The file served for http://host/path, or null. */
	public File file(String host, String path) {
		if (path.contains("..")) return null;
		File f = new File(dir, "files/" + host + path);
		return f.isFile() ? f : null;
	}

	private List<JsonObject> rows(String name) {
		return data.computeIfAbsent(name, n -> {
			List<JsonObject> rows = new ArrayList<>();
			File f = new File(dir, n + ".json");
			if (f.isFile()) {
				try (Reader in = Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8)) {
					JsonArray a = JsonParser.parseReader(in).getAsJsonArray();
					for (JsonElement e : a) rows.add(e.getAsJsonObject());
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			}
			return rows;
		});
	}
}
