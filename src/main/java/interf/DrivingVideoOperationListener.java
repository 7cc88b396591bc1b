/*
 * Receives a raw video list, an onLast signal, or a lock result.
 */
package interf;

import java.util.ArrayList;

public interface DrivingVideoOperationListener {
	void onLast();
	void onGetVideoList(ArrayList videos);
	void onLockOrUnlockResult(boolean result);
}
