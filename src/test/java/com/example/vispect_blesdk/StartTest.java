package com.example.vispect_blesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.AppConfig;
import app.Vispect_SDK_AppContext;
import interf.GetBleInfoVersionCallback;
import interf.OnGetDeviceCameraInfoListener;
import interf.OnGetDeviceCarInfoListener;

import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * Login, its failures, refused writes and a dropped link.
 */
public class StartTest extends CameraTestBase {

	@Test
	public void loginKeepsTheDeviceAndStartsIt() throws Exception {
		// a zone in summer time today: the clock sent must carry its extra hour
		TimeZone summer = TimeZone.getTimeZone(TimeZone.getTimeZone("Europe/Berlin").inDaylightTime(new Date()) ? "Europe/Berlin" : "Australia/Sydney");
		// The default zone is global to the JVM, so it is restored in finally.
		TimeZone.setDefault(summer);
		try {
			login();
			assertTrue(AppConfig.getInstance(context).isLoggedIn());
			// Login keeps the device id in the "vispect_sdk" preferences.
			assertEquals("56535001", context.getSharedPreferences("vispect_sdk", 0).getString("deviceId", null));
			assertEquals(1300, Vispect_SDK_AppContext.getInstance().getPlatformVersion());
			waitUntil(() -> camera.clock != 0);
			long now = System.currentTimeMillis();
			// The clock is local time in milliseconds, UTC plus the zone offset including summer
			// time, within one minute.
			assertEquals(now + summer.getOffset(now), camera.clock, 60000);
		} finally {
			// Passing null returns the JVM to the system default zone.
			TimeZone.setDefault(null);
		}
	}

	@Test
	public void wrongPasswordDropsTheLink() throws Exception {
		login("654321");
		// A wrong password is reported as "password", and the link's GATT is closed.
		assertEquals("password", next());
		assertFalse(AppConfig.getInstance(context).isLoggedIn());
		android.bluetooth.BluetoothDevice device = context.getSystemService(android.bluetooth.BluetoothManager.class).getAdapter().getRemoteDevice(ADDRESS);
		assertTrue(shadowOf(shadowOf(device).getBluetoothGatts().get(0)).isClosed());
	}

	@Test
	public void aRefusedWriteGoesWithTheNextAndADroppedLinkIsClosed() throws Exception {
		login();
		android.bluetooth.BluetoothDevice device = context.getSystemService(android.bluetooth.BluetoothManager.class).getAdapter().getRemoteDevice(ADDRESS);
		ShadowBluetoothGatt link = shadowOf(shadowOf(device).getBluetoothGatts().get(0));
		DeviceInfoHelper helper = new DeviceInfoHelper(context);
		// Status 1 makes the system refuse this write; the request still gets its answer because
		// it goes out with the next write, in order.
		link.setWriteCharacteristicResult(1);// the system refuses the write
		helper.getCarInfo(record(OnGetDeviceCarInfoListener.class));
		link.setWriteCharacteristicResult(0);
		helper.getCameraInfo(record(OnGetDeviceCameraInfoListener.class));
		assertEquals(Arrays.asList("onSuccess 180,200,500", "onSuccess 150,0,100"), Arrays.asList(next(), next()));
		link.notifyDisconnection(ADDRESS);// the camera drops the link
		assertTrue(link.isClosed());
		// Once the dropped link is closed, a fresh login opens a new link and requests work again.
		login();
		helper.getCarInfo(record(OnGetDeviceCarInfoListener.class));
		assertEquals("onSuccess 180,200,500", next());
	}

	@Test
	public void versionsReachTheCallback() throws Exception {
		login();
		new DeviceInfoHelper(context).getBleInfoVersion(new GetBleInfoVersionCallback() {
			public void onSuccess(String hardware, String appSoftware, String systemSoftware, String firmwareVersion, String hardwareVersion, String softwareVersion) {
				results.add(hardware + "|" + appSoftware + "|" + systemSoftware);
			}
		});
		assertEquals("HW_V2.1|1.3.0.0_N_2612|sys_4.4.2", next());
	}
}
