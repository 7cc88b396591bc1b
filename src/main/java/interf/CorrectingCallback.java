/*
 * Correction results: an operation flag, a PointF centre, or integer progress.
 */
package interf;

import android.graphics.PointF;

public interface CorrectingCallback {
	void onGetOperationResult(boolean result);
	void onGetCenterPoint(PointF pointF);
	void onGetProgress(int progress);
}
