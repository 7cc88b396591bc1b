/*
 * Success only: three integers; the tests read levels and speeds through it.
 */
package interf;

public interface GetADASInfoCallback {
	void OnSuccess(int ldw, int fcw, int pcw);
}
