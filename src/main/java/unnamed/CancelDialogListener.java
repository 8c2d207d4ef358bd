package unnamed;

import android.content.DialogInterface;

public final class CancelDialogListener
        implements DialogInterface.OnCancelListener
{
    public CancelDialogListener(com.ironsource.mobilcore.c confirmationDialog)
    {
        confirmation = confirmationDialog;
    }

    /**
     * A cancelled dialog reports BACK, and only when c.a(confirmation) returns
     * non-null.
     */
    public final void onCancel(DialogInterface dialogInterface) {
        if (com.ironsource.mobilcore.c.a(confirmation) != null)
            com.ironsource.mobilcore.c.a(confirmation).onConfirmation(com.ironsource.mobilcore.ConfirmationResponse.ConfirmationResult.BACK);
    }

    private com.ironsource.mobilcore.c confirmation;
}
