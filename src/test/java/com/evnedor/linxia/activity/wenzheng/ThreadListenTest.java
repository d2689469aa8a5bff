/*
 * Tests that ThreadListen rebuilds a reply packet from the upload service even when TCP splits it
 * across two reads. A scripted input stream hands out the first 30 bytes of an Upload reply, then
 * the rest, then an Eof reply. The test sets the static upload state on WenzhengUploadFileConn
 * before starting the listener thread. It waits for the thread, then idles the main looper so
 * messages posted to the handler are delivered. Finally it checks what was written to the output
 * and which message codes arrived.
 */
package com.evnedor.linxia.activity.wenzheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.evnedor.linxia.db.biaoliao.BaoliaoFileModel;

/** The attachment upload reads each reply of the upload service whole, however TCP cuts its bytes. */
@RunWith(RobolectricTestRunner.class)
public class ThreadListenTest {
	@Test
	public void aReplyCutAcrossTwoReadsStillStartsTheUpload() throws Exception {
		// The file holds the 5 bytes of "hello", so the closing Eof must carry FileSize=5.
		File file = File.createTempFile("ask", ".jpg");
		Files.write(file.toPath(), "hello".getBytes(StandardCharsets.UTF_8));
		BaoliaoFileModel model = new BaoliaoFileModel();
		model.setFileUrl(file.getPath());
		model.setFileName("ask.jpg");
		List<Integer> told = new ArrayList<>();
		// This shared static state has to be in place before the thread starts, because it names
		// the file to send and the handler to notify.
		WenzhengUploadFileConn.fileList = Arrays.asList(model);
		WenzhengUploadFileConn.i = 0;
		WenzhengUploadFileConn.listSize = 1;
		WenzhengUploadFileConn.mHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// This records each message code, but only once the main looper is idled below.
				told.add(msg.what);
			}
		};
		byte[] upload = reply("Command=Upload\r\nFileSize=0");
		// The text is 38 bytes and the packet 46, so a cut at 30 leaves 8 header bytes plus 22
		// text bytes, which ends partway through the "Command=Upload" line.
		Reads in = new Reads(Arrays.copyOf(upload, 30), Arrays.copyOfRange(upload, 30, upload.length), reply("Command=Eof\r\nCode=0"));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ThreadListen listen = new ThreadListen(in, out);
		// As a daemon, a listener that hangs cannot keep the test JVM alive, and the join gives up
		// after five seconds.
		listen.setDaemon(true);
		listen.start();
		listen.join(5000);
		shadowOf(Looper.getMainLooper()).idle();

		String sent = new String(out.toByteArray(), StandardCharsets.UTF_8);
		assertTrue(sent, sent.contains("Command=Data\r\n") && sent.contains("hello") && sent.contains("Command=Eof\r\nFileSize=5"));
		// Exactly one message must arrive, and it must be UPLOAD_SUCCESS.
		assertEquals(Arrays.asList(ThreadListen.UPLOAD_SUCCESS), told);
	}

	/** A reply as the upload service frames it: packet length, text length, text. */
	private static byte[] reply(String lines) {
		byte[] text = ("[Response]\r\n" + lines).getBytes(StandardCharsets.UTF_8);
		// The packet is 8 header bytes followed by the text.
		byte[] p = new byte[text.length + 8];
		for (int i = 0; i < 4; i++) {
			// Both header fields are little-endian: the first counts the bytes after it (text plus
			// 4), the second counts the text alone. A 38-byte text gives 42 and 38.
			p[i] = (byte) ((text.length + 4) >> (8 * i));
			p[4 + i] = (byte) (text.length >> (8 * i));
		}
		System.arraycopy(text, 0, p, 8, text.length);
		return p;
	}

	/** A socket's input that has each piece ready for one read, in turn. */
	private static class Reads extends InputStream {
		private final Deque<byte[]> pieces = new ArrayDeque<>();

		Reads(byte[]... pieces) {
			this.pieces.addAll(Arrays.asList(pieces));
		}

		@Override
		public synchronized int available() {
			// Reporting only the next piece's length means the reader sees exactly one piece ready
			// at a time.
			return pieces.isEmpty() ? 0 : pieces.peek().length;
		}

		@Override
		public synchronized int read(byte[] b) {
			byte[] piece = pieces.poll();
			// The whole piece is copied regardless of the buffer's size, so each call returns
			// exactly one scripted read.
			System.arraycopy(piece, 0, b, 0, piece.length);
			return piece.length;
		}

		@Override
		public int read() {
			// The listener must read in blocks; a single-byte read throws instead.
			throw new UnsupportedOperationException();
		}
	}
}
