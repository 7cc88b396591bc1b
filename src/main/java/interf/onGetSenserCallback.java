/*
 * Success only: three floats, such as 0.5, -0.25 and 9.75 in the tests.
 */
package interf;

public interface onGetSenserCallback {
	void onSuccess(float x, float y, float z);
}
