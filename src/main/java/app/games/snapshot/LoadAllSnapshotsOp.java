/*
 * Operation built by SnapshotsImpl.load that carries the forceReload flag; LoadSnapshotsOperation
 * builds its load result.
 */
package app.games.snapshot;

import android.os.RemoteException;

import gamesclient.GamesClientImpl;

final class LoadAllSnapshotsOp extends LoadSnapshotsOperation {

	private final boolean forceReload;

	LoadAllSnapshotsOp(SnapshotsImpl owner, com.google.android.gms.common.api.c_2 client, boolean forceReload) {
		super(client);
		this.forceReload = forceReload;
	}

	/**
	 * Hands this operation and the flag to the client's D0 call; a client that is not a
	 * GamesClientImpl throws ClassCastException.
	 */
	@Override
	protected final void s(com.google.android.gms.common.api.a_2.b_2 anyClient) throws RemoteException {
		((GamesClientImpl) anyClient).D0(this, this.forceReload);
	}
}
