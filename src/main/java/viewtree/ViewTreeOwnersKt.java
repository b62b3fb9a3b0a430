/*
 * Attaches a SavedStateOwner to a view by storing it as the view's tag under
 * ViewTreeIds.viewTagKey.
 */
package viewtree;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public abstract class ViewTreeOwnersKt {
    public static final void setViewTreeOwner(View view, SavedStateOwner savedStateOwner) {
        // A null view is rejected before any tag is set.
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setTag(ViewTreeIds.viewTagKey, savedStateOwner);
    }
}
