package com.tornevio.rabbit.print.bean;

/**
 * A printer's Bluetooth name and address, as its QR code gives them.
 */
public class BluetoothInfoBean {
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
