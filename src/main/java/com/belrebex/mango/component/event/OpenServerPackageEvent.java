package com.belrebex.mango.component.event;

import com.belrebex.mango.doctor.model.entity.ServerPackageDoctorEntity;

public final class OpenServerPackageEvent {
    public final String message;
    /**
     * Unlike message and open, serverPackage is not final and can be reassigned after posting.
     */
    public ServerPackageDoctorEntity serverPackage;
    public final boolean open;

    public OpenServerPackageEvent(boolean open, String message,
            ServerPackageDoctorEntity serverPackage) {
        super();
        this.message = message;
        this.serverPackage = serverPackage;
        this.open=open;
    }
}
