/*
 * Implements SnapshotMatchApi with an empty body and adds no members.
 */
package app.games.snapshot;

import gamesapi.SnapshotMatchApi;

public final class SnapshotMatchCallbacks implements SnapshotMatchApi {}
