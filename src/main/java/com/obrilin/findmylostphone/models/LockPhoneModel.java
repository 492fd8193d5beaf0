/*
 * Holds the lock-phone settings, which PreferencesMethods saves as JSON under the lockPhone key
 * and reads back.
 */
package com.obrilin.findmylostphone.models;

/**
 * This class is to hold the lock phone related information
 */
public class LockPhoneModel {

    private Boolean isEnabled = false;

    /**
     * These defaults apply when getLockPhoneModel finds nothing saved and builds a new instance.
     */
    private String command = "getlostphone";
    private String lockCode = "12345";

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

    public String getLockCode() {
        return lockCode;
    }

    public void setLockCode(String lockCode) {
        this.lockCode = lockCode;
    }
}
