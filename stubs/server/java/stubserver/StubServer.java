/*
 * Stands in for the app's own servers: every *.example host the code names (and the fixed addresses in
 * base/API.java), reached as the JVM's HTTP proxy (http.proxyHost=127.0.0.1, http.proxyPort=port()), so
 * each request arrives with its full URL. It serves the files of <data>/files/<host>/<path> (a Range request
 * gets its byte range), answers the endpoints registered in Routes from the JSON store of the data folder,
 * and takes the raw TCP upload of activity/wenzheng (UploadReceiver) on its own port.
 *
 * Settings (system properties): stubserver.data (data folder, default stubs/server/data),
 * stubserver.port (HTTP proxy port, default 8086), stubserver.uploadPort (upload port, default 8888).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
	public static final String DATA = "stubserver.data";
	public static final String PORT = "stubserver.port";
	public static final String UPLOAD_PORT = "stubserver.uploadPort";

	private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

	private final HttpServer http;
	private final UploadReceiver upload;
	private final Routes routes = new Routes();
	private volatile Store store;

	private StubServer(File data, int port, int uploadPort) throws IOException {
		store = new Store(data);
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::handle);
		http.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stubserver-http");
			t.setDaemon(true);
			return t;
		}));
		upload = new UploadReceiver(this, uploadPort);
		http.start();
	}

	/** Starts on the given ports (0: a free one) over the given data folder. */
	public static StubServer start(File data, int port, int uploadPort) throws IOException {
		return new StubServer(data, port, uploadPort);
	}

	public static void main(String[] args) throws IOException {
		StubServer s = start(new File(System.getProperty(DATA, "stubs/server/data")), Integer.getInteger(PORT, 8086),
				Integer.getInteger(UPLOAD_PORT, 8888));
		System.out.println("stub server: HTTP proxy 127.0.0.1:" + s.port() + ", upload 127.0.0.1:" + s.uploadPort()
				+ ", data " + s.dataDir().getAbsolutePath());
		System.out.println("app JVM: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.port()
				+ " -Dlinxia.upload.host=127.0.0.1 -Dlinxia.upload.port=" + s.uploadPort());
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public int uploadPort() {
		return upload.port();
	}

	public Store store() {
		return store;
	}

	public File dataDir() {
		return store.dir();
	}

	public Routes routes() {
		return routes;
	}

	/** Serves another data folder from now on (what was posted before is dropped). */
	public void reset(File data) {
		store = new Store(data);
	}

	public void stop() {
		http.stop(0);
		upload.close();
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			Req r = new Req(ex, store);
			File f = r.store.file(r.host, r.path);
			if (f != null) {
				sendFile(ex, f);
				return;
			}
			Routes.Handler h = routes.find(r.file, r.action);
			if (h == null) {
				send(ex, 404, "text/plain; charset=utf-8", ("no such endpoint: " + r.host + r.path + " action=" + r.action)
						.getBytes(StandardCharsets.UTF_8));
				return;
			}
			Object out = h.handle(r);
			boolean text = out instanceof String;
			String body = text ? (String) out : out instanceof JsonElement ? out.toString() : Json.GSON.toJson(out);
			send(ex, 200, text ? (body.startsWith("<html>") ? "text/html" : "text/plain") + "; charset=utf-8" : "application/json; charset=utf-8",
					body.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	/** A file, or the byte range a "Range: bytes=FROM-[TO]" header asks for (206; 416 past its end). */
	private static void sendFile(HttpExchange ex, File f) throws IOException {
		byte[] all = Files.readAllBytes(f.toPath());
		String range = ex.getRequestHeaders().getFirst("Range");
		Matcher m = range == null ? null : RANGE.matcher(range.trim());
		ex.getResponseHeaders().set("Accept-Ranges", "bytes");
		if (m == null || !m.matches()) {
			send(ex, 200, type(f.getName()), all);
			return;
		}
		long from = Long.parseLong(m.group(1));
		long to = m.group(2).isEmpty() ? all.length - 1 : Math.min(all.length - 1, Long.parseLong(m.group(2)));
		if (from >= all.length || from > to) {
			ex.getResponseHeaders().set("Content-Range", "bytes */" + all.length);
			send(ex, 416, "text/plain; charset=utf-8", new byte[0]);
			return;
		}
		ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + all.length);
		send(ex, 206, type(f.getName()), Arrays.copyOfRange(all, (int) from, (int) to + 1));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}

	private static String type(String name) {
		String n = name.toLowerCase();
		if (n.endsWith(".png")) return "image/png";
		if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
		if (n.endsWith(".gif")) return "image/gif";
		if (n.endsWith(".html") || n.endsWith(".htm") || n.endsWith(".action")) return "text/html; charset=utf-8";
		if (n.endsWith(".mp4")) return "video/mp4";
		if (n.endsWith(".mp3")) return "audio/mpeg";
		return "application/octet-stream";
	}
}
