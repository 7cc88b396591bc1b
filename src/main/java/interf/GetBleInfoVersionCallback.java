/*
 * Success only: six version strings delivered together in one call.
 */
package interf;

public interface GetBleInfoVersionCallback {
	void onSuccess(String hardware, String appSoftware, String systemSoftware, String firmwareVersion, String hardwareVersion, String softwareVersion);
}
