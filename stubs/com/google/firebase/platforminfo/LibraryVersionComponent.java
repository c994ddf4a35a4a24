// Stand-in for Firebase's LibraryVersionComponent (not served here): only the extractor interface.
package com.google.firebase.platforminfo;

public class LibraryVersionComponent {

    public interface VersionExtractor<T> {
        String extract(T context);
    }
}
