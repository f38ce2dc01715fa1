/*
 * Reports each pending name and count through notifyCount and then empties the map, all while
 * holding a private lock.
 */
package app.games.snapshot;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class PendingCountFlusher {
	
	private final Object lock = new Object();
	private final HashMap<String, AtomicInteger> pendingCounts = new HashMap<>();

	protected abstract void notifyCount(String name, int count);

	public final void flush() {
		synchronized (lock) {
			Iterator<Map.Entry<String, AtomicInteger>> iterator = pendingCounts.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, AtomicInteger> entry = iterator.next();
				notifyCount(entry.getKey(), entry.getValue().get());
			}
			// Entries are reported in HashMap order, which is unspecified; if notifyCount throws,
			// clear is skipped and every entry stays in the map.
			pendingCounts.clear();
		}
	}
}
