/*
 * Checks that flush on a fresh PendingCountFlusher, with no counts recorded, never calls
 * notifyCount, using an anonymous subclass that records each name it gets.
 */
package app.games.snapshot;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class PendingCountFlusherTest {
    @Test
    public void flushWithNothingPendingReportsNothing() {
        List<String> reported = new ArrayList<>();
        new PendingCountFlusher() {
            @Override
            protected void notifyCount(String name, int count) {
                reported.add(name);
            }
        }.flush();
        assertEquals(0, reported.size());
    }
}
