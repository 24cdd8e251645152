/*
 * Carries an immutable pair of strings, a code and a description, that can cross Android process
 * boundaries as a Parcel or be stored with Java serialization. The Parcel constructor and
 * writeToParcel must handle the two fields in the same order, and CREATOR lets the platform
 * rebuild single instances and arrays from a Parcel.
 */
package com.cysafen.cbp.utils.tracing;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Reason implements Parcelable, Serializable {

   private static final long serialVersionUID = 5882721639503455240L;
   private final String code;
   private final String desc;

   /**
    * Reads code then desc, matching the write order in writeToParcel; if either side changed its
    * order, the two values would come back swapped.
    */
   public Reason(Parcel parcel) {
      this.code = parcel.readString();
      this.desc = parcel.readString();
   }

   public static final Parcelable.Creator<Reason> CREATOR = new Parcelable.Creator<Reason>() {

      @Override
      public Reason createFromParcel(Parcel parcel) {
         return readReason(parcel);
      }

      @Override
      public Reason[] newArray(int size) {
         return newReasonArray(size);
      }

      public Reason readReason(Parcel parcel) {
         return new Reason(parcel);
      }

      public Reason[] newReasonArray(int size) {
         return new Reason[size];
      }
   };

    public Reason(String code, String desc) {
      this.code = code;
      this.desc = desc;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public String getCode() {
      return code;
   }

   public String getDesc() {
      return desc;
   }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(code);
      parcel.writeString(desc);
   }
}
