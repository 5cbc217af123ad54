// Stand-in for a piece of Firebase's common library. That library is served, but it holds its own
// versions of the heartbeat and platform-info classes that this app carries, so it is left out and
// only the members that those classes call are written here.
package com.google.firebase.platforminfo;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The global registrar of library versions: getInstance() is the one registrar,
 * getRegisteredVersions() its live set, to which a library adds its version.
 */
public class GlobalLibraryVersionRegistrar {
    private static final GlobalLibraryVersionRegistrar INSTANCE = new GlobalLibraryVersionRegistrar();
    private final Set<LibraryVersion> versions = Collections.synchronizedSet(new LinkedHashSet<>());

    public static GlobalLibraryVersionRegistrar getInstance() {
        return INSTANCE;
    }

    /**
     * Callers may change this set, unlike Firebase's, which is unmodifiable and filled through
     * registerVersion.
     */
    public Set<LibraryVersion> getRegisteredVersions() {
        return versions;
    }
}
