package com.google.firebase.l;

public interface f {

    /**
     * The codes work as two bits: COMBINED's 3 is SDK's 1 plus GLOBAL's 2.
     */
    enum a {
        NONE(0),
        SDK(1),
        GLOBAL(2),
        COMBINED(3);

        private final int b;

        private a(int i) {
            this.b = i;
        }

        public int b() {
            return this.b;
        }
    }

    a a(String str);
}
