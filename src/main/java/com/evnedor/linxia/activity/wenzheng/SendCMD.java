/*
 * Builds a text request that starts with "[Request]", followed by CRLF-separated key=value lines,
 * and frames it for sending. The frame is a 4-byte little-endian total length, a 4-byte
 * little-endian text length, the text bytes in the platform charset, and then an optional binary
 * payload.
 */
package com.evnedor.linxia.activity.wenzheng;

public class SendCMD
{
	StringBuffer strBuffer = new StringBuffer("[Request]");

	public void setCommand(String command)
	{
		strBuffer.append(String.format("\r\nCommand=%s", command));
	}

	public void setPar(String key, String value)
	{
		strBuffer.append(String.format("\r\n%s=%s", key, value));
	}

	public byte[] getPacketBytes(byte[] datas)
	{
		// packLen counts the text, the 4-byte text-length field and the payload, but not its own
		// field, so the array is packLen+4. For example, 30 text bytes and 100 payload bytes give
		// packLen 134, an array of 138 bytes, and a payload starting at offset 38.
		int packLen = strBuffer.toString().getBytes().length + 4 + (datas == null ? 0 : datas.length);
		byte[] packLenArr = { (byte) packLen, (byte) (packLen >> 8), (byte) (packLen >> 16), (byte) (packLen >> 24) };
		int cmdLen = strBuffer.toString().getBytes().length;
		byte[] cmdLenArr = { (byte) cmdLen, (byte) (cmdLen >> 8), (byte) (cmdLen >> 16), (byte) (cmdLen >> 24) };
		byte[] lastArr = new byte[packLen + 4];
		System.arraycopy(packLenArr, 0, lastArr, 0, 4);
		System.arraycopy(cmdLenArr, 0, lastArr, 4, 4);
		System.arraycopy(strBuffer.toString().getBytes(), 0, lastArr, 8, strBuffer.toString().getBytes().length);
		if (datas != null)
			System.arraycopy(datas, 0, lastArr, cmdLen + 8, datas.length);
		return lastArr;
	}

	public byte[] getPacketBytes()
	{
		System.out.println("--------->" + strBuffer);
		// Same framing with no payload: 30 text bytes give packLen 34 and a 38-byte array.
		int packLen = strBuffer.toString().getBytes().length + 4;
		byte[] packLenArr = { (byte) packLen, (byte) (packLen >> 8), (byte) (packLen >> 16), (byte) (packLen >> 24) };
		int cmdLen = strBuffer.toString().getBytes().length;
		byte[] cmdLenArr = { (byte) cmdLen, (byte) (cmdLen >> 8), (byte) (cmdLen >> 16), (byte) (cmdLen >> 24) };
		byte[] lastArr = new byte[packLen + 4];
		System.arraycopy(packLenArr, 0, lastArr, 0, 4);
		System.arraycopy(cmdLenArr, 0, lastArr, 4, 4);
		System.arraycopy(strBuffer.toString().getBytes(), 0, lastArr, 8, strBuffer.toString().getBytes().length);
		return lastArr;
	}
}
