// Stand-in for androidx.fragment's DialogFragment (with the Fragment parts used): show puts it in
// the manager's host and, while setShowsDialog is on, shows the dialog from onCreateDialog with
// its cancels going to onCancel.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

public class DialogFragment implements DialogInterface.OnCancelListener {
    private Context context;
    private boolean showsDialog = true;

    /**
     * Shows at once and ignores tag; the real show commits a later transaction.
     */
    public void show(FragmentManager manager, String tag) {
        context = manager.host;
        if (showsDialog) {
            Dialog dialog = onCreateDialog(null);
            dialog.setOnCancelListener(this);
            dialog.show();
        }
    }

    public void setShowsDialog(boolean showsDialog) {
        this.showsDialog = showsDialog;
    }

    public Context getContext() {
        return context;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(context);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
