package unnamed;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Pair;

import com.ironsource.mobilcore.SdkLog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

import org.json.JSONArray;
import org.json.JSONObject;

final class FileDownloadTask extends AsyncTask
{
	
	private OfferWallManager manager;
	
	private String fileName;
	private boolean isFeed;
	private String url;
	
	FileDownloadTask(OfferWallManager manager, String fileName, boolean isFeed, String url)
	{
		this.manager = manager;
		this.fileName = fileName;
		this.isFeed = isFeed;
		this.url = url;
	}
	
	@Override
	protected final Object doInBackground(Object[] objects)
	{
		boolean isArchive = false;
		int indexOfLastPeriod = fileName.lastIndexOf('.');
		// Only a dot past the first character marks an extension: "offerwall.zip" yields "zip",
		// while ".zip" has its dot at index 0 and is not treated as an archive.
		if (indexOfLastPeriod > 0)
		{
			isArchive = fileName.substring(indexOfLastPeriod + 1).equals("zip");
		}
		
		if (isFeed)
		{
			boolean success = manager.downloadFeedJson(url, fileName);
			if (success)
			{
				try
				{
					String feedString = manager.readTempFile(fileName);
					JSONObject feed = new JSONObject(feedString);
					JSONArray ads = feed.optJSONArray("ads");
					for (int i = 0; i < ads.length(); i++)
					{
						String img = ads.optJSONObject(i).optString("img", "");
						if (!TextUtils.isEmpty(img))
						{
							int slashIndex = img.lastIndexOf("/");
							String name = img.substring(slashIndex + 1, img.length());
							
							// Example: ".../a/b.jpg" gives name "b.jpg" and extension ".jpg";
							// ".../a/b" has no dot, so ".png" is used. The local name is the hash
							// of the whole URL plus that extension, so the same URL always maps to
							// the same file.
							String dot = null;
							if ((name.lastIndexOf(".")) < 0)
								dot = ".png";
							else
								dot = name.substring(name.lastIndexOf("."), name.length());
							
							SdkLog.log("OfferWallManager | extention for file is: " + dot, 55);
							
							String localFileName = ErrorReporter.hashString(img) + dot;
							SdkLog.log("OfferWallManager | downloadAndSaveImages : going to Download file name: " + localFileName + " from: " + img, 55);
							
							manager.downloadFile(img, localFileName, false);
							// The path points into assetsDir rather than the temp directory,
							// because the temp directory is later renamed into assetsDir as a
							// whole.
							ads.optJSONObject(i).putOpt("img", "file://" + manager.assetsDir + "/" + localFileName);
						}
					}
					feed.putOpt("ads", ads);
					
					File file = new File(manager.tempAssetsDir, fileName);
					try (BufferedWriter bw = new BufferedWriter(new FileWriter(file)))
					{
						bw.write(feed.toString());
					}
				}
				catch (Exception e)
				{
					ErrorReporter.reportException(manager.activity, OfferWallManager.class.getName(), e);
				}
			}
			
			// The result reflects only downloadFeedJson; failures while rewriting the image paths
			// are reported but do not change it.
			return success;
		}
		else if (isArchive)
		{
			return manager.downloadArchive(url, fileName);
		}
		else
		{
			return manager.fetchFileToTemp(url, fileName);
		}
	}
	
	@Override
	protected final void onPostExecute(Object success)
	{
		if ((Boolean) success)
		{
			// The first value means finished and the second means succeeded; every finished file
			// is recorded, whatever its outcome.
			manager.filesToDownload.put(fileName, new Pair<Boolean, Boolean>(true, true));
		}
		else
		{
			manager.filesToDownload.put(fileName, new Pair<Boolean, Boolean>(true, false));
		}
		
		manager.applyDownloadedAssets();
	}
}
