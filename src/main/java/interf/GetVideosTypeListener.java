/*
 * Success only: one boxed Integer status.
 */
package interf;

public interface GetVideosTypeListener {
	void onSuccess(Integer status);
}
