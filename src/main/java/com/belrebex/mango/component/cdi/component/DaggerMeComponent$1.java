/*
 * An empty package-private class that declares no fields or methods.
 */
package com.belrebex.mango.component.cdi.component;

class DaggerMeComponent$1 {
}
