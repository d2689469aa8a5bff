/*
 * Part of the stand-in for the app's servers (see StubServer): the raw TCP upload that
 * activity/wenzheng/SendCMD and ThreadListen speak to API.UPLOAD_FILE_IP_ADDRESS:UPLOAD_FILE_PORT.
 * A packet is a 4-byte little-endian length (of all that follows), a 4-byte little-endian text length, the
 * text ("[Request]" and CRLF-separated key=value lines, one of them Command=...) and the data.
 * Upload (DirName, FileName) opens <data>/uploads/<DirName>/<FileName> and answers FileSize=<bytes held>,
 * the offset the client sends from; Data appends; Eof (FileSize) closes and answers Code=0 when the stored
 * file has that size. Replies are framed the same way with a "[Response]" text.
 */
package stubserver;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

class UploadReceiver {
	private final StubServer server;
	private final ServerSocket socket;

	UploadReceiver(StubServer server, int port) throws IOException {
		this.server = server;
		socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		Thread t = new Thread(this::accept, "stubserver-upload");
		t.setDaemon(true);
		t.start();
	}

	int port() {
		return socket.getLocalPort();
	}

	void close() {
		try {
			socket.close();
		} catch (IOException e) {
			// closing anyway
		}
	}

	private void accept() {
		while (!socket.isClosed()) {
			try {
				Socket s = socket.accept();
				Thread t = new Thread(() -> serve(s), "stubserver-upload-conn");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				// closed
			}
		}
	}

	private void serve(Socket s) {
		RandomAccessFile file = null;
		try (Socket c = s; DataInputStream in = new DataInputStream(c.getInputStream()); OutputStream out = c.getOutputStream()) {
			while (true) {
				byte[] pack = new byte[readInt(in)];
				in.readFully(pack);
				int textLen = (pack[0] & 0xFF) | (pack[1] & 0xFF) << 8 | (pack[2] & 0xFF) << 16 | (pack[3] & 0xFF) << 24;
				Map<String, String> h = headers(new String(pack, 4, textLen, StandardCharsets.UTF_8));
				String cmd = h.get("Command");
				if ("Upload".equals(cmd)) {
					File f = new File(server.dataDir(), "uploads/" + name(h.get("DirName")) + "/" + name(h.get("FileName")));
					f.getParentFile().mkdirs();
					file = new RandomAccessFile(f, "rw");
					file.seek(file.length());
					reply(out, "Upload", "FileSize", String.valueOf(file.length()));
				} else if ("Data".equals(cmd) && file != null) {
					file.write(pack, 4 + textLen, pack.length - 4 - textLen);
				} else if ("Eof".equals(cmd) && file != null) {
					boolean whole = String.valueOf(file.length()).equals(h.get("FileSize"));
					file.close();
					file = null;
					reply(out, "Eof", "Code", whole ? "0" : "1");
				} else if ("Login".equals(cmd)) {
					reply(out, "Login", "Code", "0");
				}
			}
		} catch (EOFException e) {
			// the client closed the connection
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (file != null) file.close();
			} catch (IOException e) {
				// closing anyway
			}
		}
	}

	private static int readInt(DataInputStream in) throws IOException {
		return Integer.reverseBytes(in.readInt());
	}

	private static Map<String, String> headers(String text) {
		Map<String, String> h = new HashMap<>();
		for (String line : text.split("\r\n")) {
			int i = line.indexOf('=');
			if (i > 0) h.put(line.substring(0, i).trim(), line.substring(i + 1).trim());
		}
		return h;
	}

	private static String name(String s) {
		return s == null || s.isEmpty() ? "." : new File(s).getName();
	}

	private static void reply(OutputStream out, String command, String key, String value) throws IOException {
		byte[] text = ("[Response]\r\nCommand=" + command + "\r\n" + key + "=" + value).getBytes(StandardCharsets.UTF_8);
		byte[] p = new byte[text.length + 8];
		int packLen = text.length + 4;
		for (int i = 0; i < 4; i++) {
			p[i] = (byte) (packLen >> (8 * i));
			p[4 + i] = (byte) (text.length >> (8 * i));
		}
		System.arraycopy(text, 0, p, 8, text.length);
		out.write(p);
		out.flush();
	}
}
