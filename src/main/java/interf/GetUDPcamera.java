/*
 * Returns an integer camera index, or a failure that carries no code.
 */
package interf;

public interface GetUDPcamera {
	void onSuccess(int cameraIndex);
	void onFail();
}
