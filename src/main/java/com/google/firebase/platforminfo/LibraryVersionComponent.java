package com.google.firebase.platforminfo;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public class LibraryVersionComponent {

    public interface VersionExtractor<T> {
        String extract(T t);
    }

    /**
     * Name and version are known up front, so the component is a fixed value.
     */
    public static Component<?> create(String sdkName, String version) {
        return Component.intoSet(LibraryVersion.create(sdkName, version), LibraryVersion.class);
    }

    /**
     * The version is computed from the Context only when the factory lambda runs.
     */
    public static Component<?> fromContext(String sdkName, VersionExtractor<Context> extractor) {
        Component.Builder<LibraryVersion> builder = Component.intoSetBuilder(LibraryVersion.class);
        builder.add(Dependency.required(Context.class));
        builder.factory(container -> LibraryVersion.create(sdkName, extractor.extract(container.get(Context.class))));
        return builder.build();
    }
}
