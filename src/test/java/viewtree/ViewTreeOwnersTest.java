/*
 * Checks setViewTreeOwner from ViewTreeOwnersKt. The owner is stored in the view's tag under one
 * fixed key, passing null leaves that tag null, and a null view throws a NullPointerException
 * whose message contains "<this>".
 */
package viewtree;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewTreeOwnersTest {
    @Test
    public void ownerIsStoredInTheViewTagAndNullClearsIt() {
        View view = new View(RuntimeEnvironment.getApplication());
        SavedStateOwner owner = mock(SavedStateOwner.class);

        ViewTreeOwnersKt.setViewTreeOwner(view, owner);
        // The same tag key is read in both asserts, so the owner must be written under exactly
        // that key.
        assertSame(owner, view.getTag(2131230813));

        ViewTreeOwnersKt.setViewTreeOwner(view, null);
        assertNull(view.getTag(2131230813));
    }

    @Test
    public void nullViewThrowsNamingTheReceiver() {
        NullPointerException e = assertThrows(NullPointerException.class,
                () -> ViewTreeOwnersKt.setViewTreeOwner(null, mock(SavedStateOwner.class)));
        // The message must contain "<this>" rather than a parameter name.
        assertTrue(e.getMessage().contains("<this>"));
    }
}
