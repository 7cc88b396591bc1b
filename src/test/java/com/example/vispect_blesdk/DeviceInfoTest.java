/*
 * Exercises DeviceInfoHelper against CameraStandIn, which CameraTestBase starts. Each test logs
 * in, calls a setter and then the matching getter, and compares the strings that record queues for
 * each callback, in the form "method arg,arg". Because next reads from a single queue, the
 * assertions also check that callbacks arrive in call order. Failures come as onFail with an
 * integer code: 2020 before login, 2021 for a value the helper refuses, or a result code from the
 * camera.
 */
package com.example.vispect_blesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import app.AppConfig;
import bean.GPSData_V;
import interf.CorrectingCallback;
import interf.EntranceForkParamCallback;
import interf.ForkLiftLineParamCallback;
import interf.GetADASInfoCallback;
import interf.GetG2CameraList;
import interf.GetG2CameraType;
import interf.GetIPandPortCallback;
import interf.MarkMachineConnectStateListener;
import interf.OnGetDeviceCameraInfoListener;
import interf.OnGetDeviceCarInfoListener;
import interf.OnGetTTCWarValveCallbakc;
import interf.OnGetWifiInfo;
import interf.OnWifiOpenListener;
import interf.ResultListner;
import interf.SetDeviceInfoCallback;
import interf.onGetOBDCarIdCallback;
import interf.onGetSenserCallback;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** Settings on a normal camera: each set, then the get that reads it back. */
public class DeviceInfoTest extends CameraTestBase {

	/**
	 * Recorder for set calls; it queues "onSuccess" or "onFail" followed by the code.
	 */
	SetDeviceInfoCallback done() {
		return record(SetDeviceInfoCallback.class);
	}

	@Test
	public void carAndCameraGeometryWithEscapedBytes() throws Exception {
		login();
		DeviceInfoHelper helper = new DeviceInfoHelper(context);
		// 27, 30 and 28 are 1b, 1e and 1c, the three bytes that frame escapes, so reading them
		// back shows escaping and unescaping round-trip.
		helper.setCarInfo(27, 30, 28, done());
		assertEquals("onSuccess", next());
		helper.getCarInfo(record(OnGetDeviceCarInfoListener.class));
		assertEquals("onSuccess 27,30,28", next());
		helper.setCameraInfo(150, 20, 100, done());
		assertEquals("onSuccess", next());
		helper.getCameraInfo(record(OnGetDeviceCameraInfoListener.class));
		assertEquals("onSuccess 150,20,100", next());
	}

	@Test
	public void namesAndPasswordsAreSaved() throws Exception {
		login();
		DeviceInfoHelper helper = new DeviceInfoHelper(context);
		helper.setDeviceWifiName("ADAS0001", done());
		assertEquals("onSuccess", next());
		helper.setDeviceWifiPassWord("pass1234", done());
		assertEquals("onSuccess", next());
		helper.getDeviceWifiNameAndPassword(record(OnWifiOpenListener.class));
		// OnWifiOpenListener gives the password before the SSID, which is why they appear in this
		// order.
		assertEquals("onSuccess pass1234,ADAS0001", next());
		helper.setDeviceName("VSP-CAM2", done());
		assertEquals("onSuccess", next());
		helper.setDevicePassWord("654321", done());
		assertEquals("onSuccess", next());
		android.content.SharedPreferences prefs = context.getSharedPreferences("vispect_sdk", 0);
		// The stored login password may appear only after the callback, so the test polls up to
		// 250 times at 20 ms before reading the four preferences.
		waitUntil(() -> prefs.contains("loginPassword"));
		assertEquals("ADAS0001|pass1234|VSP-CAM2|654321", prefs.getString("wifiName", "") + "|" + prefs.getString("wifiPassword", "")
				+ "|" + prefs.getString("bleName", "") + "|" + prefs.getString("loginPassword", ""));
	}

	@Test
	public void adasLevels() throws Exception {
		login();
		DeviceInfoHelper helper = new DeviceInfoHelper(context);
		helper.setSensitivityLeve(1, 2, 3, done());
		assertEquals("onSuccess", next());
		helper.getSensitivityLeve(record(GetADASInfoCallback.class));
		assertEquals("OnSuccess 1,2,3", next());
		helper.setStartSpeed(40, 30, 20, done());
		assertEquals("onSuccess", next());
		helper.getStartSpeed(record(GetADASInfoCallback.class));
		assertEquals("OnSuccess 40,30,20", next());
		helper.setTTCValve(2.5f, done());
		assertEquals("onSuccess", next());
		helper.getTTCValve(record(OnGetTTCWarValveCallbakc.class));
		// The float 2.5 is read back exactly.
		assertEquals("onSuccess 2.5", next());
	}

	@Test
	public void gpsAndSensors() throws Exception {
		login();
		DeviceInfoHelper helper = new DeviceInfoHelper(context);
		// onGetGPS_VCallback has one method, so a lambda queues the GPSData_V object itself
		// instead of a string.
		helper.getGPSData(gps -> results.add(gps));
		GPSData_V gps = (GPSData_V) next();
		// Coordinates are compared within 1e-4 to allow for float rounding.
		assertEquals(119.316364f, gps.getLongitude(), 1e-4f);
		assertEquals(36.020912f, gps.getLatitude(), 1e-4f);
		assertEquals(1, gps.getSatellites().size());
		assertEquals(40f, gps.getSatellites().get(0).getSNR(), 1e-4f);
		assertEquals(12, gps.getLoaded());// the stand-in's status byte is 0c
		helper.getSenserData(record(onGetSenserCallback.class));
		assertEquals("onSuccess 0.5,-0.25,9.75", next());
		helper.openSenser();
		helper.closeSenser();
		// openSenser and closeSenser take no callback, so the test waits until camera.heard holds
		// both entries.
		waitUntil(() -> camera.heard.containsAll(Arrays.asList("52,0", "52,1")));
	}

	@Test
	public void calibrationAndResetNeedLogin() throws Exception {
		DeviceInfoHelper helper = new DeviceInfoHelper(context);
		helper.setCameraCenter(640, 360, done());
		helper.resetDeviceData(done());
		helper.resetBootDevice(done());
		helper.startCorrecting(record(CorrectingCallback.class));
		// Before login the three setters fail with 2020 and startCorrecting reports false, in the
		// order they were called.
		assertEquals(Arrays.asList("onFail 2020", "onFail 2020", "onFail 2020", "onGetOperationResult false"),
				Arrays.asList(next(), next(), next(), next()));
		login();
		helper.setCameraCenter(640, 360, done());
		assertEquals("onSuccess", next());
		helper.getCenterPoint(record(CorrectingCallback.class));
		// The centre just set comes back as a PointF with the same coordinates.
		assertEquals("onGetCenterPoint PointF(640.0, 360.0)", next());
		helper.startCorrecting(record(CorrectingCallback.class));
		assertEquals("onGetOperationResult true", next());
		helper.startCorrecting(record(CorrectingCallback.class));// one is running
		assertEquals("onGetOperationResult false", next());
		helper.getCorrectingProgress(record(CorrectingCallback.class));
		assertEquals("onGetProgress 100", next());
		helper.startCorrecting(record(CorrectingCallback.class));// done: a new one may start
		assertEquals("onGetOperationResult true", next());
		helper.startCameraCorrectOnLow(3, done());
		assertEquals("onSuccess", next());
		helper.startSpeedCalibration(done());
		assertEquals("onSuccess", next());
		helper.resetDeviceData(done());
		assertEquals("onSuccess", next());
		helper.resetBootDevice(done());
		assertEquals("onSuccess", next());
		// camera.heard confirms that the calibration and reset requests reached the camera.
		assertTrue(camera.heard.containsAll(Arrays.asList("102,0", "102,1", "34,13", "34,14")));
	}

	@Test
	public void obdCarIdAndG2Cameras() throws Exception {
		login();
		DeviceInfoHelper helper = new DeviceInfoHelper(context);
		// 4660 is 0x1234, two distinct bytes, so swapping the byte order would read back as a
		// different number.
		helper.setOBDCarId(4660, done());
		assertEquals("onSuccess", next());
		helper.getOBDCarId(record(onGetOBDCarIdCallback.class));
		assertEquals("onSuccess 4660", next());
		helper.setCameraType(record(ResultListner.class), new ArrayList<Point>(Arrays.asList(new Point(1, 2), new Point(3, 4))));
		assertEquals("onSuccess", next());
		helper.getCameraList(record(GetG2CameraList.class));
		assertEquals("onSuccess [Point(1, 2), Point(3, 4)]", next());
		// The expected values follow the coordinates in the order x1, y1, x2, y2: index 0 gives 1
		// and index 3 gives 4.
		helper.getCameraType(0, record(GetG2CameraType.class));
		assertEquals("onSuccess 1", next());
		helper.getCameraType(3, record(GetG2CameraType.class));
		assertEquals("onSuccess 4", next());
	}

	@Test
	public void markMachineAndNetwork() throws Exception {
		login();
		DeviceInfoHelper helper = new DeviceInfoHelper(context);
		helper.setIPandPort("127.0.0.2", "9000", done());
		assertEquals("onSuccess", next());
		helper.getIPandPort(record(GetIPandPortCallback.class));
		assertEquals("onRequest true,127.0.0.2,9000", next());
		helper.setMarkMachineSSIDAndPasswrod("yard", "secret12", done());
		assertEquals("onSuccess", next());
		helper.getMarkMachineSSIDAndPasswrod(record(OnGetWifiInfo.class));
		assertEquals("onSuccess yard,secret12", next());
		helper.getMarkMachineConnectState(record(MarkMachineConnectStateListener.class));
		assertEquals("onGetConnectState 1,1,0", next());
		helper.getDevicesIp(record(GetIPandPortCallback.class));
		// The IP is the deviceIp preference written by startSdk, and the port comes back null.
		assertEquals("onRequest true,127.0.0.1,null", next());
	}

	@Test
	public void forkliftParameters() throws Exception {
		login();
		DeviceInfoHelper helper = new DeviceInfoHelper(context);
		helper.setEntranceForkParam(150, -5, 100, 20, 50, done());
		assertEquals("onSuccess", next());
		helper.getEntranceForkParam(record(EntranceForkParamCallback.class));
		// The -5 reads back unchanged, so this field keeps its sign in both directions.
		assertEquals("onSuccess 150,-5,100,20,50", next());
		helper.setForkLiftLineParam(150, 0, 180, done());
		assertEquals("onSuccess", next());
		helper.getForkLiftLineParam(record(ForkLiftLineParamCallback.class));
		assertEquals("onSuccess 150,0,180", next());
	}

	@Test
	public void valuesOutOfRangeAndRefusedSets() throws Exception {
		login();
		DeviceInfoHelper helper = new DeviceInfoHelper(context);
		helper.setTTCValve(0.5f, done());
		helper.setTTCValve(5.5f, done());
		helper.setCameraCenter(-1, 5, done());
		helper.startCameraCorrectOnLow(256, done());
		helper.startCameraCorrectOnLow(-1, done());
		// All five out-of-range values are refused with 2021, in call order.
		assertEquals(Arrays.asList("onFail 2021", "onFail 2021", "onFail 2021", "onFail 2021", "onFail 2021"),
				Arrays.asList(next(), next(), next(), next(), next()));
		// the stand-in refuses a car width of 0 with result code 0012; result codes are hex
		helper.setCarInfo(0, 30, 28, done());
		assertEquals("onFail 18", next());
		helper.setCameraType(record(ResultListner.class), new ArrayList<Point>(Arrays.asList(new Point(1, 2))));
		assertEquals("onSuccess", next());
		// The camera pushes a frame with result 1a without being asked; it still reaches the queue
		// as onFail 26.
		camera.push(34, 16, 0x1a, new byte[0]);
		assertEquals("onFail 26", next());
		helper.getForkLiftLineParam(record(ForkLiftLineParamCallback.class));
		// Takes the fork-line reply off the queue without checking it, so the next assertion sees
		// only what the pushed frame produced.
		next();
		camera.push(56, 0, 0x1a, new byte[0]);
		assertEquals("onFail 2", next());
		// After that push, the firmware version in AppConfig is still empty.
		assertEquals("", AppConfig.getInstance(context).getFirmwareVersion());
	}
}
