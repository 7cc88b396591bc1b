/*
 * Success only: delivers one UUID string.
 */
package interf;

public interface onGetUUIDCallback {
	void onSuccess(String uuid);
}
