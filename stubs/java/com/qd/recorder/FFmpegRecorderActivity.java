// Stand-in for the qd video recorder screen (com.qd.recorder.FFmpegRecorderActivity), a camera and
// FFmpeg encoder that can't be had here. Started for a result, it "records" at once: it writes a
// small MP4 file holding only the container's file-type box and an empty media box (no camera, so
// no frames) to <external storage>/FFmpegRecorder/<time>.mp4, and finishes with RESULT_OK and the
// file's path in the extra "path". If the file cannot be written it finishes with RESULT_CANCELED.
package com.qd.recorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FFmpegRecorderActivity extends Activity {

	private static final String EXTRA_PATH = "path";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			File file = record();
			setResult(RESULT_OK, new Intent().putExtra(EXTRA_PATH, file.getAbsolutePath()));
		} catch (IOException e) {
			Log.w("FFmpegRecorderActivity", "cannot write the video file", e);
			setResult(RESULT_CANCELED);
		}
		finish();
	}

	private File record() throws IOException {
		File dir = new File(Environment.getExternalStorageDirectory(), "FFmpegRecorder");
		if (!dir.isDirectory() && !dir.mkdirs()) {
			throw new IOException("cannot create " + dir);
		}
		File file = new File(dir, System.currentTimeMillis() + ".mp4");
		OutputStream out = new FileOutputStream(file);
		try {
			// ftyp box: size 24, brand "isom", version 0x200, compatible "isom" and "mp41".
			out.write(new byte[] { 0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
					'i', 's', 'o', 'm', 'm', 'p', '4', '1' });
			// mdat box of size 8: no media data.
			out.write(new byte[] { 0, 0, 0, 8, 'm', 'd', 'a', 't' });
		} finally {
			out.close();
		}
		return file;
	}
}
