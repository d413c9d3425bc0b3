package com.zenvafen.base;

public final class Manifest {
    public Manifest() { }
    
    /**
     * Holds the permission name as a string constant, namespaced under com.zenvafen.base.
     */
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.zenvafen.base.permission.JPUSH_MESSAGE";
    }
}
