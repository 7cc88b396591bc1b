/*
 * Plain outcome: onSuccess, or onFail with an integer error code.
 */
package interf;

public interface ResultListner {
	void onSuccess();
	void onFail(int erro_code);
}
