/*
 * Shows a map location button whose drawable level encodes the lock state, the orientation mode,
 * full mode and day or night, and reports mode changes to an optional listener. Callers pick a
 * mode with setState, step through modes with changeState, and toggle following with setLock.
 * setLock remembers the mode at unlock so a later lock can restore it. The night and full-mode
 * flags are only read when an image level is chosen, so they must be set before the lock or state
 * call they should affect.
 */
package com.vallavia.maplib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.vallavia.maplib.R;

public class BackToMyLocationActor extends ImageView {

    /**
     * True while the button is locked; setState, setLockLast and setLock(true) all set it.
     */
    private boolean lock;

    private MapLocationState state;
    /**
     * Mode saved by setLock(false) and replayed by setLock(true) and setLockLast; it stays null
     * until the first such unlock.
     */
    private MapLocationState lastState;
    private boolean isNight;

    private boolean fullMode;

    private OnBackLocationListing listing;

    public enum MapLocationState {
        north, head3D, head2D
    }

    /**
     * Starts unlocked in north mode, day style, not full mode.
     */
    public BackToMyLocationActor(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.state = MapLocationState.north;
        isNight = false;
        fullMode = false;
    }

    /**
     * Only the background changes here; the icon level picks up the new flag on the next lock or
     * state call.
     */
    public void setNight(boolean isNight) {
        this.isNight = isNight;
        if (!this.isNight){
            setBackgroundResource(R.drawable.common_bg_shape4);
        }else {
            setBackgroundResource(R.drawable.black_bg_shape4);
        }
    }

    /**
     * Locks or unlocks like setLock, but fires no listener callback and neither saves nor restores
     * lastState; unlocking also resets the mode to north.
     */
    public void setLockNotReplanMap(boolean lock) {
        this.lock = lock;
        if (this.lock) {
            // In full mode the night level is the day level plus ten (3 and 13); outside full mode
            // level 1 is used for day and night alike.
            if (fullMode) {
                if (!isNight){
                    setImageLevel(3);
                }else {
                    setImageLevel(13);
                }
            } else {
                setImageLevel(1);
            }
        } else {
            state = MapLocationState.north;
            if (!isNight){
                setImageLevel(0);
            }else {
                setImageLevel(10);
            }
        }
    }

    public void setLock(boolean lock) {
        this.lock = lock;
        if (this.lock) {
            // With a saved mode the lock replays it through setState, which fires that mode's
            // callback instead of onLock.
            if (lastState != null) {
                setState(lastState);
            } else {
                if (fullMode) {
                    if (!isNight){
                        setImageLevel(3);
                    }else {
                        setImageLevel(13);
                    }
                } else {
                    setImageLevel(1);
                }
                if (listing != null) {
                    listing.onLock();
                }
            }
        } else {
            // Remembers the current mode so the next setLock(true) or setLockLast can return to
            // it.
            lastState = state;
            if (!isNight){
                setImageLevel(0);
            }else {
                setImageLevel(10);
            }
            if (listing != null) {
                listing.onUnLock();
            }
        }
    }

    public boolean isLock() {
        return lock;
    }

    /**
     * Choosing any mode also locks the button, then selects the level and fires that mode's
     * callback.
     */
    public void setState(MapLocationState state) {
        this.state = state;
        this.lock = true;
        switch (this.state) {
            case north:
                if (fullMode) {
                    if (!isNight){
                        setImageLevel(3);
                    }else {
                        setImageLevel(13);
                    }
                } else {
                    setImageLevel(1);
                }
                if (listing != null) {
                    listing.onNorth();
                }
                break;
            case head3D:
                if (fullMode) {
                    if (!isNight){
                        setImageLevel(5);
                    }else {
                        setImageLevel(15);
                    }
                } else {
                    setImageLevel(2);
                }
                if (listing != null) {
                    listing.onHead3D();
                }
                break;
            case head2D:
                // head2D has no compact variant and uses level 4 or 14 whether or not full mode is
                // on.
                if (!isNight){
                    setImageLevel(4);
                }else {
                    setImageLevel(14);
                }
                if (listing != null) {
                    listing.onHead2D();
                }
                break;
        }
    }

    public MapLocationState getState() {
        return state;
    }

    public void setStateListing(OnBackLocationListing listing) {
        this.listing = listing;
    }

    /**
     * setState switches on lastState, so a setLock(false) must have stored a mode before this is
     * called.
     */
    public void setLockLast() {
        this.lock = true;
        this.setState(lastState);
    }

    public void setFullMode(boolean full) {
        this.fullMode = full;
    }

    /**
     * In full mode the cycle is north, head2D, head3D, then north again; outside full mode north
     * goes to head3D and head3D back to north, while a head2D set directly moves on to head3D.
     */
    public void changeState() {
        switch (this.state) {
            case north:
                if (fullMode) {
                    this.setState(MapLocationState.head2D);
                } else {
                    this.setState(MapLocationState.head3D);
                }
                break;
            case head3D:
                this.setState(MapLocationState.north);
                break;
            case head2D:
                this.setState(MapLocationState.head3D);
                break;
        }
    }

    /**
     * setState fires the callback for its mode, onLock comes only from setLock(true) with no saved
     * mode, and onUnLock comes from setLock(false).
     */
    public interface OnBackLocationListing {
        void onNorth();

        void onHead3D();

        void onHead2D();

        void onLock();

        void onUnLock();
    }
}
