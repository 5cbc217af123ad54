// Stand-in for a piece of Firebase's common library, which no registry here serves: a small working
// replacement with only the members that com.google.firebase.l and .n call.
package com.google.firebase.components;

/** A component's dependency on an interface: one instance (h) or the set of all (i). */
public class t {
    private final Class<?> type;
    private final boolean set;

    private t(Class<?> type, boolean set) {
        this.type = type;
        this.set = set;
    }

    public static t h(Class<?> type) {
        return new t(type, false);
    }

    public static t i(Class<?> type) {
        return new t(type, true);
    }
}
