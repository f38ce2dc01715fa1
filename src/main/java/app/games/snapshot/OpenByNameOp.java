/*
 * Operation built by the open overloads of SnapshotsImpl; it keeps the snapshot name, the create
 * flag and the conflict policy, and SnapshotOpenOperation builds its open result.
 */
package app.games.snapshot;

import android.os.RemoteException;

import gamesclient.GamesClientImpl;

final class OpenByNameOp extends SnapshotOpenOperation {

	private final String name;
	private final boolean createIfNotFound;
	private final int conflictPolicy;

	OpenByNameOp(SnapshotsImpl owner, com.google.android.gms.common.api.c_2 client, String name,
			boolean createIfNotFound, int conflictPolicy) {
		super(client);
		this.name = name;
		this.createIfNotFound = createIfNotFound;
		this.conflictPolicy = conflictPolicy;
	}

	/**
	 * All three values go to x0 unchanged; the open overload that takes no policy passes -1 here.
	 */
	@Override
	protected final void s(com.google.android.gms.common.api.a_2.b_2 anyClient) throws RemoteException {
		((GamesClientImpl) anyClient).x0(this, this.name, this.createIfNotFound, this.conflictPolicy);
	}
}
