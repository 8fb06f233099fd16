/*
 * Marker annotation kept only in source, so neither bytecode nor reflection sees it.
 */
package com.belrebex.mango.component.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Group {
}
