/*
 * Event carrying a list of ServerPackageEntity items, stored as given in a public mutable field.
 */
package com.belrebex.mango.component.event;

import com.belrebex.mango.doctor.model.entity.ServerPackageEntity;

import java.util.List;

public final class LoadServerPackageEvent {
    public List<ServerPackageEntity> packages;

    public LoadServerPackageEvent(List<ServerPackageEntity> packages) {
        this.packages = packages;
    }

}
