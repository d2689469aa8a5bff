// Stand-in for the outside video transcoder's entry (com.evnedor.linxia.androidtranscoder.compat.
// MediaTranscoder, a copy of an outside library), whose device codecs can't be had here. It copies
// the input to the output file unchanged, on a worker thread, and reports progress (0 to 1),
// completion or failure to the Listener on the main thread. The format strategy is not applied: no
// codec can re-encode. The input descriptor is left open for the caller to close.
package com.evnedor.linxia.androidtranscoder.compat;

import android.os.Handler;
import android.os.Looper;

import com.evnedor.linxia.androidtranscoder.format.MediaFormatStrategy;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class MediaTranscoder {

	public interface Listener {
		void onTranscodeProgress(double progress);

		void onTranscodeCompleted();

		void onTranscodeFailed(Exception exception);
	}

	private static MediaTranscoder instance;

	private final Handler handler = new Handler(Looper.getMainLooper());

	private MediaTranscoder() {
	}

	public static synchronized MediaTranscoder getInstance() {
		if (instance == null) {
			instance = new MediaTranscoder();
		}
		return instance;
	}

	public void transcodeVideo(final FileDescriptor in, final String outPath, MediaFormatStrategy strategy,
			final Listener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					copy(in, outPath, listener);
					handler.post(new Runnable() {
						@Override
						public void run() {
							listener.onTranscodeCompleted();
						}
					});
				} catch (final IOException e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							listener.onTranscodeFailed(e);
						}
					});
				}
			}
		}, "MediaTranscoder").start();
	}

	private void copy(FileDescriptor in, String outPath, final Listener listener) throws IOException {
		// Not closed: closing the stream would close the caller's descriptor.
		FileChannel source = new FileInputStream(in).getChannel();
		FileOutputStream out = new FileOutputStream(outPath);
		try {
			FileChannel target = out.getChannel();
			final long size = source.size();
			ByteBuffer buffer = ByteBuffer.allocate(64 * 1024);
			long position = 0;
			int read;
			while ((read = source.read(buffer, position)) > 0) {
				buffer.flip();
				while (buffer.hasRemaining()) {
					target.write(buffer);
				}
				buffer.clear();
				position += read;
				final double progress = size > 0 ? (double) position / size : -1;
				handler.post(new Runnable() {
					@Override
					public void run() {
						listener.onTranscodeProgress(progress);
					}
				});
			}
		} finally {
			out.close();
		}
	}
}
