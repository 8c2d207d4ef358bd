/*
 * Fetches the flow page in the background into the temp directory, from the URL that ErrorReporter
 * gives for "offerWall". On success the page is run from tempAssetsDir with asset downloading
 * enabled. On failure the outcome is only logged, and the page already in assetsDir stays in use.
 */
package unnamed;

import android.os.AsyncTask;

import com.ironsource.mobilcore.SdkLog;

final class FlowFetchTask extends AsyncTask
{
	
	private OfferWallManager manager;
	
	FlowFetchTask(OfferWallManager manager)
	{
		this.manager = manager;
	}
	
	@Override
	protected final Object doInBackground(Object[] objects)
	{
		String url = ErrorReporter.getUrl(manager.activity, "offerWall");
		return manager.fetchFileToTemp(url, "offerwall_flow.html");
	}
	
	@Override
	protected final void onPostExecute(Object success)
	{
		if ((Boolean) success)
		{
			SdkLog.log("offerwall | got flow file from web successfully", 55);
			manager.runFlowHtml(manager.activity, manager.tempAssetsDir, true, null);
		}
		else
		{
			SdkLog.log("offerwall | failed to get flow file from web. use fallback", 55);
		}
	}
}
