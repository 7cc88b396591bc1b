/*
 * Success only: car width, height and length as integers, in that order.
 */
package interf;

public interface OnGetDeviceCarInfoListener {
	void onSuccess(int carWidth, int carHeight, int carLength);
}
