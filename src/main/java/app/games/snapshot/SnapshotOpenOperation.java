/*
 * Base for open operations: g wraps the final status in a SnapshotOpenResult, which keeps only
 * that status.
 */
package app.games.snapshot;

import com.google.android.gms.common.api.Status;

import apiresult.Result;

abstract class SnapshotOpenOperation extends com.google.android.gms.games.a_2.b_2 {

	 SnapshotOpenOperation(com.google.android.gms.common.api.c_2 client) {
		super(client);
	}

	@Override
	public Result g(Status status) {
		return new SnapshotOpenResult(this, status);
	}
}
