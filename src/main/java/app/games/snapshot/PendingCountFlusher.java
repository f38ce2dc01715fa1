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
			Iterator iterator = pendingCounts.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry entry = (Map.Entry) iterator.next();
				this.notifyCount((String) entry.getKey(), ((AtomicInteger) entry.getValue()).get());
			}
			pendingCounts.clear();
		}
	}
}
