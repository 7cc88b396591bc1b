package com.example.vispect_blesdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.Vispect_SDK_AppContext;
import interf.OnWifiOpenListener;
import interf.ProgressCallback;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import utils.Vispect_SDK_MD5Util;

/** Firmware, OTA and OBD uploads over Wi-Fi, and the OBD update's progress. */
public class UpdateTest extends CameraTestBase {

	private File write(String name, byte[] content) throws Exception {
		File file = new File(folder, name);
		Files.write(file.toPath(), content);
		return file;
	}

	/**
	 * Seeds Random with the length, so each size gives the same bytes on every run.
	 */
	private static byte[] random(int length) {
		byte[] bytes = new byte[length];
		new Random(length).nextBytes(bytes);
		return bytes;
	}

	@Test
	public void firmwareAndOtaFilesArriveWithTheirHead() throws Exception {
		login();
		DeviceUpdateHelper helper = new DeviceUpdateHelper(context);
		helper.openDeviceUpdateMode(record(OnWifiOpenListener.class));
		assertEquals("onSuccess 12345678,VSP-CAM1", next());
		File apk = write("system.apk", random(50000));
		helper.startSystemUpdate(apk.getPath(), record(ProgressCallback.class));
		assertEquals("onProgressChange 100 onDone " + apk.getPath() + "," + Vispect_SDK_MD5Util.getFileMD5(apk), end());
		File ota = write("update.zip", random(3000));
		helper.startOTAUpdate(ota.getPath(), record(ProgressCallback.class));
		// The OTA result text is consumed but not compared; its bytes are checked below.
		end();
		// Uploads can finish on the camera side after onDone, so the map size is awaited.
		waitUntil(() -> camera.uploads.size() == 2);
		assertArrayEquals(Files.readAllBytes(apk.toPath()), camera.uploads.get("apk"));
		assertArrayEquals(Files.readAllBytes(ota.toPath()), camera.uploads.get("ota"));
		helper.closeDeviceUpdateMode();
		// Closing update mode must send 41,1 and 32,0.
		waitUntil(() -> camera.heard.containsAll(Arrays.asList("41,1", "32,0")));
	}

	@Test
	public void obdFileNeedsItsHeadAndArrivesWithoutIt() throws Exception {
		login();
		DeviceUpdateHelper helper = new DeviceUpdateHelper(context);
		byte[] content = random(4000);
		// copyOf pads the 20-byte head text with zeros to 30 bytes, and the content is copied in
		// after it.
		byte[] obd = Arrays.copyOf("Vispect OBD software".getBytes(), 30 + content.length);
		System.arraycopy(content, 0, obd, 30, content.length);
		helper.uploadOBDUpdataFile(write("obd.bin", obd).getPath(), record(ProgressCallback.class));
		assertTrue(end().startsWith("onProgressChange 100 onDone"));
		waitUntil(() -> camera.uploads.containsKey("obd"));
		// Only the bytes after the 30-byte head reach the camera.
		assertArrayEquals(content, camera.uploads.get("obd"));
		helper.uploadOBDUpdataFile(write("other.bin", random(100)).getPath(), record(ProgressCallback.class));
		// A file without the head text is refused with 2012.
		assertEquals("onErro 2012", next());
	}

	@Test
	public void missingFilesAreRefused() throws Exception {
		// Runs without login, so each refusal with 1070 comes before any contact with the camera.
		DeviceUpdateHelper helper = new DeviceUpdateHelper(context);
		String missing = new File(folder, "missing.bin").getPath();
		helper.startSystemUpdate(missing, record(ProgressCallback.class));
		helper.startOTAUpdate(missing, record(ProgressCallback.class));
		helper.uploadOBDUpdataFile(missing, record(ProgressCallback.class));
		helper.startUpdateForS(missing, record(ProgressCallback.class));
		assertEquals(Arrays.asList("onErro 1070", "onErro 1070", "onErro 1070", "onErro 1070"), Arrays.asList(next(), next(), next(), next()));
	}

	@Test
	public void obdProgressIsPolledUntilStopped() throws Exception {
		login();
		DeviceUpdateHelper helper = new DeviceUpdateHelper(context);
		// An interval of 500 is refused with 2013, while 1000 below is accepted.
		helper.startGetOBDUpdataProgress(record(ProgressCallback.class), 500);
		assertEquals("onErro 2013", next());
		ProgressCallback progress = record(ProgressCallback.class);
		helper.startGetOBDUpdataProgress(progress, 1000);
		// A second start while polling is running is refused with 2014.
		helper.startGetOBDUpdataProgress(progress, 1000);
		// the second start's refusal and the first poll's reply come in either order
		assertEquals(new java.util.HashSet<Object>(Arrays.asList("onErro 2014", "onProgressChange 50")), new java.util.HashSet<Object>(Arrays.asList(next(), next())));
		// Completion arrives as onDone with both fields empty.
		assertEquals("onDone ,", next());
		helper.stopGetOBDUpdataProgress();
		// Waiting one interval plus a margin lets a poll already under way finish; the count of
		// 41,29 must then stay the same over the next 1.5 s.
		Thread.sleep(1100);
		long polls = camera.heard.stream().filter("41,29"::equals).count();
		Thread.sleep(1500);
		assertEquals(polls, camera.heard.stream().filter("41,29"::equals).count());
		helper.startGetOBDUpdataProgress(record(ProgressCallback.class), 1000);// polls again until the SDK's threads are stopped
		ExecutorService executor = Vispect_SDK_AppContext.getInstance().getExecutor();
		// shutdownNow interrupts the polling, and awaitTermination shows the threads end within
		// three seconds.
		executor.shutdownNow();
		assertTrue(executor.awaitTermination(3, TimeUnit.SECONDS));
	}
}
