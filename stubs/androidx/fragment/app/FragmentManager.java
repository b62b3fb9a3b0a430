// Stand-in for androidx.fragment's FragmentManager: the host Context fragments are shown in.
package androidx.fragment.app;

import android.content.Context;

public class FragmentManager {
    final Context host;

    public FragmentManager(Context host) {
        this.host = host;
    }
}
