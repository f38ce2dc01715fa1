/*
 * Checks under Robolectric that ErrorDialogFragment shows the very dialog given to newInstance,
 * that the dialog's own cancel and dismiss listeners no longer fire, that only the listener passed
 * in hears a cancel, and that a fragment with no dialog still shows an AlertDialog.
 */
package app.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.os.Looper;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ErrorDialogFragmentTest {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    List<String> heard = new ArrayList<>();

    Dialog dialogWithItsOwnListeners() {
        Dialog dialog = new AlertDialog.Builder(activity).setMessage("Update the services").create();
        dialog.setOnCancelListener(d -> heard.add("own cancel"));
        dialog.setOnDismissListener(d -> heard.add("own dismiss"));
        return dialog;
    }

    Dialog show(DialogFragment fragment) {
        fragment.show(activity.getFragmentManager(), "error");
        // Runs the show transaction now so the dialog is up before it is read; cancel posts its
        // listener calls to the main looper, which idle then runs.
        activity.getFragmentManager().executePendingTransactions();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        shown.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    @Test
    public void showsTheDialogWithoutItsOwnListenersAndReportsCancel() {
        Dialog dialog = dialogWithItsOwnListeners();
        assertSame(dialog, show(ErrorDialogFragment.newInstance(dialog, d -> heard.add("cancel"))));
        Dialog alone = dialogWithItsOwnListeners();
        // Built with a null listener and shown without a fragment; its cancel adding nothing shows
        // newInstance already took off the dialog's own listeners.
        ErrorDialogFragment.newInstance(alone, null);
        alone.show();
        alone.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[cancel]", heard.toString());
        assertThrows(NullPointerException.class, () -> ErrorDialogFragment.newInstance(null, null));
    }

    @Test
    public void withNoDialogItShowsAnEmptyFallback() {
        assertTrue(show(new ErrorDialogFragment()) instanceof AlertDialog);
    }
}
