/*
 * Returns a boxed Integer type, or a failure that carries no code.
 */
package interf;

public interface GetG2CameraType {
	void onSuccess(Integer type);
	void onFail();
}
