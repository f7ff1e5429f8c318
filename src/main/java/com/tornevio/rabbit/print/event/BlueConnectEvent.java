package com.tornevio.rabbit.print.event;

/**
 * Posted on EventBus when the printer connection changes; state as BtService.getState().
 */
public class BlueConnectEvent {
    private final int state;

    public BlueConnectEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
