/*
 * Holds the app's custom permission name as a string constant.
 */
package com.brilevia.xiaoliu;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.brilevia.xiaoliu.permission.JPUSH_MESSAGE";
    }
}
