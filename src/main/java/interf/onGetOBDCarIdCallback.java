/*
 * Success only: one integer id, such as 4660 in the tests.
 */
package interf;

public interface onGetOBDCarIdCallback {
	void onSuccess(int OBDCarId);
}
