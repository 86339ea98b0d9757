/*
 * Checked exception that carries only a message describing a failed sync.
 */
package com.neusoft.si.j2jlib.test.exception;

/**
 * 同步失败
 */
public class SyncException extends Exception {

    public SyncException(String message) {
        super(message);
    }
}
