/*
 * Implements SnapshotDeleteApi with an empty body and adds no members.
 */
package app.games.snapshot;

import gamesapi.SnapshotDeleteApi;

public final class SnapshotDeleteCallbacks implements SnapshotDeleteApi {}
