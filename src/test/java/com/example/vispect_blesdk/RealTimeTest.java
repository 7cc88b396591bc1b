package com.example.vispect_blesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;

import bean.DrawShape;
import interf.G2DrivingVideoOperationListener;
import interf.GetDiatanceListener;
import interf.GetHorizontalLine;
import interf.GetSPMSpeedSpace;
import interf.GetUDPcamera;
import interf.OnWifiOpenListener;
import interf.PointOfAreaListener;
import interf.RealViewCallback;
import interf.ResultListner;
import interf.SetPointOfArea;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import service.Vispect_SDK_SocketConnectService;

/** Live data, stream control, live video and image calibration. */
public class RealTimeTest extends CameraTestBase {

	/**
	 * Shared by every test in the class; onGetPixData decodes only the first lenth bytes of pix as
	 * text.
	 */
	private final RealViewCallback view = new RealViewCallback() {
		public void onErro(int erro_code) {
			results.add("onErro " + erro_code);
		}

		public void onGetPixData(byte[] pix, int lenth) {
			results.add("pix " + new String(pix, 0, lenth));
		}

		public void onGetADASRecInfo(ArrayList info) {
			// Only the list size and the first DrawShape's corners are recorded.
			DrawShape first = (DrawShape) info.get(0);
			results.add("shapes " + info.size() + " " + first.getX0() + "," + first.getY0() + "," + first.getX1() + "," + first.getY1());
		}

		public void onGetSpeedData(String spline) {
			results.add("speed " + spline);
		}

		public void onGetSensorData(float x, float y, float z) {
			results.add("sensor " + x + "," + y + "," + z);
		}
	};

	/**
	 * Logs in and opens live data with sensors. Plays the host: Robolectric records startService, so the
	 * recorded intent is started here.
	 */
	private RealTimeHelper startLiveData() throws Exception {
		login();
		RealTimeHelper helper = new RealTimeHelper(context, view);
		helper.startPlay();
		helper.openDeviceRealTime(record(OnWifiOpenListener.class), true);
		assertEquals("onSuccess 12345678,VSP-CAM1", next());
		// create() comes before startCommand because Android runs onCreate before onStartCommand
		// on a service.
		Robolectric.buildService(Vispect_SDK_SocketConnectService.class, shadowOf((android.app.Application) context).getNextStartedService()).create().startCommand(0, 1);
		return helper;
	}

	@Test
	public void liveDataReachesAllThreeCallbacks() throws Exception {
		RealTimeHelper helper = startLiveData();
		Set<Object> seen = new HashSet<Object>();
		// The three kinds of data arrive in no fixed order and repeat, so results are gathered
		// into a set until three distinct strings are seen, then the set is compared as a whole.
		while (seen.size() < 3) {
			seen.add(next());
		}
		assertEquals(new HashSet<Object>(Arrays.asList("shapes 2 100.0,200.0,300.0,400.0", "sensor 0.5,-0.25,9.75", "speed 60KM/H")), seen);
		helper.closeDeviceRealTime(true);
		helper.stopPlay();
		// containsAll ignores order and repeats; opening and closing must simply have sent all
		// four commands.
		assertTrue(camera.heard.containsAll(Arrays.asList("52,0", "39,0", "52,2", "40,1")));
		// 52,1 can arrive after stopPlay returns, hence the wait.
		waitUntil(() -> camera.heard.contains("52,1"));
		// After a settling pause, the number of heard commands must stay fixed for the next 300
		// ms, showing that polling ended with stopPlay.
		Thread.sleep(200);
		int polls = camera.heard.size();
		Thread.sleep(300);
		assertEquals(polls, camera.heard.size());
	}

	@Test
	public void liveDataWaitsWhenTheCameraDropsTheConnection() throws Exception {
		RealTimeHelper helper = startLiveData();
		next();// live data flows
		camera.close();// the camera goes away while live data is still wanted
		Thread.sleep(1000);
		// Counts log entries under the SocketConnectService tag whose throwable is an
		// EOFException, one for each read attempted after the stream ended.
		long reads = ShadowLog.getLogsForTag("SocketConnectService").stream().filter(log -> log.throwable instanceof EOFException).count();
		helper.closeDeviceRealTime(true);
		helper.stopPlay();
		// Fewer than ten such reads in the second after the close means the service does not keep
		// rereading the closed stream in a tight loop.
		assertTrue(reads + " reads past the end of the stream in a second", reads < 10);
	}

	@Test
	public void liveVideoFramesReachOnGetPixData() throws Exception {
		login();
		RealTimeHelper helper = new RealTimeHelper(context, view);
		helper.openUdpProt();
		helper.openTcpProt();
		// Both ports must be open on the camera, 51,0 and 51,2, before play starts.
		waitUntil(() -> camera.heard.containsAll(Arrays.asList("51,0", "51,2")));
		helper.startPlay();
		assertTrue(next().toString().startsWith("pix frame-"));
		assertTrue(next().toString().startsWith("pix frame-"));
		helper.stopPlay();
		// The pause lets frames still in flight from the first session arrive before clear(), so
		// the next frame checked belongs to the new start.
		Thread.sleep(100);
		results.clear();
		helper.startPlay();// a second start is a new socket and sends play again
		assertTrue(next().toString().startsWith("pix frame-"));
		helper.stopPlay();
		helper.closeUdpProt();
		helper.closeTcpProt();
		waitUntil(() -> camera.heard.containsAll(Arrays.asList("51,1", "51,3")));
	}

	@Test
	public void calibrationIsReadBackByIndex() throws Exception {
		login();
		RealTimeHelper helper = new RealTimeHelper(context, view);
		helper.setSPMSPeedSpace(record(ResultListner.class), 1, 5, 6);
		assertEquals("onSuccess", next());
		helper.getSPMSpeedSpace(record(GetSPMSpeedSpace.class), 1);
		assertEquals("onSuccess 5,6", next());
		helper.setPointOfArea(record(SetPointOfArea.class), 1, new ArrayList<Point>(Arrays.asList(new Point(10, 20), new Point(30, 40))));
		assertEquals("onSuccess", next());
		helper.getPointOfArea(record(PointOfAreaListener.class), (byte) 1);
		assertEquals("onSuccess 2,[Point(10, 20), Point(30, 40)]", next());
		helper.getPointOfArea(record(PointOfAreaListener.class), (byte) 2);
		// Index 2 was never set, so it reads back as zero points and an empty list.
		assertEquals("onSuccess 0,[]", next());
		helper.setHorizontalLine(record(ResultListner.class), 1, 240);
		assertEquals("onSuccess", next());
		helper.getHorizontalLine(record(GetHorizontalLine.class), 1);
		assertEquals("onSuccess 240", next());
		helper.setDistance(record(ResultListner.class), 1, 100, 200, 3);
		assertEquals("onSuccess", next());
		helper.getDiatance(record(GetDiatanceListener.class), 1);
		assertEquals("onSuccess 100,200,3", next());
		// The third argument is sent as the reply's result code, and onFail reports it in decimal:
		// 0x1a becomes 26.
		camera.push(69, 5, 0x1a, new byte[0]);// the camera refuses the distance with a hex code
		assertEquals("onFail 26", next());
		// A G2 list request sits between two distance calls so that each reply must reach only its
		// own listener; the list is empty because this test wrote no record files.
		new DrivingVideoHelper(context).getG2RecordVideo(2026, 12, 10, record(G2DrivingVideoOperationListener.class));
		assertEquals("onGetVideoList []", next());
		helper.setDistance(record(ResultListner.class), 1, 100, 200, 3);// its reply is no video list
		assertEquals("onSuccess", next());
		helper.setUDPcamera(record(ResultListner.class), 2);
		assertEquals("onSuccess", next());
		helper.getUDPcamera(record(GetUDPcamera.class));
		assertEquals("onSuccess 2", next());
	}
}
