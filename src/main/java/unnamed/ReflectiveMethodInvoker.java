/*
 * Calls a public method, found by name and parameter types, on any object through reflection, and
 * can require its return type to fit a given class. findMethod resolves the method from the
 * instance's runtime class on every call, and supports reports whether that succeeds.
 * invokeQuietly returns null when the method is missing or not accessible, while invokeOrThrow
 * raises AssertionError. The two wrappers rethrow a RuntimeException thrown by the target and wrap
 * anything else it throws in an AssertionError.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class ReflectiveMethodInvoker<T> {

    /**
     * When null, any return type is accepted; otherwise the method's return type must be
     * assignable to this class.
     */
    public final Class<?> returnType;
    public final String methodName;
    public final Class[] parameterTypes;

    public ReflectiveMethodInvoker(Class<?> returnType, String methodName, Class... parameterTypes) {
        this.returnType = returnType;
        this.methodName = methodName;
        this.parameterTypes = parameterTypes;
    }

    /**
     * Strict variant: through invokeOrThrow, a missing method or an IllegalAccessException becomes
     * an AssertionError.
     */
    public Object invokeChecked(T instance, Object... objArr) {

        try {
            return invokeOrThrow(instance, objArr);
        } catch (InvocationTargetException e) {

            Throwable targetException = e.getTargetException();

            if (targetException instanceof RuntimeException) {
                throw ((RuntimeException) targetException);
            } else {
                // Anything the target threw that is not a RuntimeException, an Error included, is
                // wrapped here with the original as its cause.
                AssertionError assertionError = new AssertionError("Unexpected exception");
                assertionError.initCause(targetException);
                throw assertionError;
            }
        }
    }

    /**
     * Lenient variant: returns null if the method is missing but still passes on exceptions thrown
     * by the target.
     */
    public Object invokeUnchecked(T instance, Object... paramVarArgs) {

        try {
            return invokeQuietly(instance, paramVarArgs);
        } catch (InvocationTargetException e) {
            Throwable targetException = e.getTargetException();

            if (targetException instanceof RuntimeException) {
                throw ((RuntimeException) targetException);
            } else {
                AssertionError assertionError = new AssertionError("Unexpected exception");
                assertionError.initCause(targetException);
                throw assertionError;
            }
        }
    }

    public Object invokeQuietly(T instance, Object... paramVarArgs) throws InvocationTargetException {

        // instance must be non-null, because getClass on null throws NullPointerException.
        Method targetMethod = findMethod(instance.getClass());

        if (targetMethod == null) {
            return null;
        }

        try {
            return targetMethod.invoke(instance, paramVarArgs);
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    public Object invokeOrThrow(T instance, Object... objArr) throws InvocationTargetException {

        Method targetMethod = findMethod(instance.getClass());
        if (targetMethod == null) {
            throw new AssertionError("Method " + this.methodName + " not supported for object " + instance);
        }
        try {
            return targetMethod.invoke(instance, objArr);
        } catch (IllegalAccessException e) {
            AssertionError assertionError = new AssertionError("Unexpectedly could not call: " + targetMethod);
            assertionError.initCause(e);
            throw assertionError;
        }
    }

    public boolean supports(T instance) {
        return findMethod(instance.getClass()) != null;
    }

    public final Method findMethod(Class<?> cls) {

        // Without a methodName nothing can match, so the invoke methods treat the method as
        // missing.
        if (this.methodName != null) {

            Method foundMethod = lookupPublicMethod(cls, this.methodName, this.parameterTypes);

            if (foundMethod != null) {

                // A method that exists but has an incompatible return type counts as not found.
                if (this.returnType != null && !this.returnType.isAssignableFrom(foundMethod.getReturnType())) {
                    return null;
                }
            }
            return foundMethod;
        }

        return null;
    }

    public static Method lookupPublicMethod(Class<?> cls, String methodName, Class[] parameterTypes) {

        Method targetMethod;

        try {
            // getMethod searches public members, inherited ones included, and throws
            // NoSuchMethodException unless the parameter types match exactly.
            targetMethod = cls.getMethod(methodName, parameterTypes);
        } catch (NoSuchMethodException ignored) {
            return null;
        }

        if ((targetMethod.getModifiers() & Modifier.PUBLIC) != 0) {
            return targetMethod;
        } else {
            return null;
        }
    }
}
