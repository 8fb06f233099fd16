/*
 * Holds one private imgUrl string, and no constructor or accessor exposes it.
 */
package com.belrebex.mango.doctor.model.domain.home;

public class BannerBean {

    private String imgUrl;

}
