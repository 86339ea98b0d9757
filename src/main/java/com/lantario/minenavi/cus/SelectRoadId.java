/*
 * Triple of integer ids identifying a road, with copy, equality and string helpers.
 */
package com.lantario.minenavi.cus;

public class SelectRoadId {
    public SelectRoadId() {
    }

    public SelectRoadId(int id1, int id2, int id3) {
        this.id1 = id1;
        this.id2 = id2;
        this.id3 = id3;
    }

    public int id1 ;
    public int id2 ;
    public int id3 ;

    public void set( SelectRoadId id ) {
        this.id1 = id.id1;
        this.id2 = id.id2;
        this.id3 = id.id3;
    }


    /**
     * Compares all three ids; equals is not overridden, so hash-based collections still compare by
     * identity. A null argument throws NullPointerException.
     */
    public boolean isEqual( SelectRoadId other ) {
        return ( this.id1 == other.id1 ) && ( this.id2 == other.id2 ) && ( this.id3 == other.id3 );
    }

    @Override
    public String toString() {
        return "SelectRoadId:" + id1 + " " + id2 + " " + id3;
    }
}
