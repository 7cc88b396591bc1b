/*
 * Success only: two raw bytes, voice type and voice decibel.
 */
package interf;

public interface onGetDrivingBehaviorConfigurtionCallback {
	void onSuccess(byte Prompt_voice_type, byte Prompt_voice_decibel);
}
