/*
 * Plain holder for an offline package's name, version, path and enabled flag.
 */
package com.belrebex.mango.component.h5.offline;

public class OfflinePackage {
    public String name;
    public String version;
    public String path;
    public boolean enabled;
}
