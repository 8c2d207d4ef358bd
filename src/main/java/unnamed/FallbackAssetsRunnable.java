package unnamed;

import com.ironsource.mobilcore.MobileCore;
import com.ironsource.mobilcore.b;
import com.ironsource.mobilcore.j;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

final class FallbackAssetsRunnable implements Runnable
{
	
	private OfferWallManager manager;
	
	FallbackAssetsRunnable(OfferWallManager manager)
	{
		this.manager = manager;
	}
	
	@Override
	public final void run()
	{
        copyFallbackAsset("offerwall_flow.html", false);
        copyFallbackAsset("offerwall_feed_json.json", false);
        copyFallbackAsset("offerwall.zip", true);
		
		manager.saveFeedFileName("offerwall_feed_json.json");

		manager.prefs.edit().putBoolean("fallbackSetSuccessfully", true).commit();
	}

    private void copyFallbackAsset(String assetName, boolean unzip)
    {
        String path = "fallback/" + assetName;
        try
        {
            InputStream input = MobileCore.class.getResourceAsStream(path);
            File file = new File(manager.assetsDir, assetName);
            FileOutputStream output = new FileOutputStream(file);

            int current = 0;
            while ((current = input.read()) != -1)
            {
                output.write(current);
            }

            output.flush();
            output.close();
            input.close();

            if (unzip)
            {
                b.a(manager.assetsDir, file);
            }
        }
        catch (Exception e)
        {
            ErrorReporter.reportException(manager.activity, OfferWallManager.class.getName(), e);
            j.a("Error: " + e.getLocalizedMessage(), 2);
        }
    }
}
