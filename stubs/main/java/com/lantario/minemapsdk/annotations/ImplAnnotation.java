// Stand-in for the map renderer's annotation base (marker, polyline, polygon): an id the map gives it.
package com.lantario.minemapsdk.annotations;

public abstract class ImplAnnotation {
    private long id = -1;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
