/*
 * Success only: two bytes and two integers of GPS sensor configuration.
 */
package interf;

public interface onGetGPSSensorConfigurationCallback {
	void onSuccess(byte pointDistance, byte gsValue, int longitudinalAcceleration, int collectionTime);
}
