/*
 * Lets a fragment manager own the showing and lifecycle of a prebuilt Dialog. newInstance stores
 * the dialog after clearing its cancel and dismiss listeners, together with an optional cancel
 * listener that onCancel forwards to. When the fragment has no dialog, as happens after recreation
 * through the empty constructor, onCreateDialog turns dialog mode off. It then returns an empty
 * AlertDialog, built once, in place of the missing dialog.
 */
package app.services;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import internal.Checks;

public class CancelableDialogFragment extends DialogFragment {

    private Dialog dialog;
    private Dialog dialogDefault;
    private DialogInterface.OnCancelListener cancelListener;

    public CancelableDialogFragment() {
    }

    /**
     * A null dialog fails the check; a null onCancelListener leaves none stored, so cancels are
     * then ignored.
     */
    public static CancelableDialogFragment newInstance(Dialog dialog, DialogInterface.OnCancelListener onCancelListener) {
        CancelableDialogFragment cancelableDialogFragment = new CancelableDialogFragment();
        Checks.checkNotNull(dialog, "Cannot display null dialog");
        // Drops any listeners the caller set on the dialog; cancellation is delivered through
        // onCancel and the stored listener instead.
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        cancelableDialogFragment.dialog = dialog;
        if (onCancelListener != null) {
            cancelableDialogFragment.cancelListener = onCancelListener;
        }
        return cancelableDialogFragment;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener cancelListener = this.cancelListener;
        if (cancelListener != null) {
            cancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = this.dialog;
        if (dialog == null) {
            // With dialog mode off, the fragment does not show the returned placeholder.
            setShowsDialog(false);
            if (this.dialogDefault == null) {
                // Built only once and reused on later calls; requireNotNull fails if the fragment
                // has no context.
                this.dialogDefault = new AlertDialog.Builder(Checks.requireNotNull(getContext())).create();
            }
            dialog = this.dialogDefault;
        }
        return dialog;
    }
}
