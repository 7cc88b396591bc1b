/*
 * Outcome of a set: onSuccess, or onFail with a local or camera code.
 */
package interf;

public interface SetDeviceInfoCallback {
	void onSuccess();
	void onFail(int erro_code);
}
