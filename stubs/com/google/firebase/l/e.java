// Stand-in for a piece of Firebase's common library, which no registry here serves: a small working
// replacement with only the members that com.google.firebase.l and .n call.
package com.google.firebase.l;

/** A consumer of heartbeats; the heartbeat component is given the set of them. */
public interface e {
}
