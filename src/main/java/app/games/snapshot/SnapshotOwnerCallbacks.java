/*
 * Implements SnapshotOwnerApi with an empty body and adds no members.
 */
package app.games.snapshot;

import ownerapi.SnapshotOwnerApi;

public final class SnapshotOwnerCallbacks implements SnapshotOwnerApi {}
