// Stand-in for a piece of Firebase's common library, which no registry here serves: a small working
// replacement with only the members that com.google.firebase.l and .n call.
package com.google.firebase.n;

/** Publishes the user agent: a() is the "name/version" pairs joined by spaces. */
public interface i {
    String a();
}
