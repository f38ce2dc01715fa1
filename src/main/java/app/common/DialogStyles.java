/*
 * Holds one static integer constant, dialogTheme, for dialog code to reference.
 */
package app.common;

public final class DialogStyles {
    public static final int dialogTheme = 2131820670;
}
