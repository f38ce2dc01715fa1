/*
 * Implements GamesConnectionApi with an empty body and adds no members.
 */
package app.games.snapshot;

import gamesapi.GamesConnectionApi;

public final class GamesConnectionCallbacks implements GamesConnectionApi {}
