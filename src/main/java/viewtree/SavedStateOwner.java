/*
 * A lifecycle owner that also exposes a SavedStateRegistry.
 */
package viewtree;

import androidx.lifecycle.LifecycleOwner;

public interface SavedStateOwner extends LifecycleOwner {
    SavedStateRegistry getSavedStateRegistry();
}
