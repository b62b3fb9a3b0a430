// Stand-in for Google Play services' IObjectWrapper: an opaque handle to an object.
package dynamic;

public final class Wrapper {
    final Object value;

    Wrapper(Object value) {
        this.value = value;
    }
}
