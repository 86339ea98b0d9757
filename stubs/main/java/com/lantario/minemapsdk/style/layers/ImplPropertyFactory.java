// Stand-in for the map renderer's layer property factory.
package com.lantario.minemapsdk.style.layers;

public final class ImplPropertyFactory {
    private ImplPropertyFactory() {
    }

    public static ImplPropertyValue<String> visibility(String value) {
        return new ImplPropertyValue<>("visibility", value);
    }
}
