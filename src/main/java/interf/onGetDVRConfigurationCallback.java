/*
 * Success only: five boolean flags and one byte named back.
 */
package interf;

public interface onGetDVRConfigurationCallback {
	void onSuccess(boolean realWaveform, byte back, boolean front, boolean left, boolean right, boolean cruising);
}
