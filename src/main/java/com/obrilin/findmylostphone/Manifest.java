/*
 * Holds the permission name as a string constant that code can reference.
 */
package com.obrilin.findmylostphone;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.obrilin.findmylostphone.permission.C2D_MESSAGE";
    }
}
