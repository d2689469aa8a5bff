/*
 * Runs a full upload against StubServer's upload port over a real loopback socket, framing every
 * packet with SendCMD the way the client does. The exchange is an Upload command and its reply,
 * two Data packets, an Eof carrying the total size, and the closing reply. The test then checks
 * that the bytes were joined into uploads/ask.jpg under the server's data directory.
 */
package com.evnedor.linxia.activity.wenzheng;

import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;

import stubserver.StubServer;

/** The backend replacement's upload receiver, fed packets as SendCMD frames them and ThreadListen sends them. */
public class UploadReceiverTest {
	@Test
	public void storesAFileSentAsSendCmdFramesIt() throws Exception {
		File data = Files.createTempDirectory("upload").toFile();
		StubServer server = StubServer.start(data, 0, 0);
		try (Socket s = new Socket("127.0.0.1", server.uploadPort())) {
			OutputStream out = s.getOutputStream();
			DataInputStream in = new DataInputStream(s.getInputStream());
			SendCMD upload = new SendCMD();
			upload.setCommand(ThreadListen.UPLOAD);
			upload.setPar("DirName", "");
			upload.setPar("FileName", "ask.jpg");
			out.write(upload.getPacketBytes());
			Map<String, String> reply = reply(in);
			// The first reply echoes Upload with FileSize 0, before any data has been stored.
			assertEquals("Upload", reply.get(ThreadListen.COMMAND));
			assertEquals("0", reply.get(ThreadListen.FILESIZE));
			for (String chunk : new String[] { "hello ", "world" }) {
				SendCMD data1 = new SendCMD();
				// The command text carries its own CRLF, which matches the "Command=Data\r\n" the
				// listener sends in ThreadListenTest.
				data1.setCommand("Data\r\n");
				out.write(data1.getPacketBytes(chunk.getBytes(StandardCharsets.UTF_8)));
			}
			SendCMD eof = new SendCMD();
			eof.setCommand(ThreadListen.EOF);
			// 11 is "hello " (6 bytes) plus "world" (5 bytes).
			eof.setPar(ThreadListen.FILESIZE, "11");
			out.write(eof.getPacketBytes());
			reply = reply(in);
			assertEquals("Eof", reply.get(ThreadListen.COMMAND));
			assertEquals("0", reply.get(ThreadListen.CODE));
		} finally {
			// Stopping in finally frees the server even when an assertion fails; the file is read
			// only after the stop.
			server.stop();
		}
		assertEquals("hello world", new String(Files.readAllBytes(new File(data, "uploads/ask.jpg").toPath()), StandardCharsets.UTF_8));
	}

	/** One reply packet, read whole and parsed as ThreadListen parses what it reads. */
	private static Map<String, String> reply(DataInputStream in) throws Exception {
		byte[] head = new byte[4];
		in.readFully(head);
		// The first 4 bytes count everything after them, so the rest is read in full by that
		// length.
		byte[] rest = new byte[ThreadListen.byteToInt(head)];
		in.readFully(rest);
		// The head is put back so paseResponse sees the whole packet, as ThreadListen passes it.
		byte[] all = new byte[4 + rest.length];
		System.arraycopy(head, 0, all, 0, 4);
		System.arraycopy(rest, 0, all, 4, rest.length);
		return ThreadListen.paseResponse(new String(all));
	}
}
