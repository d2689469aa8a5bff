/*
 * Keeps upload progress in static fields, because ThreadListen receives only the socket streams
 * and so reads and advances them through the class. Each new instance resets the fields to the new
 * list.
 */
package com.evnedor.linxia.activity.wenzheng;

import android.os.Handler;

import com.evnedor.linxia.base.API;
import com.evnedor.linxia.db.biaoliao.BaoliaoFileModel;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.List;

/**
 * 问政附件上传的状态：要传的文件（fileList）、正在传的序号（i）、文件数（listSize）和传完后收
 * what=1000 的 mHandler。构造时连上上传服务（API.UPLOAD_FILE_IP_ADDRESS:UPLOAD_FILE_PORT），启动
 * ThreadListen 应答服务端，再为第一个文件发 Upload 命令；之后由 ThreadListen 按服务端的回复发数据、
 * 换下一个文件，直到全部收妥。连接要在主线程以外建立。
 */
public class WenzhengUploadFileConn {
	public static List<BaoliaoFileModel> fileList;
	public static int i;
	public static int listSize;
	public static Handler mHandler;

	/**
	 * The constructor blocks on the socket connect and the first write, and throws IOException if
	 * either fails. By then the static fields have already been set.
	 */
	public WenzhengUploadFileConn(List<BaoliaoFileModel> list, Handler handler) throws IOException {
		fileList = list;
		i = 0;
		listSize = list.size();
		mHandler = handler;
		Socket socket = new Socket(API.UPLOAD_FILE_IP_ADDRESS, API.UPLOAD_FILE_PORT);
		OutputStream os = socket.getOutputStream();
		ThreadListen listen = new ThreadListen(socket.getInputStream(), os);
		// As a daemon, the listener thread does not keep the process alive on its own.
		listen.setDaemon(true);
		listen.start();
		SendCMD uploadCmd = new SendCMD();
		uploadCmd.setCommand(ThreadListen.UPLOAD);
		uploadCmd.setPar("DirName", "");
		// Only the first file is named here, so the list must hold at least one file, otherwise
		// get(0) throws.
		uploadCmd.setPar("FileName", fileList.get(0).getFileName());
		os.write(uploadCmd.getPacketBytes());
	}
}
