/*
 * Listener receiving request, response and push strings through three separate methods.
 */
package com.lantario.itface;

public interface INaviPipeListener {
    void putReq(String req);
    void putRes(String res);
    void putPush(String push);
}
