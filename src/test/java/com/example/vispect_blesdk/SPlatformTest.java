package com.example.vispect_blesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.Vispect_SDK_AppContext;
import interf.GetBleInfoVersionCallback;
import interf.GetSystemParameterCallback;
import interf.GetWaringParameterCallback;
import interf.OnGetAdjustmentsOfS;
import interf.ProgressCallback;
import interf.UpdateDeviceForSCallback;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

import org.junit.Test;

/** Versions, system and warning parameters, adjustments and the firmware update on an S (G2) camera. */
public class SPlatformTest extends CameraTestBase {

	/**
	 * The digits before _G2_ with the dots removed give the platform version 1234 asserted in the
	 * first test.
	 */
	@Override
	String appVersion() {
		return "1.2.3.4_G2_2612";
	}

	@Test
	public void versionsSetTheSPlatformAndNoClockIsSent() throws Exception {
		login();
		assertTrue(Vispect_SDK_AppContext.getInstance().isG2());
		assertEquals(1234, Vispect_SDK_AppContext.getInstance().getPlatformVersion());
		new DeviceInfoHelper(context).getVersionForS(record(GetBleInfoVersionCallback.class));
		// Only the third of six fields is filled, with the version from appVersion; the others are
		// empty.
		assertEquals("onSuccess ,,1.2.3.4,,,", next());
		// The test name takes 1,1 and 1,2 as the clock commands, and neither may be heard on an S
		// camera.
		assertFalse(camera.heard.contains("1,1") || camera.heard.contains("1,2"));
	}

	@Test
	public void systemAndWarningParameters() throws Exception {
		login();
		DeviceInfoHelper helper = new DeviceInfoHelper(context);
		helper.setSystemParmeterForS(1, 0, 1, 0, record(interf.SetDeviceInfoCallback.class));
		assertEquals("onSuccess", next());
		helper.getSystemParmeterForS(record(GetSystemParameterCallback.class));
		// The four ints come back as booleans, 1 as true and 0 as false.
		assertEquals("onSuccess true,false,true,false", next());
		helper.setWaringSLAndSSForS(3, 2, 60, 30, record(interf.SetDeviceInfoCallback.class));
		assertEquals("onSuccess", next());
		helper.getWarParFors(record(GetWaringParameterCallback.class));
		// This callback's method is OnSuccess with a capital O, unlike the others.
		assertEquals("OnSuccess 3,2,60,30", next());
		helper.getWarningMsg();
		// getWarningMsg gives nothing to check directly, so the test waits until the camera has
		// heard these three requests.
		waitUntil(() -> camera.heard.containsAll(Arrays.asList("98,0", "106,0", "39,15")));
	}

	@Test
	public void adasOverlaySwitchKeepsTheOtherSystemParameters() throws Exception {
		login();
		DeviceInfoHelper helper = new DeviceInfoHelper(context);
		helper.setSystemParmeterForS(0, 1, 1, 1, record(interf.SetDeviceInfoCallback.class));
		assertEquals("onSuccess", next());
		// Turning the overlay off clears only the second flag: 0,1,1,1 reads back as
		// false,false,true,true, keeping the other three.
		helper.superpositionADASAble(false, record(interf.SetDeviceInfoCallback.class));
		assertEquals("onSuccess", next());
		helper.getSystemParmeterForS(record(GetSystemParameterCallback.class));
		assertEquals("onSuccess false,false,true,true", next());
	}

	@Test
	public void adjustmentsAndTheirErrors() throws Exception {
		login();
		DeviceInfoHelper helper = new DeviceInfoHelper(context);
		OnGetAdjustmentsOfS listener = record(OnGetAdjustmentsOfS.class);
		helper.setAdjustmentsDataOfS("2400", "87", "1", "-90", "-100", "-200", "-1.5", "1.5", "-2", listener);
		assertEquals("onSaveResult true", next());
		helper.getAdjustmentsDataOfS(listener);
		assertEquals("onGetAdjustmentsData 2400,87,1,-90,-100,-200,-1.5,1.5,-2.0", next());
		// A first field of 100 is refused with 1081, while 2400 passes.
		helper.setAdjustmentsDataOfS("100", "87", "1", "-90", "-100", "-200", "-1.5", "1.5", "-2", listener);
		assertEquals("onError 1081", next());
		// The readback still shows 87 and 1 for the fractional inputs, and -2 comes back as -2.0,
		// so the last field is held as a float.
		helper.setAdjustmentsDataOfS("2400", "87.5", "1.5", "-90", "-100", "-200", "-1.5", "1.5", "-2", listener);// fractions pass the check
		assertEquals("onSaveResult true", next());
		helper.getAdjustmentsDataOfS(listener);
		assertEquals("onGetAdjustmentsData 2400,87,1,-90,-100,-200,-1.5,1.5,-2.0", next());
		camera.push(17, 0, new byte[] { 1, 2 });// a reply shorter than 18 bytes
		// 1080 is the error for a reply too short to parse.
		assertEquals("onError 1080", next());
	}

	@Test
	public void firmwareUpdateOverBle() throws Exception {
		login();
		DeviceUpdateHelper helper = new DeviceUpdateHelper(context);
		helper.openDeviceUpdateModeForS(record(UpdateDeviceForSCallback.class));
		assertEquals("onSuccess", next());
		byte[] firmware = new byte[1000];
		new Random(7).nextBytes(firmware);
		File file = new File(folder, "firmware.bin");
		Files.write(file.toPath(), firmware);
		helper.startUpdateForS(file.getPath(), record(ProgressCallback.class));
		// end() returns the callback output up to completion, which must be progress 100, then
		// onDone with the file path and the file's MD5.
		assertEquals("onProgressChange 100 onDone " + file.getPath() + "," + utils.Vispect_SDK_MD5Util.getFileMD5(file), end());
		waitUntil(() -> camera.sUpdate.size() == firmware.length);
		assertTrue(Arrays.equals(firmware, camera.sUpdate.toByteArray()));
	}
}
