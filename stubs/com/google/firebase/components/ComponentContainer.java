// Stand-in for a piece of Firebase's common library, which no registry here serves: a small working
// replacement with only the members that com.google.firebase.l and .n call.
package com.google.firebase.components;

import java.util.Set;

/** What a component's factory is given: a(type) one instance, b(type) the set of all. */
public interface ComponentContainer {
    <T> T a(Class<T> type);

    <T> Set<T> b(Class<T> type);
}
