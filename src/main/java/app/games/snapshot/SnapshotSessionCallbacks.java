/*
 * Implements SnapshotSessionApi with an empty body and adds no members.
 */
package app.games.snapshot;

import sessionapi.SnapshotSessionApi;

public final class SnapshotSessionCallbacks implements SnapshotSessionApi {}
