// Stand-in for Google Play services' ObjectWrapper helpers: wrap and unwrap.
package dynamic;

public final class Wrappers {
    private Wrappers() {
    }

    public static Wrapper wrap(Object value) {
        return new Wrapper(value);
    }

    public static Object unwrap(Wrapper wrapper) {
        return wrapper.value;
    }
}
