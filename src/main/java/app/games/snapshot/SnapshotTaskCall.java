/*
 * Base for task-based calls: b casts the client to GamesClientImpl and runs callService, turning
 * its failures into a failed task.
 */
package app.games.snapshot;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import gamesclient.GamesClientImpl;

public abstract class SnapshotTaskCall<TResult> extends com.google.android.gms.common.api.internal.u_2 {

	@Override
	protected void b(com.google.android.gms.common.api.a_2.b_2 anyClient, TaskCompletionSource source) throws RemoteException {
		GamesClientImpl client = (GamesClientImpl) anyClient;
		try {
			callService(client, source);
		} catch (RemoteException | SecurityException e) {
			source.trySetException(e);
		}
	}
	
	protected abstract void callService(GamesClientImpl client, TaskCompletionSource<TResult> source) throws RemoteException;

}
