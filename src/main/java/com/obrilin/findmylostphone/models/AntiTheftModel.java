package com.obrilin.findmylostphone.models;

/**
 * This class is used to hold the information related to anti theft settings.
 * It stores number to send alert, alert message custom content.
 */
public class AntiTheftModel {
    /**
     * Gson saves this object whole as JSON and names the keys after the fields. Renaming a field
     * means its saved value no longer loads into it.
     */
    private String phone1;
    private String phone2;
    private String customMsg;
    /**
     * This starts as false, so a new model reports disabled instead of null.
     */
    private Boolean isEnabled = false;
    private String command;
    /**
     * This holds the literal "noSim" until setSimIMEI stores another value. It also keeps that
     * value when stored JSON has no such field.
     */
    private String imeiSIM = "noSim";

    /** To Get the present sim related to the present device
     *
     * @return the IMEI of the user entered sim card
     */
    public String getSimIMEI() {
        return imeiSIM;
    }

    /** To set the sim
     *
     * @param imeiSIM imei of the sim
     */
    public void setSimIMEI(String imeiSIM) {
        this.imeiSIM = imeiSIM;
    }

    /** To get the primary contact number of the user
     *
     * @return the primary contact number
     */
    public String getPhone1() {
        return phone1;
    }

    /** To set the primary contact number of the user
     *
     * @param phone1 number added by the user
     */
    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    /** To get the secondary contact number
     *
     * @return secondary contact number
     */
    public String getPhone2() {
        return phone2;
    }

    /**
     * Sets the secondary contact number
     *
     * @param phone2 secondary contact number
     */
    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    /**
     * Returns the custom message stored by the user
     *
     * @return the custom message stored by the user
     */
    public String getCustomMsg() {
        return customMsg;
    }

    /**
     * Sets the custom message
     *
     * @param customMsg the custom message
     */
    public void setCustomMsg(String customMsg) {
        this.customMsg = customMsg;
    }

    /**
     * Checks if the Anti theft is enabled
     *
     * @return true if the anti theft setting is enabled, otherwise false
     */
    public Boolean getEnabled() {
        return isEnabled;
    }

    /**
     * Sets the anti theft enabled state
     *
     * @param enabled enabled state
     */
    public void setEnabled(Boolean enabled) {
        isEnabled = enabled;
    }

    /** This Command contains the code word of the user stores
     *
     * @return Retrieves the command of the user entered command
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
