package com.tornevio.rabbit.print.event;

/**
 * Posted on EventBus when the printer reports its battery (text such as "7800mv"), and with
 * visible false when the printer is gone.
 */
public class BatteryEvent {
    private final boolean visible;
    private final String battery;

    public BatteryEvent(boolean visible, String battery) {
        this.visible = visible;
        this.battery = battery;
    }

    public boolean getVisible() {
        return visible;
    }

    public String getBattery() {
        return battery;
    }
}
