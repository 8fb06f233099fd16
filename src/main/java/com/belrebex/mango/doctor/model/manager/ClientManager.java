/*
 * Declares an empty final class with no fields or methods.
 */
package com.belrebex.mango.doctor.model.manager;

public final class ClientManager {
}
