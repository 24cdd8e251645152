package app.payment;

import app.util.Java9ReflectionAccessor;
import app.util.LegacyReflectionAccessor;

import java.lang.reflect.AccessibleObject;

public abstract class ReflectionAccessor {
  private static final ReflectionAccessor instance =
      JavaVersion.getMajorVersion() < 9 ? new LegacyReflectionAccessor() : new Java9ReflectionAccessor();

  /** Returns the singleton instance of the {@code ReflectionAccessor} for the platform. */
  public static ReflectionAccessor getInstance() {
    return instance;
  }

  /** Makes the given object accessible. */
  public abstract void makeAccessible(AccessibleObject ao);
}
