/*
 * Returns a divide number with a list of Points, or an error code.
 */
package interf;

import android.graphics.Point;
import java.util.ArrayList;

public interface PointOfAreaListener {
	void onFail(int erro_code);
	void onSuccess(int divideNum, ArrayList<Point> pointlist);
}
