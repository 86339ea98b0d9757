// Stand-in for the map renderer's map options (none are read).
package com.lantario.minemapsdk.maps;

public class ImplLantaRioOptions {
}
