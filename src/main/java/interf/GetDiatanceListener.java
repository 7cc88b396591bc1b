/*
 * Returns x, y and a horizontal line number, or an error code.
 */
package interf;

public interface GetDiatanceListener {
	void onSuccess(int x, int y, int horizontalLineNum);
	void onFail(int erro_code);
}
