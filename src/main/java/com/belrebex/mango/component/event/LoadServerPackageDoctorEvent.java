/*
 * Event carrying a list of ServerPackageDoctorEntity items, held by reference so later edits to
 * the list show through.
 */
package com.belrebex.mango.component.event;

import com.belrebex.mango.doctor.model.entity.ServerPackageDoctorEntity;

import java.util.List;

public final class LoadServerPackageDoctorEvent {
    public List<ServerPackageDoctorEntity> packages;

    public LoadServerPackageDoctorEvent(List<ServerPackageDoctorEntity> packages) {
        this.packages = packages;
    }
}
