/*
 * Implements SnapshotRenameApi with an empty body and adds no members.
 */
package app.games.snapshot;

import renameapi.SnapshotRenameApi;

public final class SnapshotRenameCallbacks implements SnapshotRenameApi {}
