/*
 * An empty package-private class with no fields, methods or behaviour of its own.
 */
package com.belrebex.mango.component.cdi.component;

class DaggerHospitalComponent$1 {}
