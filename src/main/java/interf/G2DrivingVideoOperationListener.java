/*
 * Receives a raw list of videos, or an onLast signal.
 */
package interf;

import java.util.ArrayList;

public interface G2DrivingVideoOperationListener {
	void onGetVideoList(ArrayList g2Videos);
	void onLast();
}
