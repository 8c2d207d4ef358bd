package unnamed;

import android.os.AsyncTask;

import com.ironsource.mobilcore.j;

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
		String path = ErrorReporter.getUrl(manager.activity, "offerWall");
		return manager.fetchFileToTemp(path, "offerwall_flow.html");
	}
	
	@Override
	protected final void onPostExecute(Object success)
	{
		if ((Boolean) success)
		{
			j.a("offerwall | got flow file from web successfully", 55);
			manager.runFlowHtml(manager.activity, manager.tempAssetsDir, true, null);
		}
		else
		{
			j.a("offerwall | failed to get flow file from web. use fallback", 55);
		}
	}
}
