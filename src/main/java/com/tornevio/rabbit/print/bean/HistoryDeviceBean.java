/*
 * Only groups the nested Devices type and holds no state itself; each Devices is one past
 * printer's name and address as plain properties.
 */
package com.tornevio.rabbit.print.bean;

/**
 * Printers connected before; DeviceData keeps the list of Devices.
 */
public class HistoryDeviceBean {

    public static class Devices {
        private String name;
        private String address;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
