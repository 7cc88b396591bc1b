/*
 * Returns one float value, such as 2.5 in the tests, or an error code.
 */
package interf;

public interface OnGetTTCWarValveCallbakc {
	void onFail(int erro_code);
	void onSuccess(float value);
}
