// Stand-in for a piece of Firebase's common library, which no registry here serves: a small working
// replacement with only the members that com.google.firebase.l and .n call.
package com.google.firebase.n;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The global registrar of library versions: a() is the one registrar, b() its live set, to which a
 * library adds its version.
 */
public class e {
    private static final e INSTANCE = new e();
    private final Set<g> versions = Collections.synchronizedSet(new LinkedHashSet<>());

    public static e a() {
        return INSTANCE;
    }

    public Set<g> b() {
        return versions;
    }
}
