/*
 * Bundles one purchase request into an object whose fields cannot change once it is built. A
 * caller sets the fields on the nested Builder in any order, and build hands the Builder to the
 * private constructor, which copies each field. No step checks anything: an unset object field
 * stays null and an unset userId stays 0. The PayParams, UpOrDownParams, Activity and listener
 * objects are shared by reference, so later changes to them show through the task.
 */
package com.obmeren.googlepay.model;

import android.app.Activity;

import paylistener.PurchaseListener;

/** One purchase to start: what to buy, from which screen, for which user, and who hears the end. */
public final class PayTask {
    private final PayParams payParams;
    /**
     * Null unless the builder was given one.
     */
    private final UpOrDownParams upOrDownParams;
    private final Activity activity;
    /**
     * 0 when the builder's userId was never called.
     */
    private final long userId;
    private final String profileId;
    private final PurchaseListener payListener;

    /**
     * Fields are read once here, so later builder calls leave this task as it is, and one builder
     * can build several tasks that share the same referenced objects.
     */
    private PayTask(Builder builder) {
        this.payParams = builder.payParams;
        this.upOrDownParams = builder.upOrDownParams;
        this.activity = builder.activity;
        this.userId = builder.userId;
        this.profileId = builder.profileId;
        this.payListener = builder.payListener;
    }

    public PayParams getPayParams() {
        return payParams;
    }

    public UpOrDownParams getUpOrDownParams() {
        return upOrDownParams;
    }

    public Activity getActivity() {
        return activity;
    }

    public long getUserId() {
        return userId;
    }

    public String getProfileId() {
        return profileId;
    }

    public PurchaseListener getPayListener() {
        return payListener;
    }

    /**
     * Each setter returns the same Builder so calls can be chained, and calling one again
     * overwrites the earlier value.
     */
    public static final class Builder {
        private PayParams payParams;
        private UpOrDownParams upOrDownParams;
        private Activity activity;
        private long userId;
        private String profileId;
        private PurchaseListener payListener;

        public Builder payParams(PayParams payParams) {
            this.payParams = payParams;
            return this;
        }

        public Builder upOrDownParams(UpOrDownParams upOrDownParams) {
            this.upOrDownParams = upOrDownParams;
            return this;
        }

        public Builder activity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder userId(long userId) {
            this.userId = userId;
            return this;
        }

        public Builder profileId(String profileId) {
            this.profileId = profileId;
            return this;
        }

        public Builder payListener(PurchaseListener payListener) {
            this.payListener = payListener;
            return this;
        }

        /**
         * Any field left unset reaches the task as null or 0.
         */
        public PayTask build() {
            return new PayTask(this);
        }
    }
}
