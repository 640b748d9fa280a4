package com.amap.api.services.help;

import java.util.List;

/**
 * Stand-in for the map maker's input tips; this app only implements the listener.
 */
public class Inputtips {

    /** Receives the tips for typed text, with a result code. */
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }
}
