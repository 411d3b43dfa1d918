package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for ARouter's Postcard (com.alibaba:arouter-api): a route with its extras. navigation() starts the
 * route's activity, or returns a new instance of its fragment with the extras as arguments.
 */
public final class Postcard {
    private final String path;
    private final String className;
    private final Context context;
    private final Bundle extras = new Bundle();

    public Postcard(String path, String className, Context context) {
        this.path = path;
        this.className = className;
        this.context = context;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Postcard withInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Object navigation() {
        if (context == null) {
            Log.e("ARouter", "ARouter::Init::Invoke init(context) first!");
            return null;
        }
        Class<?> cls;
        try {
            cls = className == null ? null : Class.forName(className);
        } catch (ClassNotFoundException e) {
            cls = null;
        }
        if (cls == null) {
            Log.w("ARouter", "There's no route matched! Path = [" + path + "]");
            return null;
        }
        if (Activity.class.isAssignableFrom(cls)) {
            Intent intent = new Intent(context, cls).putExtras(extras);
            // This always adds FLAG_ACTIVITY_NEW_TASK, even for an Activity context. Real ARouter
            // adds it only when the context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return null;
        }
        try {
            Object instance = cls.getConstructor().newInstance();
            if (instance instanceof androidx.fragment.app.Fragment) {
                ((androidx.fragment.app.Fragment) instance).setArguments(extras);
            }
            return instance;
        } catch (ReflectiveOperationException e) {
            Log.e("ARouter", "Fetch fragment instance error, " + e);
            return null;
        }
    }
}
