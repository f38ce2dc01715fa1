package app.games.snapshot;

import java.util.concurrent.atomic.AtomicReference;

public abstract class FlushableCountHolder {
	
	private final AtomicReference<PendingCountFlusher> flushTarget = new AtomicReference();

	public final void flush() {
		PendingCountFlusher localFlusher = (PendingCountFlusher) this.flushTarget.get();
		if (localFlusher != null) {
			localFlusher.flush();
		}
	}
}
