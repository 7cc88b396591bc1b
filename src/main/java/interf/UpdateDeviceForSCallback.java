/*
 * Update outcome: onSuccess, or onFail with an integer error code.
 */
package interf;

public interface UpdateDeviceForSCallback {
	void onFail(int erro_code);
	void onSuccess();
}
