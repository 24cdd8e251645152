/*
 * Wraps three approval flags from ApprovalFlags so they can be passed between Android components
 * as a Parcelable and also Java-serialized. writeToParcel packs the flags into one boolean array
 * in a fixed order. The CREATOR reads a three-element array back and hands its elements to the
 * constructor in that same order, so both sides must change together.
 */
package com.cysafen.cbp.usecase.enrollment.eligibility.check.model;

import app.payment.ApprovalFlags;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class EligibilityResponse extends ApprovalFlags implements Parcelable, Serializable {

    public EligibilityResponse(boolean hce, boolean csc, boolean pp) {
        super(hce, csc, pp);

    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Element order here must match the indexes readFromParcel passes to the constructor, or
        // the flags come back swapped.
        dest.writeBooleanArray(new boolean[]{this.hceApproved, this.alternativeCvmApproved, this.offlineApproved});
    }

    public static final Parcelable.Creator<EligibilityResponse> CREATOR = new Parcelable.Creator<EligibilityResponse>() {

        /**
         * Transforms the parcel in an EligibilityResponse
         */
        @Override
        public EligibilityResponse createFromParcel(Parcel in) {
            return readFromParcel(in);
        }

        @Override
        public EligibilityResponse[] newArray(int size) {
            return new EligibilityResponse[size];
        }

        public EligibilityResponse readFromParcel(Parcel in) {
            // Length 3 matches the array written by writeToParcel; Android's readBooleanArray
            // throws if the stored length differs from the array given.
            boolean[] boolArray = new boolean[3];
            in.readBooleanArray(boolArray);
            return new EligibilityResponse(boolArray[0], boolArray[1], boolArray[2]);
        }
    };

    private static final long serialVersionUID = 1613494175183352898L;

}
