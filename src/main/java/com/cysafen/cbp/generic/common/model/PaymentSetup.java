/*
 * Holds one payment configuration and reports whether it is complete. The configuration is a model
 * class, a payment mode, a label, a list of CardRecord6 entries and a map from string keys to
 * CardSettings subclasses. Setters fill the fields, and isComplete checks them in a fixed order.
 * toString joins them with a separator produced by decodeString. The static initializer fills the
 * character table first and then picks serialVersionUID from the result of comparing two decoded
 * strings.
 */
package com.cysafen.cbp.generic.common.model;

import app.payment.CardRecord6;
import app.payment.CardSettings;

import com.cysafen.cbp.wallet.common.model.PaymentMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serialization writes the list and map along with the other fields, so their contents must
 * themselves be serializable for writeObject to succeed.
 */
public class PaymentSetup
  implements Serializable
{
  /**
   * Read only by decodeString; initCharTable must fill it, together with decodeKey, before any
   * decode call.
   */
  private static char[] charTable;
  private static long decodeKey;
  // control-flow state counters
  private static int primaryCounter;
  /**
   * Java serialization reads this field's value at run time, so the branch taken in the static
   * block decides which identifier streams record and are checked against.
   */
  private static final long serialVersionUID;
  private static int secondaryCounter;
  /**
   * isComplete only tests that it is non-null, and toString prints its name.
   */
  private Class<?> modelClass;
  private PaymentMode paymentMode;
  private String label;
  /**
   * Starts empty. setEntries swaps in the caller's list object, while setEntry clears and refills
   * whichever list is current.
   */
  private List<CardRecord6> entries = new ArrayList<>();
  /**
   * Keys map to CardSettings subclasses. isComplete requires at least one mapping, and toString
   * reports only the mapping count.
   */
  private Map<String, Class<? extends CardSettings>> entryTypes = new HashMap<>();
  
  static
  {
    // primaryCounter starts at 1 while secondaryCounter keeps its default 0; both feed the branch
    // arithmetic in the methods below.
    primaryCounter = 1;
    // Must run before the decodeString calls that follow, which index charTable and use decodeKey.
    initCharTable();
    long l;
    // The identifier chosen depends on whether the 17-character string decoded from index 1
    // contains the 7-character string decoded from index 18.
    if (!decodeString(17, 1, '\0').intern().contains(decodeString(7, 18, '\0').intern()))
    {
      int i = secondaryCounter;
      int j = (i ^ 0x1f | i & 0x1f) << 1;
      int k = -(~i & 0x1f | i & ~0x1f);
      int m = (j & k) + (k | j);
      primaryCounter = m % 128;
      l = 5327164032146906494L;
    }
    else
    {
      int i = secondaryCounter;
      int j = i & ~0x71 | ~i & 0x71;
      int k = (i & 0x71) << 1;
      int m = (j ^ k) + ((j & k) << 1);
      primaryCounter = m % 128;
      int n = (i ^ 0x29 | i & 0x29) << 1;
      int p = -(~i & 0x29 | i & ~0x29);
      int q = (n & p) + (p | n);
      primaryCounter = q % 128;
      l = -2808748135951889268L;
    }
    serialVersionUID = l;
    int r = primaryCounter;
    int s = r & 0x43;
    int t = r ^ 0x43 | s;
    int u = ((s | t) << 1) - (t ^ s);
    secondaryCounter = u % 128;
    if (u % 2 != 0)
    {
      throw null;
    }
  }
  
  public static void initCharTable()
  {
    // The table has 25 entries. The highest index any call reaches is 24: offset 18 plus length 7,
    // minus 1.
    charTable = new char[] { '\u336c', 'f', '\u196d', '\u326d', '\u4b74', '\u645b', '\u7d6a', '\u9668', '\uaf62', '\uc83c', '\ue168', '\ufa66', '\u1367', '\u2c53', '\u457d', '\u5e7c', '\u7760', '\u9074', 'f', '\u196d', '\u326d', '\u4b74', '\u645b', '\u7d66', '\u9667' };
    decodeKey = 6258183015129684225L;
  }
  
  @Override
  public String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder();
    Class<?> localClass = modelClass;
    String str;
    if (localClass != null)
    {
      int i = secondaryCounter;
      int j = i ^ 0x41;
      int k = ((i & 0x41 | j) << 1) - j;
      primaryCounter = k % 128;
      boolean failAfter = k % 2 == 0;
      str = localClass.getName();
      if (failAfter)
      {
        int m = 80 / 0;
      }
    }
    else
    {
      int i = primaryCounter;
      int j = (i ^ 0x2f) + ((i & 0x2f) << 1);
      secondaryCounter = j % 128;
      str = null;
    }
    // A null class name is appended as "null". Class name, payment mode, label, entry-type count
    // and entry count are separated by the same one-character string decoded at index 0.
    String result = localStringBuilder.append(str).append(decodeString(1, 0, '\u334c').intern()).append(paymentMode)
        .append(decodeString(1, 0, '\u334c').intern()).append(label).append(decodeString(1, 0, '\u334c').intern()).append(entryTypes.size())
        .append(decodeString(1, 0, '\u334c').intern()).append(entries.size()).toString();
    int n = primaryCounter;
    int p = (n & 0x2b) + (n | 0x2b);
    secondaryCounter = p % 128;
    return result;
  }
  
  public List<CardRecord6> getEntries()
  {
    int i = primaryCounter;
    int j = i & 0x19;
    int k = j - ~(i ^ 0x19 | j) - 1;
    secondaryCounter = k % 128;
    boolean failFirst = k % 2 != 0;
    // Returns the live list rather than a copy, so a caller's edits show up in isComplete and
    // toString.
    List<CardRecord6> localList = entries;
    if (failFirst)
    {
      int m = 20 / 0;
    }
    i += 48;
    // (i & ~0) is i and (i | 0xffffffff) is -1, so n is the earlier primaryCounter plus 47; with
    // primaryCounter 1 it stores 48.
    int n = (i & ~0) + (i | 0xffffffff);
    secondaryCounter = n % 128;
    if (n % 2 != 0)
    {
      int p = 33 / 0;
    }
    return localList;
  }
  
  public boolean isComplete()
  {
    int i = secondaryCounter;
    int j = (i & 0x23) + (i | 0x23);
    int k = j % 128;
    primaryCounter = k;
    boolean complete = false;
    int m;
    // Checks run in order: model class, then payment mode, then a label with at least one entry
    // type, then at least one entry. The first failed test leaves complete false.
    if (modelClass != null)
    {
      int n = k + 99 - 1;
      int p = ((n | 0xffffffff) << 1) - ~n;
      secondaryCounter = p % 128;
      if (paymentMode != null)
      {
        int q = (k ^ 0x6b) + ((k & 0x6b) << 1);
        secondaryCounter = q % 128;
        if (q % 2 != 0)
        {
          throw null;
        }
        if (label != null && !entryTypes.isEmpty())
        {
          int r = secondaryCounter;
          int s = ((r | 0x71) << 1) - (r ^ 0x71);
          primaryCounter = s % 128;
          if (!entries.isEmpty())
          {
            int t = secondaryCounter;
            int u = t & 0x15;
            int v = t ^ 0x15 | u;
            int w = (u & v) + (u | v);
            primaryCounter = w % 128;
            int x = (t & 0x39) + (t | 0x39);
            primaryCounter = x % 128;
            complete = true;
          }
          else
          {
            m = secondaryCounter + 8 - 1;
            primaryCounter = m % 128;
          }
        }
        else
        {
          m = secondaryCounter + 8 - 1;
          primaryCounter = m % 128;
        }
      }
      else
      {
        m = secondaryCounter + 8 - 1;
        primaryCounter = m % 128;
      }
    }
    else
    {
      m = secondaryCounter + 8 - 1;
      primaryCounter = m % 128;
    }
    int c = primaryCounter;
    int d = c ^ 0x61;
    int e = (c & 0x61 | d) << 1;
    int f = -d;
    int g = ((e | f) << 1) - (e ^ f);
    secondaryCounter = g % 128;
    return complete;
  }
  
  public Class<?> getModelClass()
  {
    int i = primaryCounter;
    int j = i | 0x6d;
    int k = (j << 1) - (j & ~(i & 0x6d));
    secondaryCounter = k % 128;
    if (k % 2 == 0)
    {
      Class<?> localClass = modelClass;
      int m = i & 0x6f;
      int n = m + (i ^ 0x6f | m);
      secondaryCounter = n % 128;
      return localClass;
    }
    throw null;
  }
  
  public PaymentMode getPaymentMode()
  {
    int i = primaryCounter;
    int j = i ^ 0x4f;
    int k = (i & 0x4f) << 1;
    int m = (j & k) + (j | k);
    secondaryCounter = m % 128;
    if (m % 2 == 0)
    {
      PaymentMode localPaymentMode = paymentMode;
      int n = ((i | 0x3d) << 1) - (i ^ 0x3d);
      secondaryCounter = n % 128;
      return localPaymentMode;
    }
    throw null;
  }
  
  public Map<String, Class<? extends CardSettings>> getEntryTypes()
  {
    int i = primaryCounter;
    int j = i & 0x21;
    int k = i | 0x21;
    int m = (j ^ k) + ((k & j) << 1);
    int n = m % 128;
    secondaryCounter = n;
    // The map itself is returned, so callers may add or remove entry types directly.
    Map<String, Class<? extends CardSettings>> localMap = entryTypes;
    int p = n & 3;
    int q = n ^ 3 | p;
    int r = (p & q) + (q | p);
    primaryCounter = r % 128;
    if (r % 2 != 0)
    {
      return localMap;
    }
    throw null;
  }
  
  public String getLabel()
  {
    int i = primaryCounter;
    int j = (i & ~0x25 | ~i & 0x25) - ~((i & 0x25) << 1) - 1;
    secondaryCounter = j % 128;
    String str = label;
    int k = (i & ~0x59 | ~i & 0x59) + ((i & 0x59) << 1);
    secondaryCounter = k % 128;
    return str;
  }
  
  public void clearEntryTypes()
  {
    int i = primaryCounter;
    int j = i & 1;
    int k = i ^ 1 | j;
    int m = (j ^ k) + ((k & j) << 1);
    secondaryCounter = m % 128;
    // Once cleared, isComplete reports false until putEntryType adds a mapping again.
    entryTypes.clear();
    int n = secondaryCounter;
    int p = ((n | 0x4b) << 1) - (n ^ 0x4b);
    primaryCounter = p % 128;
  }
  
  // decodes paramInt1 characters of the char table starting at paramInt2
  private static String decodeString(int paramInt1, int paramInt2, char paramChar)
  {
    char[] arrayOfChar = new char[paramInt1];
    int j = secondaryCounter + 49;
    primaryCounter = j % 128;
    for (int i = 0; i < paramInt1; i++)
    {
      int k = primaryCounter + 39;
      secondaryCounter = k % 128;
      // Each output char is charTable[offset + i] XORed with the low 16 bits of i * decodeKey and
      // with paramChar. For i = 0 the key term is zero, so a one-character call reduces to
      // charTable[offset] ^ paramChar.
      arrayOfChar[i] = ((char)(int)(charTable[(paramInt2 + i)] ^ i * decodeKey ^ paramChar));
    }
    return new String(arrayOfChar);
  }
  
  public void setModelClass(Class<?> paramClass)
  {
    int i = primaryCounter;
    int j = i & ~0x39 | ~i & 0x39;
    int k = (i & 0x39) << 1;
    int m = (j ^ k) + ((k & j) << 1);
    int n = m % 128;
    secondaryCounter = n;
    modelClass = paramClass;
    int p = n & 0x1d;
    int q = n ^ 0x1d | p;
    int r = (p ^ q) + ((p & q) << 1);
    primaryCounter = r % 128;
    if (r % 2 != 0)
    {
      return;
    }
    throw null;
  }
  
  public void setPaymentMode(PaymentMode paramPaymentMode)
  {
    int i = primaryCounter;
    int j = i & 0x6f;
    int k = ((i | 0x6f) & ~j) + (j << 1);
    secondaryCounter = k % 128;
    paymentMode = paramPaymentMode;
    if (k % 2 == 0)
    {
      return;
    }
    throw null;
  }
  
  public void putEntryType(String paramString, Class<? extends CardSettings> paramClass)
  {
    int i = primaryCounter;
    int j = i ^ 0x11;
    int k = (i & 0x11 | j) << 1;
    int m = -j;
    int n = ((k | m) << 1) - (k ^ m);
    secondaryCounter = n % 128;
    // HashMap.put replaces the class already stored under an equal key, so repeating a key does
    // not grow the map.
    entryTypes.put(paramString, paramClass);
    int p = secondaryCounter;
    int q = p | 0x7d;
    int r = q << 1;
    int s = -(~(p & 0x7d) & q);
    int t = ((r | s) << 1) - (s ^ r);
    primaryCounter = t % 128;
    if (t % 2 == 0)
    {
      int u = 73 / 0;
    }
  }
  
  public void setLabel(String paramString)
  {
    int i = primaryCounter;
    int j = (i ^ 0x12) + ((i & 0x12) << 1);
    // (j | -1) is -1, so k is j - 1, i.e. primaryCounter + 0x11; with primaryCounter 1 this stores
    // 18.
    int k = ((j | 0xffffffff) << 1) - ~j;
    int m = k % 128;
    secondaryCounter = m;
    label = paramString;
    int n = m & 0x5b;
    int p = (~n & (m | 0x5b)) + (n << 1);
    primaryCounter = p % 128;
    if (p % 2 == 0)
    {
      int q = 86 / 0;
    }
  }
  
  public void setEntry(CardRecord6 paramBaseRequest)
  {
    int i = primaryCounter;
    int j = i & 0x1f;
    int k = j + (i ^ 0x1f | j);
    secondaryCounter = k % 128;
    List<CardRecord6> localList;
    List<CardRecord6> addedList;
    if (k % 2 == 0)
    {
      // Replaces the current contents with the single record instead of appending, and keeps the
      // existing list object.
      entries.clear();
      localList = entries;
      addedList = Arrays.asList(new CardRecord6[] { paramBaseRequest });
    }
    else
    {
      entries.clear();
      localList = entries;
      CardRecord6[] arrayOfBaseRequest = new CardRecord6[0];
      arrayOfBaseRequest[0] = paramBaseRequest;
      addedList = Arrays.asList(arrayOfBaseRequest);
    }
    localList.addAll(addedList);
    int m = primaryCounter;
    int n = ((m | 0x31) << 1) - (m ^ 0x31);
    secondaryCounter = n % 128;
  }
  
  public void setEntries(List<CardRecord6> paramList)
  {
    int i = secondaryCounter;
    int j = i & 0x61;
    int k = (i | 0x61) & ~j;
    int m = j << 1;
    int n = (k ^ m) + ((k & m) << 1);
    int p = n % 128;
    primaryCounter = p;
    // Stores the caller's list by reference. Later changes by the caller are visible here, and
    // setEntry will clear that same list.
    entries = paramList;
    int q = ((p | 0x1f) << 1) - (p ^ 0x1f);
    secondaryCounter = q % 128;
  }
}
