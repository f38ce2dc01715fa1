/*
 * Implements SnapshotEventApi with an empty body and adds no members.
 */
package app.games.snapshot;

import ownerapi.SnapshotEventApi;

public final class SnapshotEventCallbacks implements SnapshotEventApi {}
