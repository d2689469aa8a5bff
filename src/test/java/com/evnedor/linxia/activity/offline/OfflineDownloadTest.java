/*
 * Tests offline download of a programme started from VideoPlay's download button. The file is
 * written under a working-directory "sdcard" folder, and its bytes must equal what the test server
 * serves. The finished download is then played. A partly downloaded file with a saved offset must
 * be completed from that offset, and a finished one must ask before downloading again. setUp and
 * tearDown create the folder and remove it again, so runs do not see each other's files.
 */
package com.evnedor.linxia.activity.offline;

import static com.evnedor.linxia.testing.Taps.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.dianbo.VideoPlay;
import com.evnedor.linxia.activity.dianbo.VideoPlay6;
import com.evnedor.linxia.testing.AppHost;
import com.evnedor.linxia.testing.Taps;
import com.evnedor.linxia.util.Assistant;

/** Offline download from VideoPlay's download button: downloaded from the replacement, finished, played; a resume. */
@RunWith(RobolectricTestRunner.class)
public class OfflineDownloadTest {
	private static final String NAME = "临夏新闻 3月3日";
	/** Where the code keeps downloads: "sdcard/..." (the device's /sdcard, the working directory's sdcard/ here). */
	private static final File FILE = new File("sdcard/dianbochizhou/" + NAME + ".mp4");

	@Rule
	public final AppHost host = new AppHost();

	private final List<MediaPlayer> players = new ArrayList<>();
	/**
	 * True only when setUp created the sdcard directory; tearDown then removes all of it,
	 * otherwise just the download directory, leaving other content of an existing sdcard directory
	 * alone.
	 */
	private boolean madeSdcard;

	@Before
	public void setUp() {
		madeSdcard = new File("sdcard").mkdir();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		// The downloaded file's path gets a 1000 ms duration so the local player can prepare and
		// start.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(FILE.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 10));
	}

	@After
	public void tearDown() throws IOException {
		File dir = madeSdcard ? new File("sdcard") : FILE.getParentFile();
		if (dir.exists()) {
			try (Stream<java.nio.file.Path> files = Files.walk(dir.toPath())) {
				// Reverse order deletes entries deeper in the tree before the directories that
				// hold them.
				files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		}
	}

	@Test
	public void aProgrammeIsDownloadedFinishedAndPlayed() throws IOException {
		wifi();
		Taps.openModule(host, "点播");
		host.click(R.id.tv_allchannel);
		Taps.scrollPager(host, (ViewPager) host.current().findViewById(R.id.viewpager));
		tap(host, "临夏电视台");
		tap(host, "临夏新闻");
		tap(host, NAME);
		assertTrue(host.current() instanceof VideoPlay);
		host.click(R.id.tv_down);
		assertTrue(host.current() instanceof OfflineDownloadActivity);

		waitUntilFinished();
		// The whole downloaded file must equal the bytes the test server serves for that URL.
		assertArrayEquals(served(), Files.readAllBytes(FILE.toPath()));
		host.click(R.id.tv_download_finish);
		Taps.scrollPager(host, (ViewPager) host.current().findViewById(R.id.viewpager));
		assertTrue(host.texts().toString(), host.texts().contains(NAME));
		tap(host, NAME);
		VideoPlay6 play = (VideoPlay6) host.current();
		SurfaceView surface = play.findViewById(R.id.surface);
		// The fake surface holder does not call its callbacks by itself; invoking surfaceCreated
		// lets VideoPlay6 attach its player.
		for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			c.surfaceCreated(surface.getHolder());
		}
		host.advance(100);
		assertTrue(players.get(players.size() - 1).isPlaying());
	}

	@Test
	public void anUnfinishedDownloadResumesWhereItStoppedAndAFinishedOneAsksFirst() throws IOException {
		byte[] all = served();
		FILE.getParentFile().mkdirs();
		// Seeds a half-done download: the first 400 bytes on disk, and a row with the full size
		// and an interrupt offset of "400".
		Files.write(FILE.toPath(), Arrays.copyOf(all, 400));
		DownLoadFileModel row = new DownLoadFileModel();
		row.setName(NAME);
		row.setUrl("http://media.example/vod/xinwen-0303.mp4");
		row.setPath(FILE.getPath());
		row.setSize(String.valueOf(all.length));
		row.setInterrupt("400");
		Assistant.getHelper(RuntimeEnvironment.getApplication()).get_file_list().create(row);

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlay.class)
				.putExtra("video_url", row.getUrl()).putExtra("name", NAME).putExtra("id", "103");
		host.launch(VideoPlay.class, intent);
		host.click(R.id.tv_down);
		waitUntilFinished();
		// Equality with all bytes shows the transfer went on from byte 400; starting over from 0
		// and appending would make the file longer than all.
		assertArrayEquals(all, Files.readAllBytes(FILE.toPath()));

		host.back();
		// The second click finds the finished row and shows the "already downloaded" question
		// instead of downloading.
		host.click(R.id.tv_down);
		assertTrue(host.texts().toString(), host.texts().contains("该视频已下载，是否从新下载?"));
	}

	/**
	 * Settles up to 300 times, each time reading the download row by NAME, until its isFinish is
	 * "true". A final settle lets the screen catch up, and after 300 tries it fails with the
	 * visible texts.
	 */
	private void waitUntilFinished() {
		for (int i = 0; i < 300; i++) {
			host.settle();
			if ("true".equals(Assistant.getHelper(RuntimeEnvironment.getApplication()).get_file_list().queryForId(NAME).getIsFinish())) {
				host.settle();
				return;
			}
		}
		throw new AssertionError("the download does not finish: " + host.texts());
	}

	private byte[] served() throws IOException {
		// The test server serves files from its data directory, with the URL's host and path as
		// the relative file name.
		return Files.readAllBytes(new File(host.dataDir(), "files/media.example/vod/xinwen-0303.mp4").toPath());
	}

	private void wifi() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}
}
