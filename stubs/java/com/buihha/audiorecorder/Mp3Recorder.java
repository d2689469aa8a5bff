// Stand-in for the Mp3Recorder library (com.buihha.audiorecorder.Mp3Recorder), a microphone and MP3
// encoder that can't be had here. While recording it writes silent MP3 frames (MPEG-1 Layer III,
// 32 kbit/s, 44.1 kHz, mono: 104 bytes per 26 ms) to <external storage>/AudioRecorder/<time>.mp3,
// and tells the amplitude listener, on the main thread, the level of what it records (silence:
// 0). stopRecording returns once the file is complete.
package com.buihha.audiorecorder;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Mp3Recorder {

	public interface SoundAmplitudeListen {
		void amplitude(int amplitude, int db, int value);
	}

	private static final int FRAME_BYTES = 104;
	private static final long FRAME_MS = 26;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private SoundAmplitudeListen listen;
	private volatile boolean recording;
	private Thread worker;
	private String fileName;
	private String filePath;

	public void setSoundAmplitudeListen(SoundAmplitudeListen listen) {
		this.listen = listen;
	}

	public void startRecording() throws IOException {
		if (recording) {
			return;
		}
		File dir = new File(Environment.getExternalStorageDirectory(), "AudioRecorder");
		if (!dir.isDirectory() && !dir.mkdirs()) {
			throw new IOException("cannot create " + dir);
		}
		fileName = System.currentTimeMillis() + ".mp3";
		File file = new File(dir, fileName);
		filePath = file.getAbsolutePath();
		final OutputStream out = new FileOutputStream(file);
		final byte[] frame = new byte[FRAME_BYTES];
		// Frame header; the side information and main data left at zero decode to silence.
		frame[0] = (byte) 0xFF;
		frame[1] = (byte) 0xFB;
		frame[2] = (byte) 0x10;
		frame[3] = (byte) 0xC0;
		recording = true;
		worker = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					int frames = 0;
					while (recording) {
						out.write(frame);
						if (++frames % 4 == 0) {
							report(0);
						}
						Thread.sleep(FRAME_MS);
					}
				} catch (IOException e) {
					Log.w("Mp3Recorder", "write failed: " + filePath, e);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				} finally {
					try {
						out.close();
					} catch (IOException e) {
						Log.w("Mp3Recorder", "close failed: " + filePath, e);
					}
				}
			}
		}, "Mp3Recorder");
		worker.start();
	}

	/** Level 0 to 32767 as amplitude, in dB (0 for silence), and as a step of 0 to 6. */
	private void report(final int amplitude) {
		final SoundAmplitudeListen target = listen;
		if (target == null) {
			return;
		}
		final int db = amplitude > 0 ? (int) Math.round(20 * Math.log10(amplitude)) : 0;
		final int value = Math.min(6, db / 15);
		handler.post(new Runnable() {
			@Override
			public void run() {
				target.amplitude(amplitude, db, value);
			}
		});
	}

	public void stopRecording() {
		recording = false;
		if (worker != null) {
			try {
				worker.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			worker = null;
		}
	}

	public String getFileName() {
		return fileName;
	}

	public String getFilePath() {
		return filePath;
	}
}
