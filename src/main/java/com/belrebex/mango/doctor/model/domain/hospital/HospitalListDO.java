/*
 * Groups hospitals with a count, a city flag, and organization id and name.
 */
package com.belrebex.mango.doctor.model.domain.hospital;

import java.util.List;

public class HospitalListDO {

    public long                     count;
    public List<HospitalDO> data;
    public boolean isGivedCity;
    public String organizationId;
    public String organizationName;
}
