/*
 * Download events: integer percent progress, then onDone with path and MD5, or onErro.
 */
package interf;

public interface ProgressCallback {
	void onErro(int erro_code);
	void onProgressChange(int progress);
	void onDone(String path, String md5);
}
