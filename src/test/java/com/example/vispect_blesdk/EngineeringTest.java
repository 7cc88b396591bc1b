package com.example.vispect_blesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.Vispect_SDK_AppContext;
import interf.SetDeviceInfoCallback;
import interf.onGetADASAlarmConfigurationCallback;
import interf.onGetDVRConfigurationCallback;
import interf.onGetDrivingBehaviorConfigurtionCallback;
import interf.onGetGPSSensorConfigurationCallback;
import interf.onGetUUIDCallback;

import org.junit.Test;

/** Each engineering setting set, then read back. */
public class EngineeringTest extends CameraTestBase {

	@Test
	public void settingsReadBackAndDvrTurnsDrawingOff() throws Exception {
		login();
		EngineeringModelHelper helper = new EngineeringModelHelper(context);
		assertTrue(Vispect_SDK_AppContext.getInstance().isDrawShapeEnabled());
		// The four trailing ints come back from the get as booleans, 1 as true and 0 as false:
		// 1,0,1,0 reads back as true,false,true,false, while false and 2 return unchanged.
		helper.DVRConfiguration(false, 2, 1, 0, 1, 0, record(SetDeviceInfoCallback.class));
		assertEquals("onSuccess", next());
		// Polled rather than asserted, since the flag need not be cleared yet when onSuccess
		// arrives.
		waitUntil(() -> !Vispect_SDK_AppContext.getInstance().isDrawShapeEnabled());
		helper.getDVRConfiguration(record(onGetDVRConfigurationCallback.class));
		assertEquals("onSuccess false,2,true,false,true,false", next());
		// The -60 checks that a negative value keeps its sign through the set and the get.
		helper.GPSSensorConfiguration(10, 3, 200, -60, record(SetDeviceInfoCallback.class));
		assertEquals("onSuccess", next());
		helper.getGPSSensorConfiguration(record(onGetGPSSensorConfigurationCallback.class));
		assertEquals("onSuccess 10,3,200,-60", next());
		helper.ASASAlarmConfiguration(1, 0, 1, 2, record(SetDeviceInfoCallback.class));
		assertEquals("onSuccess", next());
		helper.getASASAlarmConfiguration(record(onGetADASAlarmConfigurationCallback.class));
		assertEquals("onSuccess 1,0,1,2", next());
		helper.drivingBehaviorConfigurtion(2, 7, record(SetDeviceInfoCallback.class));
		assertEquals("onSuccess", next());
		helper.getDrivingBehaviorConfigurtion(record(onGetDrivingBehaviorConfigurtionCallback.class));
		assertEquals("onSuccess 2,7", next());
		helper.setUUID(123456, record(SetDeviceInfoCallback.class));
		assertEquals("onSuccess", next());
		helper.getUUID(record(onGetUUIDCallback.class));
		assertEquals("onSuccess 123456", next());
		assertFalse(Vispect_SDK_AppContext.getInstance().isDrawShapeEnabled());
	}
}
