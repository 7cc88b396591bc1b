/*
 * Three login outcomes: onSuccess, onPassworderro, or onFail with an integer code.
 */
package interf;

public interface BleLoginListener {
	void onSuccess();
	void onPassworderro();
	void onFail(int erro_code);
}
