/*
 * Implements SnapshotConflictApi with an empty body and adds no members.
 */
package app.games.snapshot;

import conflictapi.SnapshotConflictApi;

public final class SnapshotConflictCallbacks implements SnapshotConflictApi {}
