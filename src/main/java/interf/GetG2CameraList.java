/*
 * Returns a list of Points, or a failure that carries no code.
 */
package interf;

import android.graphics.Point;
import java.util.ArrayList;

public interface GetG2CameraList {
	void onSuccess(ArrayList<Point> list);
	void onFail();
}
