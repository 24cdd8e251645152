package app.util;

import app.payment.ReflectionAccessor;

import java.lang.reflect.AccessibleObject;

/**
 * The accessor from Java 9 on: a member of a module that is not opened to this code stays as it
 * is instead of throwing InaccessibleObjectException.
 */
public final class Java9ReflectionAccessor extends ReflectionAccessor {

    @Override
    public void makeAccessible(AccessibleObject ao) {
        ao.trySetAccessible();
    }
}
