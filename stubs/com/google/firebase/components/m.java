// Stand-in for a piece of Firebase's common library, which no registry here serves: a small working
// replacement with only the members that com.google.firebase.l and .n call.
package com.google.firebase.components;

import java.util.HashSet;
import java.util.Set;

/**
 * A component: the interface it provides, what it depends on and the factory that builds it.
 * a(type) starts a builder, h(type) one for a member of the set of that type (built the same way:
 * the container gathers set members by type), g(value, type) a fixed set member.
 */
public class m<T> {
    private final Class<T> type;
    private final Set<t> dependencies;
    private final ComponentFactory<T> factory;

    private m(Class<T> type, Set<t> dependencies, ComponentFactory<T> factory) {
        this.type = type;
        this.dependencies = dependencies;
        this.factory = factory;
    }

    public static <T> b_2<T> a(Class<T> type) {
        return new b_2<>(type);
    }

    public static <T> b_2<T> h(Class<T> type) {
        return new b_2<>(type);
    }

    public static <T> m<T> g(T value, Class<T> type) {
        return h(type).e(container -> value).c();
    }

    public ComponentFactory<T> getFactory() {
        return factory;
    }

    public static class b_2<T> {
        private final Class<T> type;
        private final Set<t> dependencies = new HashSet<>();
        private ComponentFactory<T> factory;

        private b_2(Class<T> type) {
            this.type = type;
        }

        /** Adds a dependency. */
        public b_2<T> b(t dependency) {
            dependencies.add(dependency);
            return this;
        }

        /** Sets the factory. */
        public b_2<T> e(ComponentFactory<T> factory) {
            this.factory = factory;
            return this;
        }

        /** Builds the component. */
        public m<T> c() {
            return new m<>(type, dependencies, factory);
        }
    }
}
