// Stand-in for ObjectBox's transaction type (io.objectbox), only so the checked-in generated box/ code compiles.
package io.objectbox;

public class Transaction {
}
