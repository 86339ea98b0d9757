// Stand-in for the map renderer's tile/resource cache settings; the renderer is not rebuilt.
package com.lantario.minemapsdk.storage;

public final class ImplFileSource {
    private static String resourcesCachePath;

    private ImplFileSource() {
    }

    public static void setResourcesCachePath(String path) {
        resourcesCachePath = path;
    }

    public static String getResourcesCachePath() {
        return resourcesCachePath;
    }
}
