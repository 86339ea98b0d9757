// Stand-in for ObjectBox's native cursor (io.objectbox), only so the checked-in generated box/ code compiles; it stores nothing.
package io.objectbox;

/**
 * Both collect methods throw UnsupportedOperationException, unlike ObjectBox, whose collect calls
 * write the given values into its native store.
 */
public abstract class Cursor<T> {

    protected static final int PUT_FLAG_FIRST = 1;
    protected static final int PUT_FLAG_COMPLETE = 1 << 1;

    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStore;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStore = boxStore;
    }

    public abstract long getId(T entity);

    public abstract long put(T entity);

    protected static long collect400000(long cursor, long keyIfComplete, int flags, int id1, String value1,
                                        int id2, String value2, int id3, String value3, int id4, String value4) {
        throw new UnsupportedOperationException("no ObjectBox native store in this build");
    }

    protected static long collect004000(long cursor, long keyIfComplete, int flags, int idLong1, long valueLong1,
                                        int idLong2, long valueLong2, int idLong3, long valueLong3,
                                        int idLong4, long valueLong4) {
        throw new UnsupportedOperationException("no ObjectBox native store in this build");
    }
}
