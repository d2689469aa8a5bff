/*
 * Runs the client side of a file upload over a stream pair. Received bytes pile up in a list,
 * parse cuts off one framed reply at a time in SendCMD's layout, and paseResponse turns its lines
 * into a map. An "Upload" reply sends the current file of WenzhengUploadFileConn.fileList from the
 * FileSize offset in Data packets, then an Eof packet. An "Eof" reply with Code "0" moves the
 * shared index i to the next file, or posts UPLOAD_SUCCESS and closes the streams once all files
 * are sent. An exception posts -1 and ends the thread.
 */
package com.evnedor.linxia.activity.wenzheng;

import android.os.Message;
import android.util.Log;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class ThreadListen extends Thread
{
	private ArrayList<Byte> list = new ArrayList<Byte>();
	private HashMap<String, String> map = new HashMap<String, String>();
	private InputStream is;
	private OutputStream os;
	public static final String COMMAND = "Command";
	public static final String UPLOAD = "Upload";
	public static final String FILESIZE = "FileSize";
	public static final String EOF = "Eof";
	public static final String LOGIN = "Login";
	public static final String CODE = "Code";
	public static final int UPLOAD_SUCCESS = 1000;

	public ThreadListen()
	{
	}

	public ThreadListen(InputStream is, OutputStream os)
	{
		this.is = is;
		this.os = os;
	}

	/**
	 * The offset from the last Upload reply; the file is read from here.
	 */
	public static int position = 0;

	@Override
	public void run()
	{
		while (true)
		{
			try
			{
				// One whole reply is taken from the bytes read so far; a part of one waits for the rest.
				String str = parse();
				if (str == null)
				{
					list.addAll(addToList(readStream(is)));
					continue;
				}
				map = paseResponse(str);
				if (map.get(COMMAND).equals(UPLOAD))
				{
					// The server's FileSize is the byte offset where reading starts; for example,
					// 0 sends the whole file.
					position = Integer.parseInt(map.get(FILESIZE));
					int sentBytes = position;
					byte[] buffer = new byte[1024 * 300];// 300k大小
					RandomAccessFile fileOutStream = new RandomAccessFile(WenzhengUploadFileConn.fileList.get(WenzhengUploadFileConn.i).getFileUrl(), "r");
					fileOutStream.seek(Integer.valueOf(position));
					while (true)
					{
						int len;
						if ((len = fileOutStream.read(buffer)) != -1)
						{
							SendCMD dataCmd = new SendCMD();
							dataCmd.setCommand("Data\r\n");
							sentBytes += len;
							// A read shorter than 300 KB is cut to its length, so the packet
							// carries only the bytes read.
							if (len != 1024 * 300)
							{
								buffer = subBytes(buffer, 0, len);
							}
							os.write(dataCmd.getPacketBytes(buffer));
						}
						else
						{
							SendCMD eofCmd = new SendCMD();
							eofCmd.setCommand(EOF);
							// The Eof packet carries the whole file length, not the number of
							// bytes sent in this run.
							eofCmd.setPar(FILESIZE, String.valueOf(fileOutStream.length()));
							os.write(eofCmd.getPacketBytes());
							break;
						}
					}
				}
				else if (map.get(COMMAND).equals(EOF))
				{
					if ("0".equals(map.get(CODE)))
					{
						Log.i("tag", "success!!!!");
						WenzhengUploadFileConn.i++;
						// Once i reaches listSize, every file has been confirmed.
						if(WenzhengUploadFileConn.listSize<=WenzhengUploadFileConn.i){
							Message msg=new Message();
							msg.what=ThreadListen.UPLOAD_SUCCESS;
							WenzhengUploadFileConn.mHandler.sendMessage(msg);
							is.close();
							os.close();
							break;
						}
						// The next file is requested by name with an empty DirName, and the
						// server's Upload reply then drives the sending.
						SendCMD uploadCmd = new SendCMD();
						uploadCmd.setCommand(UPLOAD);
						uploadCmd.setPar("DirName", "");
						uploadCmd.setPar("FileName", WenzhengUploadFileConn.fileList.get(WenzhengUploadFileConn.i).getFileName());
						os.write(uploadCmd.getPacketBytes());
					}
				}
				else if (map.get(COMMAND).equals(LOGIN))
				{

				}
				System.out.println("Service:" + str);
			}
			catch (Exception e)
			{
				// A file that can't be read, a failed write or a reply that can't be read ends the upload.
				WenzhengUploadFileConn.mHandler.sendEmptyMessage(-1);
				break;
			}
		}
	}

	public static byte[] subBytes(byte[] src, int begin, int count)
	{
		byte[] bs = new byte[count];
		for (int i = begin; i < begin + count; i++)
			bs[i - begin] = src[i];
		return bs;
	}

	/**
	 * Reads the same two little-endian length fields as SendCMD and takes one whole packet from the
	 * buffer, giving its text; null while the buffer holds no whole packet.
	 */
	public String parse()
	{
		byte[] b = new byte[4];
		if (list.size() >= 4)
		{
			for (int i = 0; i < 4; i++)
			{
				b[i] = (byte) list.get(i).byteValue();
			}
			int pack_len = byteToInt(b);

			// pack_len counts the bytes after the first field, so a whole packet needs pack_len+4
			// bytes in the list; for example, 134 needs 138.
			if (pack_len >= 0 && list.size() >= pack_len && list.size() >= 8)
			{
				for (int i = 4; i < 8; i++)
				{
					b[i - 4] = (byte) list.get(i).byteValue();
				}
				int cmd_len = byteToInt(b);
				if (cmd_len < 0 || cmd_len > list.size() - 8 || pack_len + 4 > list.size())
				{
					return null;
				}
				byte[] cmd_buff = new byte[cmd_len];
				for (int i = 8; i < cmd_len + 8; i++)
				{
					cmd_buff[i - 8] = (byte) list.get(i).byteValue();
				}
				String str = new String(cmd_buff);
				// Clearing this subList view removes just that packet from the front, leaving any
				// later bytes for the next call.
				List<Byte> tmp_list = list.subList(0, pack_len + 4);
				tmp_list.clear();
				return str;
			}
		}
		return null;
	}

	public static HashMap<String, String> paseResponse(String str)
	{
		HashMap<String, String> map = new HashMap<String, String>();
		// The "[Response]" header line is skipped, and every other line is split at "=". For
		// "a=b=c", the key is "a" and the value is "b".
		String[] strs = str.split("\r\n");
		for (int i = 0; i < strs.length; i++)
		{
			if (strs[i].indexOf("[Response]") == -1)
			{
				String[] ss = strs[i].split("=");
				map.put(ss[0], ss[1]);
			}
		}
		return map;
	}

	public static int byteToInt(byte[] b)
	{
		int n = 0;
		for (int i = 0; i < 4; i++)
		{
			// Little-endian: byte 0 is the lowest. For example, {0x86,0,0,0} gives 134, and the
			// mask keeps bytes above 0x7F positive.
			n += (b[i] & 0xFF) << (i * 8);
		}
		return n;
	}

	public ArrayList addToList(byte[] bytes)
	{
		ArrayList arrayList = new ArrayList();
		for (byte b : bytes)
		{
			arrayList.add(b);
		}
		return arrayList;
	}

	public byte[] readStream(InputStream inStream) throws Exception
	{
		int count = 0;
		// Polls available() until it is nonzero, then reads up to that many bytes in one call.
		while (count == 0)
		{
			count = inStream.available();
		}
		byte[] b = new byte[count];
		inStream.read(b);
		return b;
	}
}
