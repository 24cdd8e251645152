/*
 * Rebuilds ComponentIdentifier values from a Parcel by reading one string and resolving it through
 * ComponentIdentifier.valueOf. It also allocates typed arrays for parcelled collections.
 * createFromParcel delegates to readIdentifier, and newArray delegates to newIdentifierArray. Two
 * static counters are shared by every instance and rewritten on each call, each new value derived
 * from the other counter plus a constant and reduced modulo 128.
 */
package com.cysafen.cbp.generic.common.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ComponentIdentifierCreator
  implements Parcelable.Creator
{
  // control-flow state counters
  private static int primaryCounter = 1;
  private static int secondaryCounter;
  
  public ComponentIdentifierCreator() {}
  
  @Override
  public Object createFromParcel(Parcel paramParcel)
  {
    int i = primaryCounter;
    int j = i ^ 0x73;
    int k = (i & 0x73) << 1;
    // Because ((a | b) << 1) - (a ^ b) equals a + b, m is primaryCounter + 0x73; with the starting
    // value 1 this stores 116 in secondaryCounter.
    int m = ((j | k) << 1) - (k ^ j);
    secondaryCounter = m % 128;
    boolean failFirst = m % 2 != 0;
    ComponentIdentifier localComponentIdentifier = readIdentifier(paramParcel);
    if (failFirst)
    {
      int n = 54 / 0;
    }
    int p = secondaryCounter;
    int q = ((p | 0x27) << 1) - (p ^ 0x27);
    primaryCounter = q % 128;
    if (q % 2 == 0)
    {
      int r = 8 / 0;
    }
    return localComponentIdentifier;
  }
  
  @Override
  public Object[] newArray(int paramInt)
  {
    int i = secondaryCounter;
    int j = i & 0x63;
    int k = (i | 0x63) & ~j;
    int m = j << 1;
    int n = (k ^ m) + ((k & m) << 1);
    primaryCounter = n % 128;
    ComponentIdentifier[] arrayOfComponentIdentifier = newIdentifierArray(paramInt);
    int p = secondaryCounter;
    int q = p ^ 0x7d;
    int r = (p & 0x7d | q) << 1;
    int s = -q;
    int t = ((r | s) << 1) - (r ^ s);
    primaryCounter = t % 128;
    return arrayOfComponentIdentifier;
  }
  
  public ComponentIdentifier readIdentifier(Parcel paramParcel)
  {
    int i = primaryCounter;
    int j = ((i | 0x40) << 1) - (i ^ 0x40) - 1;
    secondaryCounter = j % 128;
    if (j % 2 == 0)
    {
      // readString consumes the next string at the parcel's current position, so the writer must
      // have put the identifier's name string there.
      return ComponentIdentifier.valueOf(paramParcel.readString());
    }
    ComponentIdentifier.valueOf(paramParcel.readString());
    throw null;
  }
  
  public ComponentIdentifier[] newIdentifierArray(int paramInt)
  {
    int i = secondaryCounter;
    int j = (i ^ 0x58) + ((i & 0x58) << 1);
    int k = ((j | 0xffffffff) << 1) - ~j;
    primaryCounter = k % 128;
    // paramInt is used directly as the length; a negative value makes the allocation throw
    // NegativeArraySizeException, and every slot starts as null.
    ComponentIdentifier[] arrayOfComponentIdentifier = new ComponentIdentifier[paramInt];
    int m = (i ^ 0x4d) + ((i & 0x4d) << 1);
    primaryCounter = m % 128;
    if (m % 2 != 0)
    {
      return arrayOfComponentIdentifier;
    }
    throw null;
  }
}
