/*
 * Navigation voice settings: a mute flag and a voice detail level.
 */
package com.lantario.minenavi.gid;

public class GidOption {
	public static final int GID_VOICE_KIND_DETAIL = 0;
	public static final int GID_VOICE_KIND_SIMPLE = 1;
	
	public boolean isMute;
	public int voiceKind;
}
