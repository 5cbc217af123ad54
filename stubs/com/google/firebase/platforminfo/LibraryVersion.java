// Stand-in for a piece of Firebase's common library. That library is served, but it holds its own
// versions of the heartbeat and platform-info classes that this app carries, so it is left out and
// only the members that those classes call are written here.
package com.google.firebase.platforminfo;

/** A library's name and version. */
public class LibraryVersion {
    /**
     * Lacks value equality, so equal pairs stay distinct in a set, unlike Firebase's.
     */
    private final String name;
    private final String version;

    private LibraryVersion(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static LibraryVersion create(String name, String version) {
        return new LibraryVersion(name, version);
    }

    public String getLibraryName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
