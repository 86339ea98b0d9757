/*
 * Marker interface that declares no methods at all.
 */
package com.lantario.itface;

public interface IInputMethodListener {
}
