/*
 * Success only: four boolean flags delivered together in one call.
 */
package interf;

public interface GetSystemParameterCallback {
	void onSuccess(boolean videoOut, boolean videoDraw, boolean recoInfoOut, boolean videoFormat);
}
