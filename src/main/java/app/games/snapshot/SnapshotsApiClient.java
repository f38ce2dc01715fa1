/*
 * Builds the base API client from an Activity and games options, adding two fixed values from the
 * games and base API classes.
 */
package app.games.snapshot;

import android.app.Activity;

public class SnapshotsApiClient extends com.google.android.gms.common.api.b_2<com.google.android.gms.games.a_2.a_3> {

	protected SnapshotsApiClient(Activity activity, com.google.android.gms.games.a_2.a_3 options) {
		super(activity, com.google.android.gms.games.a_2.f, options, com.google.android.gms.common.api.b_2.a_2.c);
	}
}
