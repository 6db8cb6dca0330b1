/*
 * Looks up resources by reflection. Each public finder passes a resource type to find, which loads
 * the nested R class for the app's package and reads the named static int field.
 */
package com.peltatra.framework.utils;

import android.content.Context;

/**
 * Finds resource ids by name in the app's R classes, so the framework needs no R of its own.
 */
public class ResourceLookup {
    public static int findId(Context context, String name) {
        return find(context, "id", name);
    }

    public static int findString(Context context, String name) {
        return find(context, "string", name);
    }

    public static int findStyle(Context context, String name) {
        return find(context, "style", name);
    }

    public static int findLayout(Context context, String name) {
        return find(context, "layout", name);
    }

    private static int find(Context context, String type, String name) {
        try {
            // "R$" is the binary name of a nested class. For package com.solnerio.marine,
            // findLayout("main") loads com.solnerio.marine.R$layout and reads its field main.
            return Class.forName(context.getPackageName() + ".R$" + type).getField(name).getInt(null);
        } catch (Exception e) {
            // Any failure, such as an unknown name or type, gives 0, which is never a valid
            // resource id, so callers must check for it.
            return 0;
        }
    }
}
