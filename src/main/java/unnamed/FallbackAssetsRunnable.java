/*
 * Seeds the main assets directory with bundled copies of the flow page, the feed JSON and the zip
 * archive, on the background thread that the manager's start launches when the fallback flag is
 * unset. Each asset is read from a classpath resource under "fallback/" and written into the
 * manager's assetsDir. Only when all three succeed are the feed file name saved and the
 * fallbackSetSuccessfully flag committed.
 */
package unnamed;

import com.ironsource.mobilcore.MobileCore;
import com.ironsource.mobilcore.SdkUtils;
import com.ironsource.mobilcore.SdkLog;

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
        // Compound &= still evaluates its right side, so every asset is copied even after an
        // earlier copy fails.
        boolean copied = copyFallbackAsset("offerwall_flow.html", false);
        copied &= copyFallbackAsset("offerwall_feed_json.json", false);
        copied &= copyFallbackAsset("offerwall.zip", true);
		// a missing or partial copy is tried again at the next start
		if (!copied)
			return;
		
		// This also calls applyDownloadedAssets, which returns at once until a fetch has been
		// marked complete.
		manager.saveFeedFileName("offerwall_feed_json.json");

		manager.prefs.edit().putBoolean("fallbackSetSuccessfully", true).commit();
	}

    private boolean copyFallbackAsset(String assetName, boolean unzip)
    {
        String path = "fallback/" + assetName;
        File file = new File(manager.assetsDir, assetName);
        try (InputStream input = MobileCore.class.getResourceAsStream(path);
             FileOutputStream output = new FileOutputStream(file))
        {
            int current = 0;
            while ((current = input.read()) != -1)
            {
                output.write(current);
            }

            output.flush();

            // For a plain file the copy alone counts as success; for the archive, the result of
            // unzipping into assetsDir decides.
            return !unzip || SdkUtils.unzip(manager.assetsDir, file);
        }
        catch (Exception e)
        {
            ErrorReporter.reportException(manager.activity, OfferWallManager.class.getName(), e);
            SdkLog.log("Error: " + e.getLocalizedMessage(), 2);
        }
        return false;
    }
}
