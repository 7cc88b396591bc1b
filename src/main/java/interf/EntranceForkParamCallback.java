/*
 * Returns five integer fork parameters, negatives included, or an error code.
 */
package interf;

public interface EntranceForkParamCallback {
	void onSuccess(int camHigh, int distCam2ImgCtr, int armLen, int armWidth, int armGap);
	void onFail(int erro_code);
}
