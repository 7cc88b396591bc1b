/*
 * Success only: three integers, read back in the order they were set.
 */
package interf;

public interface OnGetDeviceCameraInfoListener {
	void onSuccess(int cameraHeight, int cameraFTheCenterOfTheVehicleDistance, int cameraDeviceLocation);
}
