// Stand-in for the map renderer's style source.
package com.lantario.minemapsdk.style.sources;

public abstract class ImplSource {
    private static long lastPtr;
    private final String id;
    private long nativePtr;

    protected ImplSource(String id) {
        this.id = id;
        nativePtr = ++lastPtr;
    }

    public String getId() {
        return id;
    }

    /** Non-zero until the source is removed from its style. */
    public long getNativePtr() {
        return nativePtr;
    }

    public void release() {
        nativePtr = 0;
    }
}
