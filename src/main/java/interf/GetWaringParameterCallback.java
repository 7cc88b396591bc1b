/*
 * Success only: two sensitivities and two warning start speeds, all integers.
 */
package interf;

public interface GetWaringParameterCallback {
	void OnSuccess(int sensitivityOfSolidModes, int sensitivityOfTTCS, int warningStartSpeedOfSolidModes, int warningStartSpeedOfTTCS);
}
