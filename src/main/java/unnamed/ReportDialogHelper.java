/*
 * Shows a dialog around a caller-supplied view in an activity and keeps a SharedPreferences file
 * for saving booleans. Failures are reported to the report service class as intents. The
 * constructor opens the preferences, reads a stored value through SdkUtils.t and puts it on the
 * report intents. setContentView must come before createDialog, and saveBoolean writes to the
 * preferences the constructor opened.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.ironsource.mobilcore.MobileCoreReport;
import com.ironsource.mobilcore.SdkUtils;

public class ReportDialogHelper {

    private Activity activity;
    private View contentView;
    private Intent intent;
    /**
     * Static, so it is shared by all instances and replaced each time a constructor runs.
     */
    private static Intent reportIntent;
    private SharedPreferences prefs;
    private String sessionId;

    public ReportDialogHelper(Activity activity) {
        try {
            this.activity = activity;
            // On GINGERBREAD and later the file is opened with MODE_MULTI_PROCESS, otherwise with
            // MODE_PRIVATE. The file name is the same either way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                prefs = this.activity.getApplicationContext()
                        .getSharedPreferences("1%dss#gfs#ge1%dr1%dps#g_s#gds#ge1%drs#gas#ghs#gSs#g_s#ge1%dr1%dos#gCs#ge1%dls#gis#gb1%do1%dm",
                                Context.MODE_MULTI_PROCESS);
            } else {
                prefs = this.activity.getApplicationContext()
                        .getSharedPreferences("1%dss#gfs#ge1%dr1%dps#g_s#gds#ge1%drs#gas#ghs#gSs#g_s#ge1%dr1%dos#gCs#ge1%dls#gis#gb1%do1%dm", Context.MODE_PRIVATE);
            }
            // A missing key yields an empty string before SdkUtils.t is applied. The result is
            // carried on every report intent this class builds.
            sessionId = SdkUtils.t(prefs.getString(("1%dns#ge1%dk1%do1%dts#g_1%dss#gfs#ge1%dr1%dp"), ""));

            intent = new Intent(ReportDialogHelper.this.activity, MobileCoreReport.class);
            intent.putExtra("1%dns#ge1%dk1%do1%dt", sessionId);

            reportIntent= new Intent(ReportDialogHelper.this.activity, MobileCoreReport.class);
            reportIntent.putExtra("1%dns#ge1%dk1%do1%dt", sessionId);
            reportIntent.putExtra("s#ge1%dp1%dys#gT1%dt1%dr1%do1%dps#ge1%dr", 70);

        } catch (Exception e) {
            // The failure text joins the class, the message and the first stack frame, in the form
            // Class###message###frameClass@File:line.
            StackTraceElement frame = e.getStackTrace()[0];
            reportIntent.putExtra(
                    "com.ironsource.mobilcore.MobileCoreReport_extra_ex",
                    ReportDialogHelper.class.toString() + "###" + e.getMessage()
                            + "###" + frame.getClassName() + "@"
                            + frame.getFileName() + ":" + frame.getLineNumber());
            this.activity.startService(reportIntent);
        }

        // Runs after the try in every case, so intent is set again whether or not the block above
        // succeeded.
        intent = new Intent(ReportDialogHelper.this.activity, MobileCoreReport.class);
        intent.putExtra("1%dns#ge1%dk1%do1%dt", sessionId);
    }

    protected final void setContentView(View v) {
        contentView = v;
    }

    /**
     * Builds and shows the dialog in one step and returns it. If any step throws, it reports the
     * failure and returns null, so callers must check for null.
     */
    protected final AlertDialog createDialog() {

        AlertDialog dialog = null;

        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setInverseBackgroundForced(true);
            builder.setView(contentView);

            // set empty title...
            builder.setTitle("");
            // allow the dialog to be canceled by default.
            builder.setCancelable(true);

            dialog = builder.create();
            // FLAG_ALLOW_LOCK_WHILE_SCREEN_ON lets the screen lock as usual while this dialog is
            // showing.
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);

            dialog.show();

        } catch (Exception e) {
            // A fresh intent is built here instead of reusing the fields. It is sent as a service
            // start.
            Intent intent = new Intent(ReportDialogHelper.this.activity, MobileCoreReport.class);
            intent.putExtra("1%dns#ge1%dk1%do1%dt", sessionId);
            intent.putExtra("s#ge1%dp1%dys#gT1%dt1%dr1%do1%dps#ge1%dr", 70);
            StackTraceElement frame = e.getStackTrace()[0];
            intent.putExtra(
                    "com.ironsource.mobilcore.MobileCoreReport_extra_ex",
                    ReportDialogHelper.class.toString() + "###" + e.getMessage()
                            + "###" + frame.getClassName() + "@"
                            + frame.getFileName() + ":" + frame.getLineNumber());
            activity.startService(intent);
            dialog = null;
        }

        return dialog;
    }

    protected final void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(key, value);
        // commit writes synchronously and blocks the caller until the change is stored.
        edit.commit();
    }
}
