package com.evnedor.linxia.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.IntentService;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSensor;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import stubserver.StubServer;

/**
 * Plays Android's part for the tests and the start under Robolectric (which records startActivity and
 * startService but runs neither): it starts the backend replacement in-process (once, on free ports; each
 * test gets a fresh copy of the data folder) with the HTTP proxy and upload settings pointing at it,
 * sets up each started activity, runs each started service (an IntentService's onHandleIntent on a worker
 * thread), idles the main looper so Messenger replies arrive, and draws or reads the current screen.
 * As a rule it also drops ORMLite's helper after each test, which would otherwise carry one test's database
 * into the next (a new app process starts without it).
 *
 * <pre>
 * &#64;Rule public final AppHost host = new AppHost();   // or: AppHost host = AppHost.start();
 * host.launch(MyHomeActivity.class);         // set up, then settle()
 * host.click(R.id.tv_mokuai);                // performClick, then settle()
 * assertTrue(host.texts().contains("公交"));
 * host.snapshot("home");                     // target/home.png; the test class needs @GraphicsMode(NATIVE)
 * </pre>
 */
public final class AppHost implements TestRule {
	private static StubServer server;
	private static final ThreadPoolExecutor TASKS = new ThreadPoolExecutor(2, 2, 1, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>());

	private final Deque<Screen> screens = new ArrayDeque<>();
	private Application app;

	private static final class Screen {
		final ActivityController<? extends Activity> controller;
		final Intent intent;
		final int requestCode;
		final Activity caller;
		boolean stopped;

		Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode, Activity caller) {
			this.controller = controller;
			this.intent = intent;
			this.requestCode = requestCode;
			this.caller = caller;
		}
	}

	@Override
	public Statement apply(Statement base, Description description) {
		return new Statement() {
			@Override
			public void evaluate() throws Throwable {
				begin();
				try {
					base.evaluate();
				} finally {
					OpenHelperManager.setHelper(null);
				}
			}
		};
	}

	/** Starts (or resets) the backend replacement over a fresh copy of its data folder and sets the app's settings. */
	public static AppHost start() throws IOException {
		AppHost host = new AppHost();
		host.begin();
		return host;
	}

	private void begin() throws IOException {
		app = RuntimeEnvironment.getApplication();
		OpenHelperManager.setHelper(null);
		Path data = Files.createTempDirectory("linxia-data");
		Path from = new File(System.getProperty(StubServer.DATA, "stubs/server/data")).toPath();
		try (Stream<Path> files = Files.walk(from)) {
			for (Path p : (Iterable<Path>) files::iterator) {
				Path to = data.resolve(from.relativize(p).toString());
				if (Files.isDirectory(p)) Files.createDirectories(to);
				else Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
			}
		}
		if (server == null) server = StubServer.start(data.toFile(), 0, 0);
		else server.reset(data.toFile());
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		System.setProperty("linxia.upload.host", "127.0.0.1");
		System.setProperty("linxia.upload.port", String.valueOf(server.uploadPort()));
		androidUrls();
		ShadowPausedAsyncTask.overrideExecutor(TASKS);
		// A phone's networks: mobile data up (Robolectric's default), Wi-Fi known but down; Android keeps the
		// last connectivity broadcast sticky, so a receiver registered for it hears the state at once.
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// and its accelerometer (the shake screen's ShakeEventManager needs one)
		shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
	}

	public StubServer server() {
		return server;
	}

	/** This run's copy of the data folder (change its files before the app first asks for them). */
	public File dataDir() {
		return server.dataDir();
	}

	public <T extends Activity> T launch(Class<T> cls) {
		return launch(cls, new Intent(app, cls));
	}

	/** Sets the activity up as the first screen and settles; returns it (it may have moved on already). */
	public <T extends Activity> T launch(Class<T> cls, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		screens.push(new Screen(c, intent, -1, null));
		settle();
		return c.get();
	}

	/** The screen on top, or null when every activity has finished. */
	public Activity current() {
		return screens.isEmpty() ? null : screens.peek().controller.get();
	}

	/** Until nothing is left to do: idle the main looper, run started services, follow started and finished activities. */
	public void settle() {
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		for (int quiet = 0, rounds = 0; quiet < 10; rounds++) {
			if (rounds > 5000) throw new AssertionError("the app keeps working; it does not settle");
			boolean work = !main.isIdle();
			main.idle();
			work |= runNextService();
			work |= followActivities();
			boolean tasks = TASKS.getActiveCount() > 0 || !TASKS.getQueue().isEmpty();
			if (work || tasks) quiet = 0;
			else quiet++;
			if (!work) sleep(10);
		}
	}

	/** Lets the clock run (delayed messages: a start screen's wait, a banner's turn), then settles. */
	public void advance(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		settle();
	}

	public void click(int id) {
		View v = current().findViewById(id);
		if (v == null) throw new AssertionError("no view " + id + " on " + current());
		click(v);
	}

	public void click(View v) {
		v.performClick();
		settle();
	}

	/** The back key, as Android delivers it: down then up (onKeyDown overrides see it; by default it ends in onBackPressed). */
	public void back() {
		current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		settle();
	}

	/** Turns the device to Configuration.ORIENTATION_LANDSCAPE or _PORTRAIT, as Android tells the screen on top; then settles. */
	public void rotate(int orientation) {
		android.content.res.Configuration c = new android.content.res.Configuration(app.getResources().getConfiguration());
		if (c.orientation != orientation) {
			c.orientation = orientation;
			int w = c.screenWidthDp;
			c.screenWidthDp = c.screenHeightDp;
			c.screenHeightDp = w;
		}
		RuntimeEnvironment.setQualifiers(orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE ? "+land" : "+port");
		screens.peek().controller.configurationChange(c);
		// a screen made anew for the turn is shown, as Android shows it
		if (!current().getWindow().getDecorView().isAttachedToWindow()) screens.peek().controller.visible();
		settle();
	}

	/** The texts of the shown TextViews on the current screen and of a dialog over it. */
	public List<String> texts() {
		List<String> out = new ArrayList<>();
		if (current() != null) collect(current().getWindow().getDecorView(), out);
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) collect(d.getWindow().getDecorView(), out);
		return out;
	}

	/** Draws the current screen into target/NAME.png. */
	public File snapshot(String name) throws IOException {
		View decor = current().getWindow().getDecorView();
		if (decor.getWidth() == 0 || decor.getHeight() == 0) {
			DisplayMetrics m = app.getResources().getDisplayMetrics();
			decor.measure(View.MeasureSpec.makeMeasureSpec(m.widthPixels, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(m.heightPixels, View.MeasureSpec.EXACTLY));
			decor.layout(0, 0, m.widthPixels, m.heightPixels);
		}
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File f = new File("target", name + ".png");
		f.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(f)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return f;
	}

	/** Runs one started service as Android would: create, its work (an IntentService's on a worker thread), destroy. */
	public void runService(Intent intent) {
		Class<? extends Service> cls = classOf(intent, Service.class);
		if (cls == null) return;
		ServiceController<? extends Service> c = Robolectric.buildService(cls, intent).create();
		Service service = c.get();
		if (service instanceof IntentService) {
			Throwable[] failure = new Throwable[1];
			Thread worker = new Thread(() -> {
				Looper.prepare();
				try {
					Method m = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
					m.setAccessible(true);
					m.invoke(service, intent);
				} catch (InvocationTargetException e) {
					failure[0] = e.getCause();
				} catch (ReflectiveOperationException e) {
					failure[0] = e;
				}
			}, "IntentService[" + cls.getSimpleName() + "]");
			worker.start();
			ShadowLooper main = shadowOf(Looper.getMainLooper());
			while (worker.isAlive()) {
				main.idle();
				join(worker);
			}
			if (failure[0] != null) throw new AssertionError(cls.getSimpleName() + " failed on " + intent, failure[0]);
		} else {
			c.startCommand(0, 1);
		}
		c.destroy();
	}

	private boolean runNextService() {
		Intent intent = shadowOf(app).getNextStartedService();
		if (intent == null) return false;
		runService(intent);
		return true;
	}

	private boolean followActivities() {
		boolean work = false;
		ShadowApplication sa = shadowOf(app);
		ShadowActivity.IntentForResult next;
		while ((next = sa.getNextStartedActivityForResult()) != null) {
			sa.getNextStartedActivity();
			work = true;
			Class<? extends Activity> cls = classOf(next.intent, Activity.class);
			if (cls == null) continue;
			Screen top = screens.peek();
			if (top != null && !top.stopped) top.controller.pause();
			// the screen gets its own copy, as from the system: it may change it (and hand it back as its result)
			ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, new Intent(next.intent)).setup();
			if (top != null && !top.stopped) {
				top.controller.stop();
				top.stopped = true;
			}
			screens.push(new Screen(c, next.intent, next.requestCode, top == null ? null : top.controller.get()));
		}
		for (Screen s : new ArrayList<>(screens)) {
			if (!s.controller.get().isFinishing()) continue;
			work = true;
			boolean wasTop = s == screens.peek();
			screens.remove(s);
			if (!s.stopped) s.controller.pause().stop();
			s.controller.destroy();
			Screen under = screens.peek();
			if (wasTop && under != null && under.stopped) {
				under.controller.restart();
				if (s.requestCode >= 0 && s.caller == under.controller.get()) {
					ShadowActivity finished = shadowOf(s.controller.get());
					shadowOf(s.caller).receiveResult(s.intent, finished.getResultCode(), finished.getResultIntent());
				}
				under.controller.resume();
				under.stopped = false;
			}
		}
		return work;
	}

	/** The app's own class an intent names (explicitly or by its filters), or null for another app's. */
	private <T> Class<? extends T> classOf(Intent intent, Class<T> kind) {
		String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
		if (name == null) {
			ResolveInfo r = kind == Service.class ? app.getPackageManager().resolveService(intent, 0)
					: app.getPackageManager().resolveActivity(intent, 0);
			if (r == null || !app.getPackageName().equals((r.activityInfo != null ? r.activityInfo : r.serviceInfo).packageName)) {
				return null;
			}
			name = (r.activityInfo != null ? r.activityInfo : r.serviceInfo).name;
		}
		try {
			return Class.forName(name, true, AppHost.class.getClassLoader()).asSubclass(kind);
		} catch (ClassNotFoundException e) {
			throw new AssertionError("started but missing: " + name, e);
		}
	}

	private static void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0
				&& (v.getRootView().getWidth() == 0 || v.getGlobalVisibleRect(new Rect()))) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
		}
	}

	/**
	 * Android's HttpURLConnection sends the spaces and non-ASCII text of a URL percent-encoded (the app joins
	 * user text into URLs as it is); the JVM's sends them raw, which no HTTP server takes. Set once per JVM.
	 */
	private static void androidUrls() throws IOException {
		if (System.getProperty("linxia.testing.urls") != null) return;
		System.setProperty("linxia.testing.urls", "set");
		URL jdk = new URL("http://localhost/"); // made before the factory: it holds the JDK's own handler
		URL.setURLStreamHandlerFactory(protocol -> !"http".equals(protocol) ? null : new URLStreamHandler() {
			@Override
			protected URLConnection openConnection(URL u) throws IOException {
				return new URL(jdk, encode(u.toString())).openConnection();
			}

			@Override
			protected URLConnection openConnection(URL u, Proxy p) throws IOException {
				return new URL(jdk, encode(u.toString())).openConnection(p);
			}
		});
	}

	static String encode(String url) {
		StringBuilder sb = new StringBuilder();
		for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
			int c = b & 0xFF;
			if (c <= 0x20 || c >= 0x7F || "\"<>\\^`{|}".indexOf(c) >= 0) sb.append(String.format("%%%02X", c));
			else sb.append((char) c);
		}
		return sb.toString();
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private static void join(Thread t) {
		try {
			t.join(20);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
