/*
 * Success only: four raw configuration bytes delivered together in one call.
 */
package interf;

public interface onGetADASAlarmConfigurationCallback {
	void onSuccess(byte _2db, byte fvc, byte lck, byte forwardCollision);
}
