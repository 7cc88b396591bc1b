/*
 * Routes notifications by name. addObserver creates a Center for a new name, and postNotification
 * wraps the object with its name and runs that Center's observers on the posting thread; posting
 * to a name that has no Center reaches nobody.
 */
package utils;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ConcurrentHashMap;

// 按名称分发通知：每个名称一个 Observable，观察者收到 NotificationData
public class Vispect_SDK_NotifyCenter {

	private static final Map<String, Center> centers = new ConcurrentHashMap<String, Center>();

	public static void addObserver(String name, Observer observer) {
		// computeIfAbsent makes creation atomic, so the first two observers of a name share one
		// Center.
		centers.computeIfAbsent(name, n -> new Center()).addObserver(observer);
	}

	public static void removeObserver(String name, Observer observer) {
		Center center = centers.get(name);
		if (center != null) {
			center.deleteObserver(observer);
		}
	}

	public static void postNotification(String name, Object object) {
		Center center = centers.get(name);
		if (center != null) {
			center.post(new NotificationData(name, object));
		}
	}

	private static class Center extends Observable {
		void post(NotificationData data) {
			// notifyObservers does nothing unless the Observable is marked changed, so each post
			// marks it first.
			setChanged();
			notifyObservers(data);
		}
	}

	public static class NotificationData {
		private final String name;
		private final Object object;

		NotificationData(String name, Object object) {
			this.name = name;
			this.object = object;
		}

		public String getName() {
			return name;
		}

		public Object getObject() {
			return object;
		}
	}
}
