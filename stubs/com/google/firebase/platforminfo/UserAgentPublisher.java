// Stand-in for a piece of Firebase's common library. That library is served, but it holds its own
// versions of the heartbeat and platform-info classes that this app carries, so it is left out and
// only the members that those classes call are written here.
package com.google.firebase.platforminfo;

/** Publishes the user agent: the "name/version" pairs joined by spaces. */
public interface UserAgentPublisher {
    String getUserAgent();
}
