/*
 * Abstract type with no members of its own; all behavior comes from AbstractConnection.
 */
package app.base;

import app.core.AbstractConnection;

public abstract class BaseConnection extends AbstractConnection {
}
