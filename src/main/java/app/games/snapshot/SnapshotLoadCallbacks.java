/*
 * Implements SnapshotLoadApi with an empty body and adds no members.
 */
package app.games.snapshot;

import loadapi.SnapshotLoadApi;

public final class SnapshotLoadCallbacks implements SnapshotLoadApi {}
