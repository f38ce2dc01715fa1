/*
 * Wraps a caller-built Dialog in a platform DialogFragment so a FragmentManager can show it.
 * newInstance rejects a null dialog, strips the dialog's own cancel and dismiss listeners and
 * stores it with an optional cancel listener, which onCancel later calls. onCreateDialog returns
 * the stored dialog. When none was set, it returns a lazily built empty AlertDialog and turns
 * dialog display off.
 */
package app.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;

/// Fragment subclass for displaying an error dialog.
public class ErrorDialogFragment extends DialogFragment {

    /**
     * Dialog to show; stays null unless newInstance set it.
     */
    private Dialog dialog = null;
    private Dialog fallbackDialog;
    private DialogInterface.OnCancelListener cancelListener;

    public ErrorDialogFragment() {
    }

    public static ErrorDialogFragment newInstance(
            Dialog dialog, DialogInterface.OnCancelListener cancelListener) {
        ErrorDialogFragment fragment = new ErrorDialogFragment();

        // Detach the dialog's own listeners; cancellation is reported through this fragment.
        dialog = Preconditions.checkNotNull(dialog, "Cannot display null dialog");
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);

        fragment.dialog = dialog;
        // Leaving the listener null makes onCancel do nothing.
        if (cancelListener != null) {
            fragment.cancelListener = cancelListener;
        }
        return fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (dialog == null) {
            // No dialog was set; show an empty fallback dialog instead.
            setShowsDialog(false);
            // Built once and reused on later onCreateDialog calls.
            if (fallbackDialog == null) {
                fallbackDialog =
                        new AlertDialog.Builder(Preconditions.checkNotNull(getActivity())).create();
            }
            return fallbackDialog;
        }

        // If we had a saved dialog, show that.
        return dialog;
    }

    @Override
    public void show(android.app.FragmentManager manager, String tag) {
        super.show(manager, tag);
    }
}
