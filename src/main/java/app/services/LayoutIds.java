package app.services;

/**
 * Holds a fixed layout resource id as a compile-time constant.
 */
public abstract class LayoutIds
{
    /** Layout resource id. */
    public static final int layoutId = 2131558412;
}
