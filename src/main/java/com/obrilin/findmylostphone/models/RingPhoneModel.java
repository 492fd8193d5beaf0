package com.obrilin.findmylostphone.models;

/**
 * This class is to hold the ring phone realted information
 */
public class RingPhoneModel {

    /**
     * Both fields start as null, and getRingPhoneModel returns null rather than an instance when
     * nothing is saved.
     */
    private Boolean isEnabled;
    private String command;

    public Boolean getEnabled() {
        return isEnabled;
    }

    public void setEnabled(Boolean enabled) {
        isEnabled = enabled;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }
}
