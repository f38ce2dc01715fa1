/*
 * Implements SnapshotSyncApi with an empty body and adds no members.
 */
package app.games.snapshot;

import syncapi.SnapshotSyncApi;

public final class SnapshotSyncCallbacks implements SnapshotSyncApi {}
