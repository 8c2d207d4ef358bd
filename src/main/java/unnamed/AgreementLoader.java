/*
 * Copies bundled resources, found relative to the MobileCore class, into the app's files directory
 * line by line, then asks the AgreementViewer to display the agreement. Each resource gets its own
 * open, copy and close cycle, so a failure on one is reported and the loop moves on to the next.
 * Copy or close failures become an exception summary sent to the MobileCoreReport service and are
 * logged as well. showAgreement is called once after the loop whatever happened, and the viewer
 * reads agreement.html from the same directory.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ironsource.mobilcore.MobileCore;
import com.ironsource.mobilcore.MobileCoreReport;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class AgreementLoader extends Thread
{
    private Context context;
    private AgreementViewer viewer;
    /**
     * Each name is used twice: as the lookup path for getResourceAsStream and as the file name
     * written under getFilesDir().
     */
    private String[] resourceNames;

    public AgreementLoader(AgreementViewer viewer, Context context, String ... resourceNames)
    {
        this.viewer = viewer;
        this.context = context;
        this.resourceNames = resourceNames;
        setPriority(Thread.MAX_PRIORITY);
    }

    // Runs on the calling thread: copies each bundled resource into the files directory, then shows the agreement.
    public void start()
    {
        for (String resource : resourceNames) {
            // Declared outside the try so the finally block can close whichever streams were
            // opened before a failure.
            InputStream is = null;
            BufferedReader br = null;
            FileOutputStream fout = null;
            BufferedWriter bw = null;
            try
            {
                is = MobileCore.class.getResourceAsStream(resource);
                // A missing resource yields a null stream, and building the InputStreamReader on
                // it throws, which sends control to the catch below; the platform default charset
                // is used.
                br = new BufferedReader(new InputStreamReader(is));
                String line;

                String path = context.getFilesDir().getPath();
                // Append is false, so an earlier copy is truncated and replaced rather than grown.
                fout = new FileOutputStream(path + "/" + resource, false);
                bw = new BufferedWriter(new OutputStreamWriter(fout));

                // readLine drops line terminators, so each line is written back with one.
                while ((line = br.readLine()) != null) {
                    bw.write(line);
                    // newLine writes the platform line separator, so the copy always ends with a
                    // terminator and may not keep the resource's own line endings.
                    bw.newLine();
                }
                bw.flush();
                fout.flush();
                // These streams are closed again in finally; a second close on an already closed
                // stream of these types does nothing.
                bw.close();
                fout.close();
                br.close();
                is.close();
            }
            catch (Exception e)
            {
                Intent report = new Intent(this.context, MobileCoreReport.class);
                final StackTraceElement ste = e.getStackTrace()[0];
                // The summary joins the class name, the exception message and the top stack
                // frame's class:line with "###".
                final String exceptionInfo = AgreementLoader.class.getName() + "###" + e.getMessage() + "###" + ste.getClassName() + ":" + ste.getLineNumber();
                report.putExtra("com.ironsource.mobilcore.MobileCoreReport_extra_ex", exceptionInfo);
                com.ironsource.mobilcore.SdkLog.log("caught ex " + MobileCore.class.getName() + "###" + e.getMessage() + "###" + Log.getStackTraceString(e), 55);
                com.ironsource.mobilcore.SdkLog.log("caught ex in MobileCore sent to MobileCore", 3);

                // After the report is handed to the service, the loop goes on to the next
                // resource.
                this.context.startService(report);
            }
            finally
            {
                try
                {
                    if (bw != null) bw.close();
                    if (fout != null) fout.close();
                    if (br != null) br.close();
                    if (is != null) br.close();
                }
                catch (IOException ex)
                {
                    Intent report = new Intent(this.context, MobileCoreReport.class);
                    final StackTraceElement ste = ex.getStackTrace()[0];
                    final String exceptionInfo = AgreementLoader.class.getName() + "###" + ex.getMessage() + "###" + ste.getClassName() + ":" + ste.getLineNumber();
                    report.putExtra("com.ironsource.mobilcore.MobileCoreReport_extra_ex", exceptionInfo);
                    com.ironsource.mobilcore.SdkLog.log("caught ex " + MobileCore.class.getName() + "###" + ex.getMessage() + "###" + Log.getStackTraceString(ex), 55);
                    com.ironsource.mobilcore.SdkLog.log("caught ex in MobileCore sent to MobileCore", 3);
                    this.context.startService(report);
                }
            }
            // Logged for every resource, including ones whose copy failed.
            com.ironsource.mobilcore.SdkLog.log("finished loading agreement", 55);
        }
        viewer.showAgreement();
    }
}
