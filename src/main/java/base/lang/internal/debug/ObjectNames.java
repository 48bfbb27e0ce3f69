package base.lang.internal.debug;

/**
 * Short object descriptions for toString output.
 */
public class ObjectNames {

    public static String simpleClassName(Object o) {
        return o.getClass().getSimpleName();
    }

    public static String hexAddress(Object o) {
        return Integer.toHexString(System.identityHashCode(o));
    }
}
