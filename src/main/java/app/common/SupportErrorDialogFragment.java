package app.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.internal.Preconditions;

/// Fragment subclass for displaying an error dialog.
public class SupportErrorDialogFragment extends DialogFragment {
    private Dialog dialog;
    private Dialog fallbackDialog;
    private DialogInterface.OnCancelListener cancelListener;

    public SupportErrorDialogFragment() {
    }

    public static SupportErrorDialogFragment newInstance(
            Dialog d, DialogInterface.OnCancelListener click) {
        SupportErrorDialogFragment frag = new SupportErrorDialogFragment();

        // Detach the dialog's own listeners; cancellation is reported through this fragment.
        d = Preconditions.checkNotNull(d, "Cannot display null dialog");
        d.setOnCancelListener(null);
        d.setOnDismissListener(null);

        frag.dialog = d;
        if (click != null) {
            frag.cancelListener = click;
        }

        return frag;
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
            if (fallbackDialog == null) {
                fallbackDialog = new AlertDialog.Builder(Preconditions.checkNotNull(getContext())).create();
            }
            return fallbackDialog;
        }

        // If we had a saved dialog, show that.
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }
}
