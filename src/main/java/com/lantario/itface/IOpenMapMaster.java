/*
 * Empty marker interface that declares no methods, so implementing it adds no behaviour.
 */
package com.lantario.itface;

public interface IOpenMapMaster {
}
