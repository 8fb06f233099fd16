package com.belrebex.mango.common.event;

/**
 * Posted when a screen changes phase: 0 started, 1 stopped, 2 destroyed. identifier names the
 * screen.
 */
public final class UIChangeEvent {

    public static final int PHASE_START = 0;
    public static final int PHASE_STOP = 1;
    public static final int PHASE_DESTROY = 2;

    public final int phase;

    public final String identifier;

    public UIChangeEvent(int phase, String identifier) {
        this.phase = phase;
        this.identifier = identifier;
    }

    @Override
    public String toString() {
        return "UIChangeEvent{phase=" + phase + ", identifier=" + identifier + "}";
    }
}
