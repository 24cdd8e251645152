package app.util;

import app.payment.ReflectionAccessor;

import java.lang.reflect.AccessibleObject;

/**
 * The accessor before Java 9 (and on Android): members are opened with setAccessible.
 */
public final class LegacyReflectionAccessor extends ReflectionAccessor {

    @Override
    public void makeAccessible(AccessibleObject ao) {
        ao.setAccessible(true);
    }
}
