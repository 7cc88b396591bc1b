/*
 * Outcome of setting area points: onSuccess, or onFail with a code.
 */
package interf;

public interface SetPointOfArea {
	void onSuccess();
	void onFail(int erro_code);
}
