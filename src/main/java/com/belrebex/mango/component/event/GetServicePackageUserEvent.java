/*
 * Event carrying service-package user items; the public list field is stored as given and can be
 * reassigned.
 */
package com.belrebex.mango.component.event;

import com.belrebex.mango.doctor.model.domain.me.ServicePackageUserItemData;

import java.util.List;

public final class GetServicePackageUserEvent {
    public List<ServicePackageUserItemData> users ;
    public GetServicePackageUserEvent( List<ServicePackageUserItemData> users ){
        this.users = users ;
    }
}
