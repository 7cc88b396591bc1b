/*
 * Drives the SDK end to end under Robolectric against a CameraStandIn. It saves deviceIp, calls
 * init, logs in over the BLE service and waits for the platform version. It then asks
 * DeviceInfoHelper for the versions, writes car dimensions and reads them back. Each callback puts
 * one line into a shared queue, and the test thread prints one line per step, so every step waits
 * for its reply before the next request goes out.
 */
import android.content.Context;

import app.Vispect_SDK_AppContext;
import camera.CameraStandIn;
import com.example.vispect_blesdk.DeviceInfoHelper;
import controller.CommandCenter;
import interf.BleLoginListener;
import interf.GetBleInfoVersionCallback;
import interf.OnGetDeviceCarInfoListener;
import interf.SetDeviceInfoCallback;

import java.nio.file.Files;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The caller's part, with Robolectric as the host and the camera stand-in: prints each result. */
@RunWith(RobolectricTestRunner.class)
public class Example {

	/**
	 * Holds at most ten lines; add throws IllegalStateException when the queue is full, so a
	 * callback that fires more often than the test reads would fail inside the callback.
	 */
	private final BlockingQueue<String> results = new ArrayBlockingQueue<String>(10);

	/**
	 * Waits up to five seconds for the next line; on timeout poll returns null, "null" is printed
	 * and the test carries on.
	 */
	private void print() throws InterruptedException {
		System.out.println(results.poll(5, TimeUnit.SECONDS));
	}

	@Test
	public void run() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// commit writes the value before init runs, so AppConfig.refresh, called from init, reads
		// this deviceIp instead of its default.
		context.getSharedPreferences("vispect_sdk", 0).edit().putString("deviceIp", "127.0.0.1").commit();
		Vispect_SDK_AppContext.init(context);
		CameraStandIn camera = new CameraStandIn("00:11:22:33:44:55", "123456", "1.3.0.0_N_2612", Files.createTempDirectory("camera").toFile());
		camera.start();

		// The listener is set before connect so that a fast login reply is not missed.
		CommandCenter.setLoginListener(new BleLoginListener() {
			public void onSuccess() {
				results.add("logged in");
			}

			public void onPassworderro() {
				results.add("wrong password");
			}

			public void onFail(int erro_code) {
				results.add("login failed " + erro_code);
			}
		});
		Vispect_SDK_AppContext.getInstance().getBleService().connect("00:11:22:33:44:55", "123456");
		print();
		// after login the SDK reads the versions itself (startDevice): wait for that reply
		while (Vispect_SDK_AppContext.getInstance().getPlatformVersion() == 0) {
			Thread.sleep(20);
		}

		DeviceInfoHelper helper = new DeviceInfoHelper(context);
		helper.getBleInfoVersion(new GetBleInfoVersionCallback() {
			public void onSuccess(String hardware, String appSoftware, String systemSoftware, String firmwareVersion, String hardwareVersion, String softwareVersion) {
				results.add("versions: hardware " + hardware + ", app " + appSoftware + ", system " + systemSoftware);
			}
		});
		print();

		SetDeviceInfoCallback set = new SetDeviceInfoCallback() {
			public void onSuccess() {
				results.add("car info set");
			}

			public void onFail(int erro_code) {
				results.add("car info refused " + erro_code);
			}
		};
		helper.setCarInfo(180, 150, 460, set);
		print();
		helper.getCarInfo(new OnGetDeviceCarInfoListener() {
			public void onSuccess(int carWidth, int carHeight, int carLength) {
				results.add("car info: width " + carWidth + ", height " + carHeight + ", length " + carLength);
			}
		});
		print();
		camera.close();
	}
}
