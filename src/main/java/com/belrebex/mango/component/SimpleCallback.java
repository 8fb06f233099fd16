/*
 * An abstract Callback subclass that declares no members, so all of its behaviour is inherited.
 */
package com.belrebex.mango.component;

public abstract class SimpleCallback<Result> extends Callback<Result> {
}
