/*
 * Returns two integers, sX and sY, or an integer error code.
 */
package interf;

public interface GetSPMSpeedSpace {
	void onSuccess(int sX, int sY);
	void onFail(int erro_code);
}
