/*
 * Returns three integer line parameters, or an integer error code.
 */
package interf;

public interface ForkLiftLineParamCallback {
	void onSuccess(int camHigh, int distCam2ImgCtr, int carWidth);
	void onFail(int erro_code);
}
