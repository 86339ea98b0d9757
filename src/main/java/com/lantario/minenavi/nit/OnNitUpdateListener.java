/*
 * Callback that receives a map-matching result as a MatchRes.
 */
package com.lantario.minenavi.nit;

public interface OnNitUpdateListener {
	void nitUpdate(MatchRes matchRes);

}
