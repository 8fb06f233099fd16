/*
 * A configuration step called from ConfigCenter.init whose configure method leaves the
 * ConfigCenter unchanged.
 */
package com.belrebex.mango.component.config;

public final class DailyConfig {

    public void configure(ConfigCenter configCenter) {

    }


}
