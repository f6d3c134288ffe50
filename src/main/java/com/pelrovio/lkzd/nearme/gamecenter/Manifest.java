/*
 * Holds the permission name string used for the TT_PANGOLIN permission.
 */
package com.pelrovio.lkzd.nearme.gamecenter;

public final class Manifest {
    public static final class permission {
        public static final String TT_PANGOLIN = "com.pelrovio.lkzd.vivo.openadsdk.permission.TT_PANGOLIN";
    }
}
