/*
 * Declares an install entry point that takes an OfflinePackage.
 */
package com.belrebex.mango.component.h5.offline;

public final class PackageManager {

    public void install(OfflinePackage pkg) {

    }
}
