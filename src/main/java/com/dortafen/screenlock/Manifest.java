/*
 * Holds the C2D_MESSAGE permission name as a constant in a nested class.
 */
package com.dortafen.screenlock;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.dortafen.screenlock.permission.C2D_MESSAGE";
    }
}
