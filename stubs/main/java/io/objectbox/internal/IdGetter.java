// Stand-in for ObjectBox's id accessor (io.objectbox), only so the checked-in generated box/ code compiles.
package io.objectbox.internal;

public interface IdGetter<T> {
    long getId(T object);
}
