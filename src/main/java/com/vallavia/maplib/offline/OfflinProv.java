/*
 * Plain holder pairing a name with a list of download items.
 */
package com.vallavia.maplib.offline;

import java.util.List;

public class OfflinProv {
    public List<OfflinDownItem> dates;
    public String name;
}
