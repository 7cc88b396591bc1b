/*
 * Returns the password before the SSID, the reverse of OnGetWifiInfo, or an error code.
 */
package interf;

public interface OnWifiOpenListener {
	void onSuccess(String psw, String ssid);
	void onFail(int erro_code);
}
