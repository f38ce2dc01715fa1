/*
 * Implements SnapshotSearchApi with an empty body and adds no members.
 */
package app.games.snapshot;

import searchapi.SnapshotSearchApi;

public final class SnapshotSearchCallbacks implements SnapshotSearchApi {}
