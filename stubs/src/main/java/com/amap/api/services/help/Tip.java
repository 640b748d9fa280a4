package com.amap.api.services.help;

/**
 * Stand-in for the map maker's input tip: a place name offered while typing.
 */
public class Tip {

    private final String mName;

    public Tip(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
