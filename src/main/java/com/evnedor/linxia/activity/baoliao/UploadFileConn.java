/*
 * Constructing the object starts the upload at once on a new thread, so a listener set afterwards
 * may miss the first progress calls. Files are sent one after another over a single socket, and
 * each resumes at the offset the server reports. Any exception ends the whole run, including a
 * missing or non-numeric FileSize. Listener callbacks and the final handler message all come from
 * the worker thread, with onUploadFinish before the message.
 */
package com.evnedor.linxia.activity.baoliao;

import android.os.Handler;
import android.util.Log;

import com.evnedor.linxia.base.API;
import com.evnedor.linxia.db.biaoliao.BaoliaoFileModel;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 爆料文件上传：在自己的线程里把所选文件逐个发到上传服务（API.UPLOAD_FILE_IP_ADDRESS:UPLOAD_FILE_PORT），
 * 协议同 activity/wenzheng 的 SendCMD/ThreadListen：每包是 4 字节小端包长、4 字节小端文本长、
 * "[Request]" 加 CRLF 分隔的 key=value 文本、数据。每个文件先发 Upload(DirName, FileName)，服务回
 * Upload(FileSize=已收字节)，从该位置起以 300K 的 Data 包发完，再发 Eof(FileSize=文件长)，服务回
 * Eof(Code=0) 即收妥。进度（已发字节累计）报给 ProgressListener；全部收妥后 handler 收到 what=1000，
 * 出错时收到 what=-1。
 */
public class UploadFileConn {
	public static final int UPLOAD_SUCCESS = 1000;
	/**
	 * The largest chunk per Data packet; the last chunk of a file carries only the remainder.
	 */
	private static final int BUFFER_SIZE = 1024 * 300;

	private final ArrayList<BaoliaoFileModel> fileList;
	private final Handler handler;
	/**
	 * Written by the caller's thread and read by the worker; volatile makes a new listener visible
	 * without locking, and each use reads it into a local first.
	 */
	private volatile ProgressListener listener;

	public interface ProgressListener {
		/** Bytes sent so far over all files. */
		void onProgress(long progress);

		void onUploadFinish(boolean isFinish);
	}

	public UploadFileConn(ArrayList<BaoliaoFileModel> fileList, Handler handler) {
		this.fileList = fileList;
		this.handler = handler;
		new Thread(new Runnable() {
			@Override
			public void run() {
				upload();
			}
		}, "UploadFileConn").start();
	}

	public void setListener(ProgressListener listener) {
		this.listener = listener;
	}

	private void upload() {
		boolean finished = false;
		Socket socket = null;
		try {
			socket = new Socket(API.UPLOAD_FILE_IP_ADDRESS, API.UPLOAD_FILE_PORT);
			DataInputStream in = new DataInputStream(socket.getInputStream());
			OutputStream out = socket.getOutputStream();
			long sent = 0;
			for (BaoliaoFileModel file : fileList) {
				HashMap<String, String> reply = send(out, in, "Upload", new String[] { "DirName", "", "FileName",
						file.getFileName() });
				// The server's byte count is where this file resumes; parseLong throws on a
				// missing value, which fails the upload.
				long position = Long.parseLong(reply.get("FileSize"));
				RandomAccessFile raf = new RandomAccessFile(file.getFileUrl(), "r");
				try {
					raf.seek(position);
					// Bytes already on the server count as sent: for a 1000-byte file with 400
					// bytes held, progress is 400 plus one 600-byte packet, 1000 in all.
					sent += position;
					byte[] buffer = new byte[BUFFER_SIZE];
					int len;
					while ((len = raf.read(buffer)) != -1) {
						// A copy of exactly len bytes, so a short final read does not send
						// leftover buffer bytes.
						byte[] data = new byte[len];
						System.arraycopy(buffer, 0, data, 0, len);
						// Data packets get no reply; only the Eof command after them waits for
						// one.
						out.write(packet(text("Data", null), data));
						sent += len;
						ProgressListener l = listener;
						if (l != null) {
							l.onProgress(sent);
						}
					}
					reply = send(out, in, "Eof", new String[] { "FileSize", String.valueOf(raf.length()) });
				} finally {
					raf.close();
				}
				// Any Code other than "0", or no Code at all, aborts the remaining files.
				if (!"0".equals(reply.get("Code"))) {
					throw new IOException("upload of " + file.getFileName() + " refused: Code=" + reply.get("Code"));
				}
			}
			finished = true;
		} catch (Exception e) {
			Log.w("UploadFileConn", "upload failed: " + e);
		} finally {
			if (socket != null) {
				try {
					socket.close();
				} catch (IOException e) {
					// closing anyway
				}
			}
		}
		// Runs after the socket is closed, whether or not the upload finished.
		ProgressListener l = listener;
		if (l != null) {
			l.onUploadFinish(finished);
		}
		handler.sendEmptyMessage(finished ? UPLOAD_SUCCESS : -1);
	}

	/** Sends one command and reads the server's reply to it. */
	private HashMap<String, String> send(OutputStream out, DataInputStream in, String command, String[] pars)
			throws IOException {
		out.write(packet(text(command, pars), null));
		out.flush();
		// readInt reads big-endian, so reversing the bytes gives the little-endian packet length.
		int packLen = Integer.reverseBytes(in.readInt());
		byte[] pack = new byte[packLen];
		in.readFully(pack);
		// The packet's first four bytes hold the little-endian text length, and the text follows
		// them.
		int textLen = (pack[0] & 0xFF) | (pack[1] & 0xFF) << 8 | (pack[2] & 0xFF) << 16 | (pack[3] & 0xFF) << 24;
		HashMap<String, String> map = new HashMap<String, String>();
		for (String line : new String(pack, 4, textLen, "UTF-8").split("\r\n")) {
			int i = line.indexOf('=');
			// Lines without '=' or starting with it, such as a section header, are skipped; a
			// repeated key keeps its last value.
			if (i > 0) {
				map.put(line.substring(0, i), line.substring(i + 1));
			}
		}
		return map;
	}

	private static byte[] text(String command, String[] pars) throws IOException {
		StringBuilder sb = new StringBuilder("[Request]");
		sb.append("\r\nCommand=").append(command);
		if (pars != null) {
			// pars holds key, value pairs; a trailing unpaired element is ignored.
			for (int i = 0; i + 1 < pars.length; i += 2) {
				sb.append("\r\n").append(pars[i]).append('=').append(pars[i + 1]);
			}
		}
		return sb.toString().getBytes("UTF-8");
	}

	/** Packet length (text-length field, text and data), text length, text, data; both lengths little-endian. */
	private static byte[] packet(byte[] text, byte[] data) {
		int dataLen = data == null ? 0 : data.length;
		// The length prefix does not count itself: 30 bytes of text and no data give packLen 34
		// and a 38-byte array.
		int packLen = 4 + text.length + dataLen;
		byte[] p = new byte[4 + packLen];
		for (int i = 0; i < 4; i++) {
			p[i] = (byte) (packLen >> (8 * i));
			p[4 + i] = (byte) (text.length >> (8 * i));
		}
		System.arraycopy(text, 0, p, 8, text.length);
		if (data != null) {
			System.arraycopy(data, 0, p, 8 + text.length, dataLen);
		}
		return p;
	}
}
