/*
 * Turns cancellation of a confirmation dialog into a BACK result delivered to that dialog's
 * ConfirmationResponse.
 */
package unnamed;

import android.content.DialogInterface;

public final class CancelDialogListener
        implements DialogInterface.OnCancelListener
{
    public CancelDialogListener(com.ironsource.mobilcore.ConfirmationDialog confirmationDialog)
    {
        confirmation = confirmationDialog;
    }

    /**
     * A cancelled dialog reports BACK, and only when ConfirmationDialog.getResponse(confirmation) returns
     * non-null.
     */
    public final void onCancel(DialogInterface dialogInterface) {
        // The null check keeps a dialog that has no response from throwing when it is cancelled.
        if (com.ironsource.mobilcore.ConfirmationDialog.getResponse(confirmation) != null)
            com.ironsource.mobilcore.ConfirmationDialog.getResponse(confirmation).onConfirmation(com.ironsource.mobilcore.ConfirmationResponse.ConfirmationResult.BACK);
    }

    private com.ironsource.mobilcore.ConfirmationDialog confirmation;
}
