/*
 * Works out the running Java major version once, at class load, from the java.version property and
 * caches it. parseVersion tries a dotted parse, then the leading digits, then settles on 6.
 */
package app.payment;

public final class JavaVersion {

  private static final int majorVersion = readSystemVersion();

  public static int getMajorVersion() {
    return majorVersion;
  }

  private static int parseLeadingNumber(String s) {
    try {
      String[] components = s.split("[._]");
      int major = Integer.parseInt(components[0]);
      // Old-style strings start with "1.": "1.8.0_202" splits into 1, 8, 0 and 202 and yields 8,
      // while "11.0.2" yields 11.
      if (major == 1 && components.length > 1) {
        major = Integer.parseInt(components[1]);
      }
      return major;
    } catch (NumberFormatException nfe) {
      return -1;
    }
  }

  private static int readSystemVersion() {
    String version = System.getProperty("java.version");
    return parseVersion(version);
  }

  public static int parseVersion(String version) {
    int major = parseLeadingNumber(version);
    if (major == -1) {
      // fall back to the leading digits
      major = parseDigits(version);
    }
    if (major == -1) {
      // default to Java 6 level
      major = 6;
    }
    return major;
  }

  // Reads the leading digits of the string
  private static int parseDigits(String s) {
    try {
      StringBuilder builder = new StringBuilder();
      for (int i = 0; i < s.length(); i++) {
        char c = s.charAt(i);
        if (Character.isDigit(c)) {
          builder.append(c);
        } else {
          break;
        }
      }
      // For "9-ea" the dotted parse fails and this reads "9". A string that does not start with a
      // digit leaves the builder empty, so parseInt throws and -1 is returned.
      return Integer.parseInt(builder.toString());
    } catch (NumberFormatException nfe) {
      return -1;
    }
  }

  public static boolean isJava9OrLater() {
    return majorVersion >= 9;
  }

  private JavaVersion() {}
}
