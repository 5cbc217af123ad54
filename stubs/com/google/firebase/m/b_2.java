// Stand-in for a piece of Firebase's common library, which no registry here serves: a small working
// replacement with only the members that com.google.firebase.l and .n call.
package com.google.firebase.m;

/** A provider of a value. */
public interface b_2<T> {
    T get();
}
