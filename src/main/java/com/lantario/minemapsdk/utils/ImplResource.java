package com.lantario.minemapsdk.utils;

import android.content.Context;

/**
 * Looks up resource ids of the host application's R class by reflection.
 */

public class ImplResource {
    /**
     * Returns the int resource id for the given R inner class name and field name, or 0.
     */
    public static int getIdByName(Context context, String className, String name) {
        // The R class is looked up under the context's package name, so this only resolves when R
        // is generated in that package.
        String packageName = context.getPackageName();
        Class<?> r = null;
        int id = 0;
        try {
            r = Class.forName(packageName + ".R");

            Class<?>[] classes = r.getClasses();
            Class<?> desireClass = null;

            for (Class<?> cls : classes) {
                // A nested class name such as "pkg.R$string" splits into {"pkg.R", "string"}, and
                // the part after '$' is matched against className.
                String[] ss = cls.getName().split("\\$");
                if (ss[1].equals(className)) {
                    desireClass = cls;
                    break;
                }
            }

            if (desireClass != null)
                id = desireClass.getField(name).getInt(desireClass);

        } catch (Exception e) {
            // Any failure (no R, no matching inner class, no field) leaves the result at 0.
            e.printStackTrace();
        }
        return id;
    }

    /**
     * Returns the int array resource for the given R inner class name and field name, or null.
     */
    public static int[] getIdsByName(Context context, String className, String name) {
        String packageName = context.getPackageName();
        Class<?> r = null;
        int[] id = null;
        try {
            r = Class.forName(packageName + ".R");

            Class<?>[] classes = r.getClasses();
            Class<?> desireClass = null;

            for (Class<?> cls : classes) {
                String[] ss = cls.getName().split("\\$");
                // The length check skips class names without a '$' part.
                if (ss.length >= 2 && ss[1].equals(className)) {
                    desireClass = cls;
                    break;
                }
            }

            // This is a static field, so the object passed to get() is ignored.
            if (desireClass != null)
                id = (int[]) desireClass.getField(name).get(name);

        } catch (Exception e) {
        }
        // Exceptions are swallowed, so null means any lookup failure.
        return id;
    }
}
