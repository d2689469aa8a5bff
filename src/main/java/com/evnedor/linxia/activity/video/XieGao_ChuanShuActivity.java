/*
 * Upload queue. loadList reads the user's drafts of type "2", and startUpload takes the first
 * pending one, marks it uploading (3) and runs UploadTask on a new thread. UploadTask reports
 * progress, completion or failure to handler. On completion, register sends the media details, and
 * insertHandler passes the outcome to finishCurrent, which stores success (1) or failure (2) and
 * starts the next draft. current holds the single draft in progress, so at most one transfer runs
 * per activity. States -1 and 0 show as waiting.
 */
package com.evnedor.linxia.activity.video;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.API;
import com.evnedor.linxia.activity.wenzheng.SendCMD;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.HttpUtils;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 上传队列（我的上传）：列出用户保存的视频稿件，逐个把文件传到上传服务器（API.UPLOAD_FILE_IP_ADDRESS），传完后登记
 * 媒体信息。The transfer uses the upload server's packets as activity/wenzheng/SendCMD frames them. Upload
 * answers with the bytes the server already holds (FileSize), from where the file continues in
 * Data packets of 300 KB; Eof carries the whole size and is answered with Code=0 on success.
 */
public class XieGao_ChuanShuActivity extends BaseActivity {
	/**
	 * Message codes used only between UploadTask and handler.
	 */
	private static final int MSG_PROGRESS = 1;
	private static final int MSG_UPLOADED = 2;
	private static final int MSG_FAILED = 3;

	private ListView listView;
	private TextView tv_empty;
	private List<Tb_GaoJian> list = new ArrayList<Tb_GaoJian>();
	private UploadAdapter adapter;
	private GaoJianDao gaojianDao;
	private UserInfoModel user;
	/** 正在上传的稿件，同一时间只传一个 */
	private Tb_GaoJian current;
	/** 本进程里有稿件在上传；没有时，状态仍是上传中（3）的稿件是进程被杀时留下的，可以重传 */
	private static boolean uploading;
	/** 当前稿件在上传服务器上的文件名 */
	private String currentFileName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xiegao_chuanshu);
		listView = (ListView) findViewById(R.id.xiegao_list);
		tv_empty = (TextView) findViewById(R.id.xiegao_empty);
		gaojianDao = GaoJianDao.getInstance(this);
		adapter = new UploadAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 上传失败的稿件点击后重新排队
				Tb_GaoJian gaojian = list.get(position);
				// Only failed drafts (2) can be requeued; startUpload does nothing while another
				// draft is current.
				if (gaojian.getIsSubmit() == 2) {
					gaojian.setIsSubmit(0);
					gaojianDao.update(gaojian);
					adapter.notifyDataSetChanged();
					startUpload();
				}
			}
		});
		user = Assistant.getUserInfoByOrm(this);
		loadList();
		// UploadVideoFile 保存稿件后置 "start"，进入队列即开始上传
		SharedPreferences sp = getSharedPreferences("uploadfile", Context.MODE_PRIVATE);
		if ("start".equals(sp.getString("start", ""))) {
			// Cleared before starting so the flag triggers a single start.
			sp.edit().putString("start", "").commit();
			startUpload();
		}
	}

	private void loadList() {
		list.clear();
		if (user != null) {
			// Only drafts of type "2" for this user are listed; with no login the list stays empty
			// and startUpload returns at once.
			List<Tb_GaoJian> rows = gaojianDao.queryByType("2", user.getUserGUID());
			if (rows != null) {
				list.addAll(rows);
			}
		}
		tv_empty.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 取下一个未提交的稿件开始上传
	 */
	private void startUpload() {
		if (current != null || user == null) {
			return;
		}
		for (Tb_GaoJian gaojian : list) {
			// Picks the first pending draft in list order; a 3 left with no running upload in this
			// process is picked up again.
			if (gaojian.getIsSubmit() == -1 || gaojian.getIsSubmit() == 0 || (gaojian.getIsSubmit() == 3 && !uploading)) {
				current = gaojian;
				break;
			}
		}
		if (current == null) {
			return;
		}
		if (!Assistant.IsContectInterNet2(this)) {
			Toast.makeText(this, "请先连接网络！", Toast.LENGTH_SHORT).show();
			// Cleared so a later call can try again; the draft keeps its state.
			current = null;
			return;
		}
		uploading = true;
		// The state is stored before the thread starts, so a process killed mid-transfer leaves 3
		// in the table.
		current.setIsSubmit(3);
		current.setStatus("LOADING");
		gaojianDao.update(current);
		adapter.notifyDataSetChanged();
		// The server-side file name comes from DownLoadBean for this path; register sends the same
		// name later.
		currentFileName = new DownLoadBean(this, current.getPath(), getHelper().get_upload_list()).getTitle();
		new Thread(new UploadTask(current.getPath(), currentFileName)).start();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Messages arriving after current was cleared are dropped.
			if (current == null) {
				return;
			}
			switch (msg.what) {
			case MSG_PROGRESS:
				// Progress is kept in memory only; it is written to the table on completion.
				current.setProgress(msg.obj.toString());
				adapter.notifyDataSetChanged();
				break;
			case MSG_UPLOADED:
				current.setProgress(msg.obj.toString());
				gaojianDao.update(current);
				register();
				break;
			case MSG_FAILED:
				finishCurrent(false);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 文件传完后登记媒体信息，结果回到 insertHandler
	 */
	private void register() {
		String path = current.getPath();
		// The extension is the text after the last dot, e.g. "clip.mp4" gives "mp4"; a path
		// without a dot gives an empty string.
		String ext = path.lastIndexOf(".") == -1 ? "" : path.substring(path.lastIndexOf(".") + 1);
		insert_video(this, API.VIDEO_INSERT_URL, current.getGzid(), HttpUtils.Encoded(user.getUserName()),
				HttpUtils.Encoded(current.getTitle()), "", HttpUtils.Encoded(current.getContent()), current.getType(),
				HttpUtils.Encoded(current.getSaveDate()), user.getUserGUID(), API.STID, API.sign, currentFileName, ext,
				new Messenger(insertHandler));
	}

	private Handler insertHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (current != null) {
				// Success needs both the insert reply code and the text "Success".
				finishCurrent(msg.what == API.VIDEO_INSERT_API && "Success".equals(msg.obj));
			}
		}
	};

	private void finishCurrent(boolean success) {
		// Resets the process-wide flag before starting the next draft; a failed draft is now 2, so
		// it is not picked again.
		uploading = false;
		current.setIsSubmit(success ? 1 : 2);
		current.setStatus(success ? "SUCCESS" : "ERROR");
		gaojianDao.update(current);
		Toast.makeText(this, success ? "上传成功" : "上传失败，点击重试", Toast.LENGTH_SHORT).show();
		current = null;
		adapter.notifyDataSetChanged();
		startUpload();
	}

	/**
	 * 把一个文件传到上传服务器，进度以 "总大小|已传大小" 报给 handler
	 */
	private class UploadTask implements Runnable {
		private String path;
		private String fileName;

		UploadTask(String path, String fileName) {
			this.path = path;
			this.fileName = fileName;
		}

		@Override
		public void run() {
			Socket socket = null;
			RandomAccessFile file = null;
			try {
				File f = new File(path);
				long total = f.length();
				socket = new Socket(API.UPLOAD_FILE_IP_ADDRESS, API.UPLOAD_FILE_PORT);
				// A reply missing for 30 s throws and is reported as failure.
				socket.setSoTimeout(30000);
				InputStream is = socket.getInputStream();
				OutputStream os = socket.getOutputStream();
				SendCMD upload = new SendCMD();
				upload.setCommand("Upload");
				upload.setPar("DirName", "");
				upload.setPar("FileName", fileName);
				os.write(upload.getPacketBytes());
				HashMap<String, String> response = readResponse(is);
				if (!"Upload".equals(response.get("Command"))) {
					throw new IOException("upload refused: " + response);
				}
				// The server's FileSize is the resume point, e.g. 614400 after two full chunks; a
				// missing value throws and counts as failure.
				long position = Long.parseLong(response.get("FileSize"));
				file = new RandomAccessFile(f, "r");
				file.seek(position);
				byte[] buffer = new byte[1024 * 300];
				long sent = position;
				int len;
				while ((len = file.read(buffer)) != -1) {
					// Copies only the bytes read, since the last read can be short: a
					// 1,000,000-byte file sent from 0 goes as three 307,200-byte packets and one
					// of 78,400.
					byte[] data = new byte[len];
					System.arraycopy(buffer, 0, data, 0, len);
					SendCMD chunk = new SendCMD();
					chunk.setCommand("Data");
					os.write(chunk.getPacketBytes(data));
					sent += len;
					// The progress text is "total|sent", e.g. "1000000|307200", which
					// UploadAdapter shows as 30%.
					handler.obtainMessage(MSG_PROGRESS, total + "|" + sent).sendToTarget();
				}
				SendCMD eof = new SendCMD();
				eof.setCommand("Eof");
				eof.setPar("FileSize", String.valueOf(total));
				os.write(eof.getPacketBytes());
				response = readResponse(is);
				// Success requires an Eof reply with Code 0; anything else fails the draft.
				if ("Eof".equals(response.get("Command")) && "0".equals(response.get("Code"))) {
					handler.obtainMessage(MSG_UPLOADED, total + "|" + total).sendToTarget();
				} else {
					handler.sendEmptyMessage(MSG_FAILED);
				}
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendEmptyMessage(MSG_FAILED);
			} finally {
				// Closes the file and the socket on every path.
				try {
					if (file != null) {
						file.close();
					}
					if (socket != null) {
						socket.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 读一个应答包，返回其中的 key=value
	 */
	private static HashMap<String, String> readResponse(InputStream is) throws IOException {
		DataInputStream in = new DataInputStream(is);
		byte[] header = new byte[8];
		in.readFully(header);
		// The header is two little-endian 32-bit ints: packLen, then cmdLen.
		int packLen = (header[0] & 0xFF) | (header[1] & 0xFF) << 8 | (header[2] & 0xFF) << 16 | (header[3] & 0xFF) << 24;
		int cmdLen = (header[4] & 0xFF) | (header[5] & 0xFF) << 8 | (header[6] & 0xFF) << 16 | (header[7] & 0xFF) << 24;
		byte[] cmd = new byte[cmdLen];
		in.readFully(cmd);
		// packLen counts everything after its own 4 bytes, so whatever follows the command text is
		// skipped; e.g. packLen 32 and cmdLen 16 leave 32-4-16=12 bytes to skip.
		in.skipBytes(packLen - 4 - cmdLen);
		HashMap<String, String> map = new HashMap<String, String>();
		for (String line : new String(cmd, "UTF-8").split("\r\n")) {
			int index = line.indexOf("=");
			// Lines without "=" or with an empty key are ignored; a repeated key keeps its last
			// value.
			if (index > 0) {
				map.put(line.substring(0, index), line.substring(index + 1));
			}
		}
		return map;
	}

	/**
	 * 稿件列表：标题、状态与进度
	 */
	private class UploadAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		UploadAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_xiegao_upload, parent, false);
			}
			Tb_GaoJian gaojian = list.get(position);
			((TextView) convertView.findViewById(R.id.xiegao_title)).setText(gaojian.getTitle());
			ProgressBar bar = (ProgressBar) convertView.findViewById(R.id.xiegao_progress);
			int percent = 0;
			// Splits on a literal pipe; a missing or malformed value shows 0%.
			String[] progress = gaojian.getProgress() == null ? new String[0] : gaojian.getProgress().split("[|]");
			if (progress.length == 2) {
				try {
					long total = Long.parseLong(progress[0]);
					long done = Long.parseLong(progress[1]);
					// A zero total gives 0 rather than dividing by zero.
					percent = total > 0 ? (int) (done * 100 / total) : 0;
				} catch (NumberFormatException e) {
					percent = 0;
				}
			}
			String state;
			// Success forces 100%, waiting forces 0%, and a failed draft keeps its last percent.
			switch (gaojian.getIsSubmit()) {
			case 1:
				state = "上传成功";
				percent = 100;
				break;
			case 2:
				state = "上传失败，点击重试";
				break;
			case 3:
				state = "上传中 " + percent + "%";
				break;
			default:
				state = "等待上传";
				percent = 0;
				break;
			}
			bar.setProgress(percent);
			((TextView) convertView.findViewById(R.id.xiegao_state)).setText(state);
			return convertView;
		}
	}
}
