/*
 * Forwards flush to the PendingCountFlusher held in an atomic reference; while that reference is
 * null, flush does nothing.
 */
package app.games.snapshot;

import java.util.concurrent.atomic.AtomicReference;

public abstract class FlushableCountHolder {
	
	private final AtomicReference<PendingCountFlusher> flushTarget = new AtomicReference<>();

	public final void flush() {
		PendingCountFlusher flusher = flushTarget.get();
		if (flusher != null) {
			flusher.flush();
		}
	}
}
