/*
 * Callback receiving one integer code through AddChargePileNotify.
 */
package com.lantario.itface;

public interface IAddChargePileListener {
    void AddChargePileNotify(int code);
}
