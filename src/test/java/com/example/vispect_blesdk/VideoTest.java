package com.example.vispect_blesdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.AppConfig;
import bean.DVRInfo;
import bean.DvrItem;
import interf.DrivingVideoOperationListener;
import interf.G2DrivingVideoOperationListener;
import interf.GetVideosTypeListener;
import interf.OnWifiOpenListener;
import interf.ProgressCallback;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import utils.Vispect_SDK_MD5Util;

/** Video lists, lock, types and downloads. */
public class VideoTest extends CameraTestBase {

	/**
	 * Creates folder/kind if needed, then writes the text's bytes to the named file there.
	 */
	private void file(String kind, String name, String content) throws Exception {
		new File(folder, kind).mkdirs();
		Files.write(new File(new File(folder, kind), name).toPath(), content.getBytes());
	}

	private final List<String> names = new ArrayList<String>();

	private DrivingVideoOperationListener listener() {
		return new DrivingVideoOperationListener() {
			public void onLast() {
				results.add("onLast");
			}

			public void onGetVideoList(ArrayList videos) {
				List<String> list = new ArrayList<String>();
				for (Object video : videos) {
					// DVRInfo entries report their lock state; DvrItem entries, from the G2 lists,
					// report their cmd, which the G2 test expects as r or a.
					list.add(video instanceof DVRInfo ? ((DVRInfo) video).getName() + ":" + ((DVRInfo) video).getState()
							: ((DvrItem) video).getName() + ":" + ((DvrItem) video).getCmd());
				}
				results.add(list.toString());
			}

			public void onLockOrUnlockResult(boolean result) {
				results.add("lock " + result);
			}
		};
	}

	@Test
	public void listsPagesLockAndTypes() throws Exception {
		file("video", "V2612100800.ts", "a");
		file("video", "V2612100900.ts", "b");
		file("video", "V2612101000.ts", "c");
		file("adas", "A2612100800.ts", "d");
		file("adas", "A2612100805.ts", "e");
		file("collision", "C20261210080000_collision.ts", "f");
		file("collision", "C20261210090000_collision.ts", "g");
		login();
		DrivingVideoHelper helper = new DrivingVideoHelper(context);
		// getVideos takes a start index and a count, so (1, 2) yields the second and third of the
		// three files.
		helper.getVideos(1, 2, listener());
		assertEquals("[V2612100900.ts:0, V2612101000.ts:0]", next());
		helper.getADASWarringVideos(0, 5, listener());
		assertEquals("[A2612100800.ts:0, A2612100805.ts:0]", next());
		helper.getCollisionVideos(0, 5, listener());
		assertEquals("[C20261210080000_collision.ts:0, C20261210090000_collision.ts:0]", next());
		helper.getVideos(3, 2, listener());// past the end: the camera refuses
		assertEquals("onLast", next());

		DVRInfo info = new DVRInfo();
		info.setName("V2612100800.ts");
		// A successful lock reports true and the next list shows state 1; unlocking also reports
		// true and brings the state back to 0.
		helper.lockeorunlock(info, true, listener());
		assertEquals("lock true", next());
		helper.getVideos(0, 1, listener());
		assertEquals("[V2612100800.ts:1]", next());
		helper.lockeorunlock(info, false, listener());
		assertEquals("lock true", next());
		helper.getVideos(0, 1, listener());
		assertEquals("[V2612100800.ts:0]", next());
		info.setName("missing.ts");
		helper.lockeorunlock(info, true, listener());
		// A name the camera does not have reports false.
		assertEquals("lock false", next());

		helper.getVideosType(record(GetVideosTypeListener.class));
		assertEquals("onSuccess 3", next());
	}

	@Test
	public void g2RecordAndAlarmListsByDate() throws Exception {
		file("record", "20261210083000", "r1");
		file("record", "20261210093000", "r2");
		file("record", "20261211083000", "r3");
		file("alarm", "20261210084500", "a1");
		file("alarm", "20261210101500", "a2");
		login();
		DrivingVideoHelper helper = new DrivingVideoHelper(context);
		// Year, month and day pick files by the date at the start of their names: the two from the
		// 10th, not the one from the 11th.
		helper.getG2RecordVideo(2026, 12, 10, g2Listener());
		assertEquals("[20261210083000:r, 20261210093000:r]", next());
		// a second helper that asks with no listener: both hear the list, and the first still gets it
		new DrivingVideoHelper(context).getG2RecordVideo(2026, 12, 10, null);
		assertEquals("[20261210083000:r, 20261210093000:r]", next());
		helper.getG2AlarmVideo(2026, 12, 10, g2Listener());
		assertEquals("[20261210084500:a, 20261210101500:a]", next());
	}

	/**
	 * Adapts the plain listener so G2 lists are recorded in the same string form.
	 */
	private G2DrivingVideoOperationListener g2Listener() {
		DrivingVideoOperationListener list = listener();
		return new G2DrivingVideoOperationListener() {
			public void onGetVideoList(ArrayList g2Videos) {
				list.onGetVideoList(g2Videos);
			}

			public void onLast() {
				list.onLast();
			}
		};
	}

	@Test
	public void downloadsArriveWholeOverWifi() throws Exception {
		byte[] video = new byte[100000];
		new java.util.Random(1).nextBytes(video);
		new File(folder, "video").mkdirs();
		// Seeded random content lets the byte comparison below catch any lost or reordered chunk.
		Files.write(new File(folder, "video/V2612100800.ts").toPath(), video);
		file("adas", "A2612100800.ts", "adas video");
		file("collision", "C20261210080000_collision.ts", "collision video");
		login();
		DrivingVideoHelper helper = new DrivingVideoHelper(context);
		helper.openDeviceWifi(record(OnWifiOpenListener.class));
		assertEquals("onSuccess 12345678,VSP-CAM1", next());
		// The download port opened here serves all three downloads until closeDownloadProt.
		helper.openDownloadProt();

		helper.downloadAVideo("V2612100800.ts", record(ProgressCallback.class));
		File saved = new File(context.getCacheDir(), "V2612100800.ts");
		String done = end();
		// Each file lands in the cache directory under its own name, and onDone carries that path
		// and its MD5.
		assertEquals("onProgressChange 100 onDone " + saved.getPath() + "," + Vispect_SDK_MD5Util.getFileMD5(saved), done);
		assertArrayEquals(video, Files.readAllBytes(saved.toPath()));
		helper.downADASWarringVideoFile(0, "A2612100800.ts", record(ProgressCallback.class));
		assertTrue(end().startsWith("onProgressChange 100 onDone " + new File(context.getCacheDir(), "A2612100800.ts").getPath()));
		helper.downCollisionMultiMediaFile(1, "C20261210080000_collision.ts", record(ProgressCallback.class));
		assertTrue(end().startsWith("onProgressChange 100 onDone"));
		assertEquals("collision video", new String(Files.readAllBytes(new File(context.getCacheDir(), "C20261210080000_collision.ts").toPath())));

		helper.resetDownloadCallback("other.ts", record(ProgressCallback.class));
		// Resetting the callback for a file that is not being downloaded is refused with 1056.
		assertEquals("onErro 1056", next());
		helper.closeDownloadProt();
		helper.closeDeviceWifi();
		// Closing the port and the Wi-Fi must send these three commands.
		waitUntil(() -> camera.heard.containsAll(Arrays.asList("51,4", "51,5", "32,0")));
	}

	@Test
	public void aDownloadThatStallsEndsWithAnError() throws Exception {
		// a camera on another local address that takes the request and sends nothing
		context.getSharedPreferences("vispect_sdk", 0).edit().putString("deviceIp", "127.0.0.2").commit();
		AppConfig.refresh(context);
		// Port 9003 on that address accepts connections but never writes, so the download stalls.
		try (ServerSocket silent = new ServerSocket(9003, 5, InetAddress.getByName("127.0.0.2"))) {
			new DrivingVideoHelper(context).downloadAVideo("V2612100800.ts", record(ProgressCallback.class));
			// Polls for up to ten seconds for the result, which must be the error 1062.
			assertEquals("onErro 1062", results.poll(10, TimeUnit.SECONDS));
		}
	}
}
