/*
 * A single process-wide instance looks up resource ids by name and type at runtime through
 * Resources.getIdentifier, using the application context's package name. Every typed getter calls
 * getResourceId. For an unknown name that method logs two error lines and returns 0.
 */
package com.belrebex.mango.component.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

public final class Res {
	
	private static Res instance;

	/**
	 * Synchronized, so that simultaneous first calls still create one instance. Only the
	 * application context is kept, and the context argument is ignored once the instance exists.
	 */
	public static synchronized Res getInstance(Context context) {
		if (instance == null) {
			instance = new Res(context.getApplicationContext());
		}

		return instance;
	}
		
	
	private Context context;
	private Resources resources;
	private String packageName;
	

	private Res(Context context) {
		this.context = context;
        resources = context.getResources();
        packageName = context.getPackageName();
	}
	
	private int getResourceId(String name, String type) {
		int id = resources.getIdentifier(name, type, packageName);
        // getIdentifier returns 0 when nothing matches, and callers receive that 0, which is not a
        // valid resource id.
        if (id == 0) {
            logError("getRes(" + type + "/ " + name + ")");
            logError("Error getting resource. Make sure you have copied all resources (res/) from SDK to your project. ");
        } 
        
        return id;
	}

	public void logError(String error) {
		Log.e("res", error);
	}

    public int getAnimRes(String name) {
		return getResourceId(name, "anim");
	}
	
    public int getIdRes(String name) {
		return getResourceId(name, "id");
	}

    public int getDrawableRes(String name) {
		return getResourceId(name, "drawable");
	}

    public int getLayoutRes(String name) {
		return getResourceId(name, "layout");
	}

    public int getStyleRes(String name) {
		return getResourceId(name, "style");
	}

    public int getStringRes(String name) {
		return getResourceId(name, "string");
	}

	public int getArrayRes(String name) {
		return getResourceId(name, "array");
	}
}
