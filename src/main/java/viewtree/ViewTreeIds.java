package viewtree;

public abstract class ViewTreeIds {
    // Resource id used as the view tag key.
    public static final int viewTagKey;

    static {
        // Fixed at class load.
        viewTagKey = 2131230813;
    }
}
