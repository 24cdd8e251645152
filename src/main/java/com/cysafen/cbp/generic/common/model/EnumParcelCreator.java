/*
 * createFromParcel resolves the string through CardData.valueOf in readEnum, and newArray
 * allocates a CardData array of the requested length through newEnumArray. The two static counters
 * are shared by all instances. Each method reads one counter and stores a value derived from it
 * into the other, reduced modulo 128.
 */
package com.cysafen.cbp.generic.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds a CardData from one string read from the parcel.
 */
final class EnumParcelCreator
  implements Parcelable.Creator
{
  // control-flow state counters
  private static int secondaryCounter;
  private static int primaryCounter = 1;
  
  public EnumParcelCreator() {}
  
  @Override
  public Object createFromParcel(Parcel paramParcel)
  {
    int i = primaryCounter;
    int j = i & 0x77;
    int k = i ^ 0x77 | j;
    int m = (j ^ k) + ((k & j) << 1);
    secondaryCounter = m % 128;
    boolean failAfter = m % 2 != 0;
    CardData localEventType = readEnum(paramParcel);
    if (failAfter)
    {
      int n = 37 / 0;
    }
    return localEventType;
  }
  
  @Override
  public Object[] newArray(int paramInt)
  {
    int i = primaryCounter;
    int j = ((i | 0x39) << 1) - (i ^ 0x39);
    secondaryCounter = j % 128;
    CardData[] arrayOfEventType = newEnumArray(paramInt);
    int k = primaryCounter;
    // Since (a & b) + (a | b) equals a + b, m is primaryCounter + 0x62 - 1; with primaryCounter 1
    // this stores 98.
    int m = (k & 0x62) + (k | 0x62) - 1;
    secondaryCounter = m % 128;
    return arrayOfEventType;
  }
  
  public CardData readEnum(Parcel paramParcel)
  {
    int i = secondaryCounter;
    int j = (i ^ 3) + ((i & 3) << 1);
    primaryCounter = j % 128;
    // The string read here is consumed from the parcel, so it must be the one written for this
    // value at the current position.
    CardData localEventType = CardData.valueOf(paramParcel.readString());
    if (j % 2 == 0)
    {
      int k = 37 / 0;
    }
    return localEventType;
  }
  
  public CardData[] newEnumArray(int paramInt)
  {
    int i = primaryCounter;
    int j = i & 0x1f;
    int k = i ^ 0x1f | j;
    int m = (j & k) + (k | j);
    secondaryCounter = m % 128;
    if (m % 2 == 0)
    {
      // Slots start as null and are filled by the Parcel machinery after allocation.
      return new CardData[paramInt];
    }
    CardData[] arrayOfEventType = new CardData[paramInt];
    throw null;
  }
}
