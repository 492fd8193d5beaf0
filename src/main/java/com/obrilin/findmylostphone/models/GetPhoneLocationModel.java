package com.obrilin.findmylostphone.models;

/**
 * This class is to hold the get phone lcoation related information
 */
public class GetPhoneLocationModel {
    /**
     * Unlike AntiTheftModel, this starts as null. Unboxing getEnabled() to boolean before
     * setEnabled is called throws a NullPointerException.
     */
    private Boolean isEnabled;
    private String command;

    /**
     * Checks is the get phone location is enabled
     *
     * @return true if enabled, otherwise false
     */
    public Boolean getEnabled() {
        return isEnabled;
    }

    /**
     * Sets the get phone location enabled desabled state
     *
     * @param enabled enabled state
     */
    public void setEnabled(Boolean enabled) {
        isEnabled = enabled;
    }

    /**
     * Retrieves the command of the user entered command
     *
     * @return the command which is used to perform the gsting location by sending sms
     */
    public String getCommand() {
        return command;
    }

    /**
     * Sets the command of the user entered word
     *
     * @param command to set particular commands to perform specific task
     */
    public void setCommand(String command) {
        this.command = command;
    }
}
