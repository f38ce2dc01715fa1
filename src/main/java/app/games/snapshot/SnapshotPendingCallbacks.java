/*
 * Implements SnapshotPendingApi with an empty body and adds no members.
 */
package app.games.snapshot;

import pendingapi.SnapshotPendingApi;

public final class SnapshotPendingCallbacks implements SnapshotPendingApi {}
