/*
 * Returns SSID then password, or an integer error code.
 */
package interf;

public interface OnGetWifiInfo {
	void onFail(int erro_code);
	void onSuccess(String SSID, String Password);
}
