package com.obmeren.googlepay.model;

/** One restored purchase, as the order check confirmed it. */
public final class RestoreParam {
    private final AckGoogleParams googleParams;

    public RestoreParam(AckGoogleParams googleParams) {
        this.googleParams = googleParams;
    }

    public AckGoogleParams getGoogleParams() {
        return googleParams;
    }
}
