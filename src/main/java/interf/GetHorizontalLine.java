/*
 * Returns one integer horizontal line, or a failure that carries no code.
 */
package interf;

public interface GetHorizontalLine {
	void onSuccess(int horizontalLine);
	void onFail();
}
