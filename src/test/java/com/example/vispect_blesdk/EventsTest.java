/*
 * Checks that data the camera pushes without a request is decoded into beans and handed through
 * Vispect_SDK_NotifyCenter to observers registered by name. Each observer copies the
 * notification's object into the shared results queue, so next() returns the decoded bean in
 * arrival order, and the test casts it and compares fields. GPS and sensor pushes are not sent on
 * arrival; they reach observers only when CommandCenter.publishGpsSensorData() is called, as one
 * GPSSenserDatas holding both arrays.
 */
package com.example.vispect_blesdk;

import static org.junit.Assert.assertEquals;

import bean.ADASAlertEvent;
import bean.DriverEvent;
import bean.GPSSenserDatas;
import bean.OBDVehicle;
import camera.CameraStandIn;
import controller.CommandCenter;

import java.util.Arrays;

import org.junit.Test;

import utils.Vispect_SDK_NotifyCenter;
import utils.Vispect_SDK_NotifyCenter.NotificationData;

/** What the camera sends unasked reaches the observers of its name as a filled bean. */
public class EventsTest extends CameraTestBase {

	/**
	 * Registers one observer per name, each adding the NotificationData payload to results, so a
	 * name that is never pushed adds nothing.
	 */
	private void observe(String... names) {
		for (String name : names) {
			Vispect_SDK_NotifyCenter.addObserver(name, (o, arg) -> results.add(((NotificationData) arg).getObject()));
		}
	}

	@Test
	public void adasAlertDriverEventAndObdData() throws Exception {
		login();
		// DEVICEERRO is observed so that the pushError at the end lands in results as its code.
		observe("ADASINFO", "DRIVEREVENT", "OBDVEHICLE", "DEVICEERRO");
		camera.push(39, 6, CameraStandIn.hex("01 0f 01f4 02 ffff 03e8 00 ffff 001e"));
		ADASAlertEvent alert = (ADASAlertEvent) next();
		assertEquals("1 1.5 5.0 2 -1.0 1.0 -1.0 3.0", alert.getM_FCWEvent() + " " + alert.getM_HMWTime() + " " + alert.getM_VDistance() + " "
				+ alert.getM_LDWEvent() + " " + alert.getM_LLDistance() + " " + alert.getM_RLDistance() + " " + alert.getM_PDistance() + " " + alert.getM_TTCTime());

		// number 7, type 2, 26-12-10 08:30:05, 12 s, one GPS point, no sensor data, saved, one video
		camera.push(39, 7, CameraStandIn.hex("00000007 02 1a0c0a081e05 000c 01 00000001 0225a2b0 071c9f8c 00000000 01 005a 3c 08 0a 00 01 01"
				+ utils.Vispect_SDK_CodeUtil.bytesToString("ADAS0000000000000000000000001".getBytes())));
		// The 1e-6 tolerance absorbs the rounding of the latitude held as a double.
		DriverEvent event = (DriverEvent) next();
		assertEquals(7, event.getmNO());
		assertEquals(12, event.getmContinueTime());
		assertEquals(36.020912, event.getmGpsArr()[0].getM_Latitude(), 1e-6);
		// The expected entry is the sent address text with a comma put before its final character.
		assertEquals(Arrays.asList("ADAS000000000000000000000000,1"), event.getsAddrArr());

		camera.push(40, 2, CameraStandIn.obd());
		OBDVehicle obd = (OBDVehicle) next();
		assertEquals("12.4 3000 60 90", obd.getM_Valtage() + " " + obd.getM_Rate() + " " + obd.getM_Speed() + " " + obd.getM_Temperater());
		// Fault codes come back as a list of ints, here the single code 0x0102.
		assertEquals(Arrays.asList(0x0102), obd.getM_ErrorCodeArr());

		camera.pushError(1);
		assertEquals(1, next());
	}

	@Test
	public void gpsAndSensorArraysArePublishedTogether() throws Exception {
		login();
		observe("GPSANDSENSORVALUE");
		camera.push(53, 1, CameraStandIn.hex("00000001 0225a2b0 071c9f8c 00000000 01 005a 3c 08 0a"));
		camera.push(52, 9, CameraStandIn.hex("0064 ff9c 03e8 00000001 00000002 fffffffd"));
		// The sleep gives both pushes time to be parsed before publishGpsSensorData is called.
		Thread.sleep(300);
		CommandCenter.publishGpsSensorData();
		GPSSenserDatas data = (GPSSenserDatas) next();
		assertEquals(60, data.getmGps()[0].getM_Speed());
		// ff9c is -100 and fffffffd is -3 in two's complement, so these assertions prove that
		// signed fields keep their sign.
		assertEquals(-100, data.getmSenserArr()[0].getmAccelerationY());
		assertEquals(-3, data.getmSenserArr()[0].getmGyroscopeZ());
	}
}
