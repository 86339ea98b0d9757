/*
 * Callback pair reporting auth and registration outcomes, each as an int status plus strings.
 */
package com.lantario.itface;

public interface ITmcNotifyListener {
    void authFinish(int status, String currCity, String allCity, String expirDate);
    void registFinish(int status, String info);
}
