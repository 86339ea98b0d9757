// Stand-in for ObjectBox's store type (io.objectbox), only so the checked-in generated box/ code compiles; no store is opened.
package io.objectbox;

public class BoxStore {
}
