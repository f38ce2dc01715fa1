/*
 * Implements SnapshotCursorApi with an empty body and adds no members.
 */
package app.games.snapshot;

import cursorapi.SnapshotCursorApi;

public final class SnapshotCursorCallbacks implements SnapshotCursorApi {}
