// Stand-in for a piece of Firebase's common library, which no registry here serves: a small working
// replacement with only the members that com.google.firebase.l and .n call.
package com.google.firebase.components;

/** Builds a component's value from what the container holds. */
public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
