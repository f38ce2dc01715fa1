/*
 * Base for the commit operation: g wraps the final status in a SnapshotCommitResult, which keeps
 * only that status.
 */
package app.games.snapshot;

import com.google.android.gms.common.api.Status;

import apiresult.Result;

abstract class SnapshotOperation extends com.google.android.gms.games.a_2.b_2 {

	 SnapshotOperation(com.google.android.gms.common.api.c_2 client) {
		super(client);
	}

	@Override
	public Result g(Status status) {
		return new SnapshotCommitResult(this, status);
	}
}
