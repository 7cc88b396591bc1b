package com.example.vispect_blesdk;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.Vispect_SDK_AppContext;
import camera.CameraStandIn;
import controller.CommandCenter;
import interf.BleLoginListener;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the SDK and the camera stand-in; results of callbacks arrive in a queue. */
@RunWith(RobolectricTestRunner.class)
public abstract class CameraTestBase {

	static final String ADDRESS = "00:11:22:33:44:55";
	static final String PASSWORD = "123456";

	Context context;
	CameraStandIn camera;
	File folder;
	/**
	 * Capacity 1000; add throws if that many callbacks pile up unread.
	 */
	final BlockingQueue<Object> results = new ArrayBlockingQueue<Object>(1000);

	/** the app-software version the stand-in reports: a normal camera unless a test says _G2_ */
	String appVersion() {
		return "1.3.0.0_N_2612";
	}

	@Before
	public void startSdk() throws Exception {
		context = RuntimeEnvironment.getApplication();
		// Written before init so the SDK reads the local address and the 20 poll interval.
		context.getSharedPreferences("vispect_sdk", 0).edit().putString("deviceIp", "127.0.0.1").putLong("pollInterval", 20).commit();
		Vispect_SDK_AppContext.init(context);
		folder = Files.createTempDirectory("camera").toFile();
		// Each test gets a new test camera with its own temporary folder.
		camera = new CameraStandIn(ADDRESS, PASSWORD, appVersion(), folder);
		camera.start();
	}

	@After
	public void stopCamera() throws Exception {
		camera.close();
	}

	/** Connects and logs in; waits for the versions the login asks for. */
	void login() throws Exception {
		login(PASSWORD);
		assertTrue(next().equals("login"));
		// Waits for the version replies that follow login, so they do not mix with a test's own
		// callbacks.
		waitUntil(() -> Vispect_SDK_AppContext.getInstance().getPlatformVersion() != 0);
		Thread.sleep(100);
	}

	void login(String password) {
		CommandCenter.setLoginListener(new BleLoginListener() {
			public void onSuccess() {
				results.add("login");
			}

			public void onPassworderro() {
				results.add("password");
			}

			public void onFail(int erro_code) {
				results.add(erro_code);
			}
		});
		Vispect_SDK_AppContext.getInstance().getBleService().connect(ADDRESS, password);
	}

	/** A callback of the given type that queues each call as "method arg,arg,..." */
	@SuppressWarnings("unchecked")
	<T> T record(Class<T> type) {
		// Every interface method records its call, so one helper covers all callbacks.
		// onSuccess(27, 30, 28) queues "onSuccess 27,30,28".
		return (T) java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			StringBuilder call = new StringBuilder(method.getName());
			for (int i = 0; args != null && i < args.length; i++) {
				call.append(i == 0 ? " " : ",").append(args[i]);
			}
			results.add(call.toString());
			return null;
		});
	}

	Object next() throws InterruptedException {
		// Waits five seconds per callback, so a missing one fails the test instead of hanging.
		Object result = results.poll(5, TimeUnit.SECONDS);
		if (result == null) {
			throw new AssertionError("no callback");
		}
		return result;
	}

	/** Waits for a progress callback's end: the last progress reported, a space, then onDone or onErro. */
	String end() throws InterruptedException {
		String last = "";
		// next never returns null, so the loop ends only by returning or by its AssertionError.
		for (Object r; (r = next()) != null;) {
			if (!r.toString().startsWith("onProgressChange")) {
				return last + " " + r;
			}
			last = r.toString();
		}
		return null;
	}

	static void waitUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
		// Up to 250 polls of 20 ms, about five seconds, then one final assert.
		for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
		}
		assertTrue(condition.getAsBoolean());
	}
}
