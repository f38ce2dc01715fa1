/*
 * Implements SnapshotCommitApi with an empty body and adds no members.
 */
package app.games.snapshot;

import commitapi.SnapshotCommitApi;

public final class SnapshotCommitCallbacks implements SnapshotCommitApi {}
