// Stand-in for a piece of Firebase's common library, which no registry here serves: a small working
// replacement with only the members that com.google.firebase.l and .n call.
package com.google.firebase.n;

/** A library's name (b) and version (c). */
public class g {
    private final String name;
    private final String version;

    private g(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static g a(String name, String version) {
        return new g(name, version);
    }

    public String b() {
        return name;
    }

    public String c() {
        return version;
    }
}
