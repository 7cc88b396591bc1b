/*
 * Reports nine adjustment values as strings, a boolean save result, or an error code through
 * onError.
 */
package interf;

public interface OnGetAdjustmentsOfS {
	void onError(int erro_code);
	void onGetAdjustmentsData(String edit_baudRate, String edit_cameraAngle, String edit_cameraOffset, String edit_cameraRoll, String edit_areaUDistance, String edit_areaVDistance, String edit_pitchAngle, String edit_yaw, String edit_roll);
	void onSaveResult(boolean result);
}
