package com.model;

/**
 * Provides a structure to maintain UI data about the HS.
 */
public class ROITA_HsItem {

    public String filename;
    public String path;
    public boolean isAvailable;

    /**
     * Takes path before filename, the reverse of the field order.
     */
    public ROITA_HsItem(String path, String filename, boolean isAvailable) {
        this.filename = filename;
        this.path = path;
        this.isAvailable = isAvailable;
    }
}
