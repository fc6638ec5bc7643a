package com.obmeren.googlepay.model;

/** A change of plan: the purchase token of the plan it replaces and the replacement mode. */
public final class UpOrDownParams {
    private int mode;
    private String oldProductToken;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getOldProductToken() {
        return oldProductToken;
    }

    public void setOldProductToken(String oldProductToken) {
        this.oldProductToken = oldProductToken;
    }
}
