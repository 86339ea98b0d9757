// Stand-in for the map renderer's layer property: a name and its value (a constant or an expression).
package com.lantario.minemapsdk.style.layers;

public class ImplPropertyValue<T> {
    public final String name;
    public final T value;

    public ImplPropertyValue(String name, T value) {
        this.name = name;
        this.value = value;
    }
}
