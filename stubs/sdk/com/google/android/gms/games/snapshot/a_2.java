// Stand-in for Play Games' snapshot metadata change and its builder (outside code that can't be had here).
package com.google.android.gms.games.snapshot;

public class a_2 {

    /** The change that changes nothing. */
    public static final a_2 w = new a_2(null);

    /** The new description, or null to keep the old one. */
    public final String description;

    private a_2(String description) {
        this.description = description;
    }

    public static class a_3 {
        private String description;

        public a_3 c(String description) {
            this.description = description;
            return this;
        }

        public a_2 a() {
            return new a_2(description);
        }
    }
}
