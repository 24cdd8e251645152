/*
 * Holds a record with a name, label, description, two hex-derived numbers and a byte payload, and
 * converts it to and from JSON through the inherited BaseModel helpers. Every JSON key and the
 * separator in toString come from decryptString, which builds text from the static tables at run
 * time. parseJson fills revision from the label. getPayload fills payload and version from the
 * name and description on first use. equals and hashCode cover all six fields and compare strings
 * through reflective Object calls, and any failure is rethrown unchecked through rethrowUnchecked.
 */
package app.payment;

import java.io.Serializable;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionedRecord extends BaseModel implements Serializable {
   private static final long serialVersionUID = -2001875481237546046L;
   private String name;
   private String label;
   /**
    * Set by decodePayload as the description read as base-16, or by setVersion.
    */
   private int version;
   /**
    * Set by parseJson as the label read as base-16; the two-argument constructor leaves it 0.
    */
   private int revision;
   private String description;
   /**
    * Filled lazily by getPayload when still null; a non-null value is never re-decoded.
    */
   private byte[] payload;
   /**
    * Read by decryptString at positions offset plus decodeBase minus a running step, so each
    * caller's offset must be paired with decodeBase to land inside this array.
    */
   private static byte[] encodedBytes = new byte[]{-108, -83, -81, -81, -106, -106, -89, -80, -94, -105, -91, -107, 17, 7, -7, -4, 43, -18, -10, 7, 16, 2, -9, -93, -67, -78, -74, -105, -81, -73, 12, 0, 55, -26, 0, 29, 4, 0, 0, 0, 0, 0, 0};
   /**
    * Consulted by decryptString only when encodedBytes is null.
    */
   private static short[] encodedShorts = null;
   private static final String reservedTextA = null;
   private static final String reservedTextB = null;
   private static final String reservedTextC = null;
   /**
    * Added to lengthOffset to give the string length, and to a table entry when that length comes
    * out as -1.
    */
   private static int decodeBias = 121;
   private static int decodeBase = -850387821;
   private static int decodeShift = -71698105;

   public VersionedRecord() {
   }

   @Override
   public JSONObject toJson() throws JSONException {
      try {
         return new JSONObject()
            .put(decryptString(-110, (byte)0, 71698219, 850387821, (short)92).intern(), this.name)
            .put(decryptString(-118, (byte)0, 71698220, 850387831, (short)94).intern(), this.description)
            .put(decryptString(-109, (byte)0, 71698219, 850387833, (short)-4).intern(), this.label);
      } catch (Throwable thrown) {
         // Passes a JSONException or any other failure on without wrapping it.
         throw rethrowUnchecked(thrown);
      }
   }

   @Override
   public BaseModel wrap(JSONObject object) {
      return this.parseJson(object);
   }

   public VersionedRecord parseJson(JSONObject object) {
      // Runs first, before the inherited getString reads the three keys below.
      super.wrap(object);
      this.name = this.getString(decryptString(-110, (byte)0, 71698219, 850387821, (short)92).intern());
      this.description = this.getString(decryptString(-118, (byte)0, 71698220, 850387831, (short)94).intern());
      this.label = this.getString(decryptString(-109, (byte)0, 71698219, 850387833, (short)-4).intern());
      // A label of "1a" gives revision 26. A null or non-hex label throws NumberFormatException,
      // after name, description and label have already been assigned.
      this.revision = Integer.parseInt(this.label, 16);
      return this;
   }

   // Decodes an obfuscated string constant from the encoded table.
   private static String decryptString(int lengthOffset, byte mask, int firstChar, int offset, short delta) {
      // Yields an empty string when the computed length is zero or negative.
      StringBuilder builder = new StringBuilder();
      int bias = decodeBias;
      int length = lengthOffset + bias;
      // For example, lengthOffset -122 with bias 121 gives -1, so the real length is read from the
      // table entry at offset plus decodeBase, and the character walk starts one place further on.
      boolean lengthFromTable = length == -1;
      if (lengthFromTable) {
         byte[] bytes = encodedBytes;
         if (bytes != null) {
            length = (byte)(bytes[decodeBase + offset] + bias);
         } else {
            length = (short)(encodedShorts[decodeBase + offset] + bias);
         }
      }

      if (length > 0) {
         // Starts at the far end of the run and steps backward one entry per character.
         int index = offset + length - 2 + decodeBase + (lengthFromTable ? 1 : 0);
         // Only the first character comes straight from the arguments; each later one is an offset
         // from the character before it.
         char current = (char)(firstChar + decodeShift);
         builder.append(current);
         for (int i = 1; i < length; i++) {
            byte[] bytes = encodedBytes;
            short value;
            if (bytes != null) {
               // The sum is narrowed to a byte before the mask is applied, so it wraps within -128
               // to 127.
               value = (byte)(bytes[index] + delta);
            } else {
               value = (short)(encodedShorts[index] + delta);
            }
            index--;
            current = (char)(current + (value ^ mask));
            builder.append(current);
         }
      }

      return builder.toString();
   }

   public void decodePayload() throws JSONException {
      // A null or non-hex description throws NumberFormatException, which is unchecked and so
      // escapes getPayload's catch.
      this.version = Integer.parseInt(this.getDescription(), 16);
      // The name serves as the key handed to the inherited getBytes.
      this.payload = this.getBytes(this.name);
   }

   /**
    * Does not derive revision from the label; call setRevision if it is needed.
    */
   public VersionedRecord(String label, String description) {
      this.label = label;
      this.description = description;
   }

   public byte[] getPayload() {
      // The lazy decode also overwrites version, so calling this changes what getVersion returns.
      if (this.payload == null) {
         try {
            this.decodePayload();
         } catch (JSONException e) {
            // a payload that cannot be decoded is left as it is
         }
      }

      return this.payload;
   }

   public int getRevision() {
      return this.revision;
   }

   public String getName() {
      return this.name;
   }

   public void setVersion(int version) {
      this.version = version;
   }

   public void setPayload(byte[] payload) {
      this.payload = payload;
   }

   public void setName(String name) {
      this.name = name;
   }

   public void setDescription(String description) {
      this.description = description;
   }

   public void setRevision(int revision) {
      this.revision = revision;
   }

   public String getDescription() {
      return this.description;
   }

   public String getLabel() {
      return this.label;
   }

   public int getVersion() {
      return this.version;
   }

   public void setLabel(String label) {
      this.label = label;
   }

   /**
    * Used by equals in both directions, so a subclass that overrides it can refuse equality with a
    * plain VersionedRecord.
    */
   public boolean canEqual(Object other) {
      return other instanceof VersionedRecord;
   }

   @Override
   public boolean equals(Object o) {
      try {
         if (o == this) {
            return true;
         }

         if (!(o instanceof VersionedRecord)) {
            return false;
         }

         VersionedRecord other = (VersionedRecord)o;
         if (!other.canEqual(this)) {
            return false;
         }

         String thisName = this.getName();
         String otherName = other.getName();
         if (thisName == null) {
            if (otherName != null) {
               return false;
            }
         } else {
            boolean sameName;
            try {
               // Looks up a one-argument Object method by a decoded name and invokes it on this
               // name with the other name.
               sameName = (Boolean)Object.class
                  .getMethod(decryptString(-115, (byte)0, 71698206, 850387846, (short)85).intern(), Object.class)
                  .invoke(thisName, new Object[]{otherName});
            } catch (Throwable e) {
               // Reflection wraps failures of the invoked method, so the cause is rethrown to
               // surface the original exception.
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }

            if (!sameName) {
               return false;
            }
         }

         // Runs before the version check, and getPayload may decode and set version on either
         // record first; comparing version earlier could give a different result.
         if (!Arrays.equals(this.getPayload(), other.getPayload())) {
            return false;
         }

         String thisDescription = this.getDescription();
         String otherDescription = other.getDescription();
         if (thisDescription == null) {
            if (otherDescription != null) {
               return false;
            }
         } else {
            boolean sameDescription;
            try {
               sameDescription = (Boolean)Object.class
                  .getMethod(decryptString(-115, (byte)0, 71698206, 850387846, (short)85).intern(), Object.class)
                  .invoke(thisDescription, new Object[]{otherDescription});
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }

            if (!sameDescription) {
               return false;
            }
         }

         if (this.getVersion() != other.getVersion()) {
            return false;
         }

         String thisLabel = this.getLabel();
         String otherLabel = other.getLabel();
         if (thisLabel == null) {
            if (otherLabel != null) {
               return false;
            }
         } else {
            boolean sameLabel;
            try {
               sameLabel = (Boolean)Object.class
                  .getMethod(decryptString(-115, (byte)0, 71698206, 850387846, (short)85).intern(), Object.class)
                  .invoke(thisLabel, new Object[]{otherLabel});
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }

            if (!sameLabel) {
               return false;
            }
         }

         // Revision is compared last and by value.
         return this.getRevision() == other.getRevision();
      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }
   }

   @Override
   public int hashCode() {
      try {
         String nameValue = this.getName();
         int nameHash;
         if (nameValue == null) {
            // 43 stands in for a null field; a null name makes the first step 59 + 43 = 102.
            nameHash = 43;
         } else {
            try {
               // Invokes a no-argument Object method found by a decoded name on the string and
               // unboxes its Integer result.
               nameHash = (Integer)Object.class
                  .getMethod(decryptString(-113, (byte)0, 71698209, 850387851, (short)-11).intern(), (Class<?>[])null)
                  .invoke(nameValue, (Object[])null);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
         }

         int result = 59 + nameHash;
         // Arrays.hashCode gives 0 for a null payload; getPayload may decode one first, matching
         // what equals compares.
         result = result * 59 + Arrays.hashCode(this.getPayload());

         String descriptionValue = this.getDescription();
         int descriptionHash;
         if (descriptionValue == null) {
            descriptionHash = 43;
         } else {
            try {
               descriptionHash = (Integer)Object.class
                  .getMethod(decryptString(-113, (byte)0, 71698209, 850387851, (short)-11).intern(), (Class<?>[])null)
                  .invoke(descriptionValue, (Object[])null);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
         }

         result = result * 59 + descriptionHash;
         // Uses version after getPayload has run, the same order as equals.
         result = result * 59 + this.getVersion();

         String labelValue = this.getLabel();
         int labelHash;
         if (labelValue == null) {
            labelHash = 43;
         } else {
            try {
               labelHash = (Integer)Object.class
                  .getMethod(decryptString(-113, (byte)0, 71698209, 850387851, (short)-11).intern(), (Class<?>[])null)
                  .invoke(labelValue, (Object[])null);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
         }

         result = result * 59 + labelHash;
         result = result * 59 + this.getRevision();
         return result;
      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }
   }

   @Override
   public String toString() {
      // Joins revision, version and description with the same decoded separator; the name, label
      // and payload are left out.
      return this.revision
         + decryptString(-118, (byte)0, 71698137, 850387844, (short)80).intern()
         + this.version
         + decryptString(-118, (byte)0, 71698137, 850387844, (short)80).intern()
         + this.description;
   }

   /**
    * Lets a checked Throwable escape without a throws clause, because the unchecked cast to T is
    * erased. The RuntimeException return type lets callers write throw before the call, so the
    * compiler treats that path as ending.
    */
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
