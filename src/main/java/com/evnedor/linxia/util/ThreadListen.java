package com.evnedor.linxia.util;

import android.util.Log;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads raw bytes from the stream on its own thread, buffers them in list, and parses
 * length-prefixed frames from the front of that buffer.
 */
public class ThreadListen extends Thread {
	private InputStream is;
	private ArrayList<Byte> list = new ArrayList<Byte>();
	private boolean isOver = false;
	private static final String EOF_MARKER = "[Response]\r\nCommand=Eof\r\nCode=0";
	private String tail = "";

	public ThreadListen() {

	}

	public ThreadListen(InputStream is) {
		this.is = is;
	}

	@Override
	public void run() {

		// Loops until a read or parse throws; the exception is logged and the thread ends.
		while (true) {
			try {

				byte[] cxt = readStream(is);
				list.addAll(addToList(cxt));
				// isOver stays true once the marker is seen; the tail of the previous chunk is
				// kept so a marker split across two reads is still found.
				String text = tail + new String(cxt);
				isOver = isOver || containsAny(text, EOF_MARKER);
				tail = text.substring(Math.max(0, text.length() - (EOF_MARKER.length() - 1)));
				System.out.println("Service:" + new String(cxt));
				Log.e("tag", String.valueOf(isOver));
				parse();
			} catch (Exception e) {
				Log.e("tag", "listen stopped", e);
				return;
			}
		}
	}

	private boolean containsAny(String str, String searchChars) {
		return str.contains(searchChars);
	}

	/**
	 * Frame layout: 4-byte packet length, 4-byte command length, then the command bytes. Returns
	 * without consuming anything until enough bytes are buffered.
	 */
	public void parse() {
		byte[] b = new byte[4];
		// 包长度4个字节
		if (list.size() >= 4) {
			for (int i = 0; i < 4; i++) {
				b[i] = list.get(i);
			}
		} else {
			return;
		}
		Integer a = byteToInt(b);
		int pack_len = a.intValue();
		// A negative length cannot be a real frame, so the whole buffer is dropped.
		if (pack_len < 0) {
			list.clear();
			return;
		}
		if (list.size() < pack_len + 4) {
			return;
		}
		// 指令长度4个字节
		for (int i = 4; i < 8; i++) {
			b[i - 4] = list.get(i);
		}
		a = byteToInt(b);
		int cmd_len = a.intValue();
		// The command must fit in the bytes after the two length fields, or the buffer is dropped.
		if (cmd_len < 0 || cmd_len > list.size() - 8) {
			list.clear();
			return;
		}
		byte[] cmd_buff = new byte[cmd_len];
		for (int i = 8; i < cmd_len + 8; i++) {
			cmd_buff[i - 8] = list.get(i);
		}
		String cmd_context = new String(cmd_buff);
		// subList is a view, so clearing it removes those bytes from list itself; this removes
		// the whole frame, pack_len bytes after the 4-byte length field.
		List<Byte> tmp_list = list.subList(0, pack_len + 4);
		// drop the consumed prefix from the buffer
		tmp_list.clear();
	}

	/**
	 * Little-endian decode, first byte lowest. Each byte is treated as unsigned before shifting,
	 * so {0xFF,0,0,0} gives 255.
	 */
	public static int byteToInt(byte[] b) {
		int n = 0;
		for (int i = 0; i < 4; i++) {
			n += ((b[i] & 0xFF) << (i * 8));
		}
		return n;
	}

	public ArrayList addToList(byte[] cxt) {
		ArrayList<Byte> list = new ArrayList<Byte>();
		for (byte b : cxt) {
			list.add(b);
		}
		return list;
	}

	/**
	 * Busy-waits until available() reports data, then reads only that many bytes, so one call may
	 * return part of a frame or several frames.
	 */
	public byte[] readStream(InputStream inStream) throws Exception {

		int count = 0;
		while (count == 0) {
			count = inStream.available();
		}
		byte[] b = new byte[count];
		inStream.read(b);
		return b;
	}

	public boolean isOver() {
		return isOver;
	}

	public void setOver(boolean isOver) {
		this.isOver = isOver;
	}
}
