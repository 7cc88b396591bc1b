/*
 * Single method, so the tests pass a lambda that receives the GPSData_V object.
 */
package interf;

import bean.GPSData_V;

public interface onGetGPS_VCallback {
	void onSuccess(GPSData_V gpsData);
}
