/*
 * A process-wide singleton keeps offerwall assets in two directories under the app's files dir: a
 * temp directory filled by background downloads, and a main directory from which show loads the
 * flow page. start sets everything up once, seeds the fallback assets when needed and fetches a
 * fresh flow page. Each download records a (finished, succeeded) pair in filesToDownload.
 * applyDownloadedAssets replaces the main directory with the temp one only after
 * markFetchComplete, and only once every tracked file has finished successfully. Shared
 * preferences hold the current feed file name, the fetch flag and the fallback flag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;

import com.ironsource.mobilcore.ConfirmationResponse;
import com.ironsource.mobilcore.MobileCoreReport;
import com.ironsource.mobilcore.SdkLog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URI;
import java.util.Collection;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONObject;

public class OfferWallManager
{
	
	/**
	 * Captured on the first start. It supplies the files dir, the preferences, error reports and
	 * the report service intent.
	 */
	Activity activity;
	
	/**
	 * Set when the offerwall is shown and cleared again after a short delay.
	 */
	boolean showing = false;
	
	/**
	 * While set, and once a fetch has already succeeded, downloaded assets are not moved
	 * from the temp directory into the main directory.
	 */
	private boolean offerwallVisible = false;
	
	private boolean initialized = false;
	
	private static OfferWallManager sOfferWallManager;
	
	String tempAssetsDir;
	String assetsDir;
	/**
	 * Maps each file name to a Pair of (finished, succeeded); an entry starts as (false, false).
	 * While the map is non-empty, setupDirectories skips its reset.
	 */
	HashMap filesToDownload;
	
	SharedPreferences prefs;
	
	private boolean fetchComplete = false;
	private boolean started = false;
	
	/**
	 * Set when a flow fetch starts and reset to -1 after assets are applied; -1 suppresses the
	 * timing report.
	 */
	private long lastRequestTime;
	
	private String placement;
	
	private OfferWallManager() {}
	
	public static synchronized OfferWallManager getInstance()
	{
		if (sOfferWallManager == null){
			sOfferWallManager = new OfferWallManager();
		}
		
		return sOfferWallManager;
	}
	
	public final boolean isShowing()
	{
		return showing;
	}
	
	/**
	 * When showing becomes true, a reset is posted 2000 ms later on a Handler for the calling
	 * thread, so the calling thread needs a Looper. Setting false posts nothing, and a reset
	 * posted earlier still fires.
	 */
	public final void setShowing(boolean showing)
	{
		this.showing = showing;
		
		SdkLog.log("Offerwall | setIsShowingOfferwall | isShowing: " + showing, 55);
		
		if (showing)
		{
			Handler handler = new Handler();
			handler.postDelayed(new ShowingResetRunnable(this), 2000);
		}
	}
	
	public final boolean isStarted()
	{
		return started;
	}
	
	public final String getAssetsDir()
	{
		return assetsDir;
	}
	
	/**
	 * The body runs only on the first call; later calls, even with another activity or placement,
	 * change nothing.
	 */
	public final void start(Activity activity, String placement)
	{
		
		if (!initialized)
		{
			initialized = true;
			this.activity = activity;
			this.placement = placement;
			
			prefs = getPrefs(activity);
			
			// Passing true creates both directories and fully empties the temp one, flow page
			// included.
			setupDirectories(true);
			
			if (!prefs.getBoolean("fallbackSetSuccessfully", false))
			{
				SdkLog.log("offerwall | setting fallback assets", 55);
				// The fallback copy runs at the same time as the flow fetch below; no order
				// between the two is enforced.
				Thread fallback = new Thread(new FallbackAssetsRunnable(this));
				fallback.setPriority(Thread.MAX_PRIORITY);
				fallback.start();
			}
			else
			{
				SdkLog.log("offerwall | has local offerwall assets", 55);
			}
			
			// mark manager as started
			started = true;
			
			fetchFlowHtml();
		}
	}
	
	/**
	 * When includeFullHtml is false, cleaning the temp directory keeps its offerwall_flow.html,
	 * and the main directory's flow page is then copied over it.
	 */
	public final void setupDirectories(boolean includeFullHtml)
	{
		if (filesToDownload == null)
			filesToDownload = new HashMap<String, Pair<Boolean, Boolean>>();
		SdkLog.log("initReset | mFilesToDOwnloadMap print: " + filesToDownload.toString(), 55);
		
		// An in-flight batch keeps the map non-empty, which prevents its temp files from being
		// wiped mid-download.
		if (filesToDownload.isEmpty())
		{
			assetsDir = ensureDirectory("offerwall_assets", false, includeFullHtml);
			tempAssetsDir = ensureDirectory("temp_offerwall_assets", true, includeFullHtml);
			
			if (!includeFullHtml)
			{
				SdkLog.log("moveTempAssetsToMainDir | copying offerwall_flow.html", 55);
				File flow = new File(assetsDir, "offerwall_flow.html");
				File tempFlow = new File(tempAssetsDir, "offerwall_flow.html");
				copyFile(flow, tempFlow);
			}
		}
		else
		{
			SdkLog.log("initReset | mFilesToDownloadMap is not empty! not performing initReset.", 55);
		}
	}
	
	public final void downloadFile(String fileUrl, String fileName, boolean isFeedFile)
	{
		SdkLog.log("downloadAndStoreFile | mWasInit = " + initialized + " mFilesToDownloadMap contained filename = " + filesToDownload.containsKey(fileName), 55);
		// A name already in the map is skipped only after start has run; before that, the same
		// name would be queued again.
		if (filesToDownload.containsKey(fileName) && initialized)
			SdkLog.log("downloadAndStoreFile | mFilesToDownloadMap is not empty, not downloading file " + fileName, 55);
		else if (!TextUtils.isEmpty(fileUrl) && !TextUtils.isEmpty(fileName))
		{
			SdkLog.log("offerwall | downloadAndStoreFile() offerwall file name is: " + fileName, 55);
			
			// Marked pending before the task starts, so applyDownloadedAssets treats the batch as
			// unfinished until the task reports back.
			filesToDownload.put(fileName, new Pair<Boolean, Boolean>(false, false));
			
			FileDownloadTask fileAsyncTask = new FileDownloadTask(this, fileName, isFeedFile, fileUrl);
			// From Honeycomb on, execute() runs tasks one at a time, so the thread-pool executor
			// is used to let downloads run in parallel.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				fileAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			else
				fileAsyncTask.execute();
		}
		else
			SdkLog.log("offerwall | downloadAndStoreFile() called with invalid value(s). fileUrl:" + fileUrl + " , fileName:" + fileName, 55);
	}
	
	public final void show(Activity activity, ConfirmationResponse resp)
	{
		runFlowHtml(activity, assetsDir, false, resp);
	}
	
	public final void markFetchComplete()
	{
		fetchComplete = true;
		applyDownloadedAssets();
	}
	
	/**
	 * Reads the feed named in preferences from the main directory; lines are joined without line
	 * breaks. On any error the result is "" (quoted, it becomes a JSON string literal).
	 */
	public final String getFeedJson(boolean quoted)
	{
		String res = "";
		String feedFileName = prefs.getString("currentFeedJsonFileName", "offerwall_feed_json.json");
		String path = assetsDir + "/" + feedFileName;
		if (!TextUtils.isEmpty(path))
		{
			try (FileInputStream fis = new FileInputStream(path))
			{
				res = readStream(fis);
			}
			catch (Exception e)
			{
				ErrorReporter.reportException(activity, OfferWallManager.class.getName(), e);
				SdkLog.log("Error: " + e.getLocalizedMessage(), 2);
			}
		}
		else
			SdkLog.log("getOfferwallJson | called when offerwall json file name was not set", 55);
		
		return quoted ? JSONObject.quote(res) : res;
	}
	
	public final void fetchFlowHtml()
	{
		// applyDownloadedAssets subtracts this timestamp to report how long the request took to
		// turn into a successful swap.
		lastRequestTime = System.currentTimeMillis();
		
		FlowFetchTask fetchTask = new FlowFetchTask(this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			fetchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		else
			fetchTask.execute();
	}

    /*
     * Downloads the file at the given URL into the temporary directory.
     */
	boolean fetchFileToTemp(String fileUrl, String fileName)
	{
		boolean success = false;
		try
		{
			HttpClient client = ErrorReporter.getHttpClient();
			HttpGet request = new HttpGet(fileUrl);
			HttpResponse httpResponse = client.execute(request);
			
			// A non-200 status writes nothing and returns false.
			if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK)
			{
				SdkLog.log("OWmanager getFileAndStoreToTempDir | httpResponse is not OK!", 55);
				SdkLog.log("OWmanager getFileAndStoreToTempDir | httpResponse:  " + (httpResponse.getStatusLine().getStatusCode()), 55);
			}
			else
			{
				File file = resolveInTempDir(fileName);
				try (FileOutputStream myOutput = new FileOutputStream(file))
				{
					httpResponse.getEntity().writeTo(myOutput);
				}
				success = true;
			}
		}
		catch (Exception e)
		{
			ErrorReporter.reportException(activity, OfferWallManager.class.getName(), e);
			SdkLog.log("Error: " + e.getLocalizedMessage(), 2);
		}
		return success;
	}
	
	final boolean downloadFeedJson(String fileUrl, String fileName)
	{
		boolean success = false;
		try
		{
			
			StringBuilder builder = new StringBuilder();
			HttpClient client = ErrorReporter.getHttpClient();
			// java.net.URI rejects raw spaces, so they are encoded first.
			URI fileUrlConverted = new URI(fileUrl.replace(" ", "%20"));
			HttpGet getFile = new HttpGet(fileUrlConverted);
			
			HttpResponse response = client.execute(getFile);
			
			int status = response.getStatusLine().getStatusCode();
			if (status == HttpStatus.SC_OK)
			{
				InputStream in = response.getEntity().getContent();
				
				try (BufferedReader reader = new BufferedReader(new InputStreamReader(in)))
				{
					String line = "";
					while ((line = reader.readLine()) != null)
					{
						builder.append(line);
					}
				}
				
				File file = resolveInTempDir(fileName);
				try (BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file)))
				{
					bufferedWriter.write(builder.toString());
				}
				
				JSONObject feed = new JSONObject(builder.toString());
				JSONArray ads = feed.optJSONArray("ads");
				
				// A feed counts as successful only if its ads array is non-empty; saving the name
				// also re-checks whether assets can be applied.
				if (ads.length() > 0)
				{
					saveFeedFileName(fileName);
					success = true;
				}
			}
		}
		catch (Exception e)
		{
			ErrorReporter.reportException(activity, OfferWallManager.class.getName(), e);
			SdkLog.log("Error: " + e.getLocalizedMessage(), 2);
		}
		return success;
	}
	
	final boolean downloadArchive(String fileUrl, String fileName)
	{
		boolean success = false;
		
		try
		{
			HttpClient client = ErrorReporter.getHttpClient();
			HttpGet request = new HttpGet(fileUrl);
			
			HttpResponse response = client.execute(request);
			int status = response.getStatusLine().getStatusCode();
			
			if (status == HttpStatus.SC_OK)
			{
				File file = resolveInTempDir(fileName);
				try (InputStream myInput = response.getEntity().getContent();
					FileOutputStream myOutput = new FileOutputStream(file))
				{
					SdkLog.log(myInput.available() + "", 55);
				
					// Bytes are read one at a time and written out in 512-byte chunks whenever the
					// buffer fills; the last partial chunk is written after the loop.
					ByteArrayBuffer buffer = new ByteArrayBuffer(512);
					int current = 0;
					while ((current = myInput.read()) != -1)
					{
						buffer.append((byte) current);
						if (buffer.isFull())
						{
							myOutput.write(buffer.toByteArray());
							myOutput.flush();
							buffer.clear();
						}
					}
					myOutput.write(buffer.toByteArray());
				}
				
				// The archive succeeds only if it unzips into the temp directory.
				success = com.ironsource.mobilcore.SdkUtils.unzip(tempAssetsDir, file);
			}
		}
		catch (Exception e)
		{
			ErrorReporter.reportException(activity, OfferWallManager.class.getName(), e);
			SdkLog.log("Error: " + e.getLocalizedMessage(), 2);
		}
		return success;
	}
	
	/**
	 * Called after markFetchComplete, after saveFeedFileName and after each task finishes.
	 * Example: {a:(true,true), b:(false,false)} yields fully=false, so nothing happens until b
	 * finishes. If b then records (true,false), the main directory is left untouched and the map
	 * is cleared. With every entry at (true,true), or with an empty map, the swap proceeds.
	 */
	final void applyDownloadedAssets()
	{
		if (!fetchComplete)
		{
			return;
		}
		
		boolean filesFullyDownloaded = true;
		boolean filesSuccessfullyDownloaded = true;
		
		for (Pair<Boolean, Boolean> filePhases : (Collection<Pair<Boolean, Boolean>>) filesToDownload.values())
		{
			filesFullyDownloaded &= filePhases.first;
			filesSuccessfullyDownloaded &= filePhases.second;
		}
		
		// if all files fully downloaded but not all downloaded successfully, don't move files to mainDir
		if (!filesSuccessfullyDownloaded && filesFullyDownloaded)
		{
			filesToDownload.clear();
			return;
		}

		String feedJsonFileName = prefs.getString("currentFeedJsonFileName", "offerwall_feed_json.json");
		
		if (filesFullyDownloaded && !TextUtils.isEmpty(feedJsonFileName))
		{
			if (prefs == null)
				prefs = getPrefs(activity);
			
			// No swap happens while the offerwall is visible and an earlier swap succeeded. The
			// map is still cleared, so a later batch can start.
			if (offerwallVisible && prefs.getBoolean("com.ironsource.mobilecore.prefs_offerwall_fetch", false))
			{
				SdkLog.log("offerwall | already showing offerwall, not replacing resources in mainDir", 55);
				filesToDownload.clear();
				return;
			}
			
			File from = new File(tempAssetsDir);
			File to = new File(assetsDir);
			
			// remove old files from mainDir
			deleteFiles(to, true, true);
			
			// move new files to mainDir
			final boolean renamedSuccessfully = from.renameTo(to);
			
			// Records whether the rename worked; the visibility check above reads this same flag.
			prefs.edit().putBoolean("com.ironsource.mobilecore.prefs_offerwall_fetch", renamedSuccessfully).commit();
			
			if (renamedSuccessfully)
			{
				SdkLog.log("offerwall | fetcehd offerwall assets + offerwall feed json name was set. offerwall ready for use", 55);
				
				// Sent at most once per fetchFlowHtml, because lastRequestTime is reset to -1
				// below.
				if (lastRequestTime != -1)
				{
					long offerWallRenderTime = System.currentTimeMillis();
					Intent intent = new Intent(activity, MobileCoreReport.class);
					intent.putExtra("com.ironsource.mobilecore.MobileCoreReport_extra_timer", offerWallRenderTime - lastRequestTime);
					intent.putExtra("com.ironsource.mobilcore.MobileCoreReport_extra_flow_type", "OfferWallTimer");
					intent.putExtra("s#ge1%dp1%dys#gT1%dt1%dr1%do1%dps#ge1%dr", 99);
					intent.putExtra("1%dns#ge1%dk1%do1%dt", placement);
					
					activity.startService(intent);
				}
			}
			
			filesToDownload.clear();
			lastRequestTime = -1;
		}
	}
	
	/**
	 * Rejects names that leave the temp directory after canonicalization, such as "../x" or
	 * "a/../../x", while "a/b" passes. It returns the non-canonical path.
	 */
	private File resolveInTempDir(String fileName) throws IOException
	{
		File base = new File(tempAssetsDir).getCanonicalFile();
		File target = new File(base, fileName).getCanonicalFile();
		if (!target.getPath().startsWith(base.getPath() + File.separator))
			throw new IOException("Invalid file name: " + fileName);
		return new File(tempAssetsDir, fileName);
	}
	
	/**
	 * mkdir creates only the last path level. An existing directory given cleanAndCreate is
	 * emptied, but the directory itself is kept.
	 */
	private String ensureDirectory(String dirName, boolean cleanAndCreate, boolean includeFullHtml)
	{
		String path = activity.getFilesDir().getPath() + "/" + dirName;
		File dir = new File(path);
		if (!dir.exists())
			dir.mkdir();
		else if (cleanAndCreate)
			deleteFiles(dir, false, includeFullHtml);
		
		return path;
	}
	
	/**
	 * Before start has run, the only effect is to reset showing. Otherwise a new web view loads
	 * offerwall_flow.html from the given directory, and downloadAssets is passed on to the
	 * bridge's utilities.
	 */
	final void runFlowHtml(Activity activity, String assetsDirPath, boolean downloadAssets, ConfirmationResponse resp)
	{
		SdkLog.log("Offerwall | runFlowHtmlFromPath | mWasInit: " + initialized, 55);
		
		if (!initialized)
		{
			setShowing(false);
		}
		else
		{
			DetachableWebView webView = new DetachableWebView(activity);
			JsBridgeChromeClient chromeClient = new JsBridgeChromeClient(placement, activity, webView, resp);
			chromeClient.getUtils().setShouldDownloadOfferwallAssets(downloadAssets);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setSupportMultipleWindows(false);
			webView.clearCache(true);
			webView.setWebChromeClient(chromeClient);
			webView.getSettings().setSupportZoom(false);
			webView.setInitialScale(100);
			
			webView.setHorizontalScrollBarEnabled(false);
			
			String localUrl = "file://" + assetsDirPath + "/offerwall_flow.html";
			
			SdkLog.log("Offerwall | runFlowHtmlFromPath | localUrl: " + localUrl, 55);
			webView.loadUrl(localUrl);
		}
	}
	
	/**
	 * Copies in 1 KB blocks; failures are only logged.
	 */
	private static void copyFile(File src, File dst)
	{
		InputStream in;
		try
		{
			in = new FileInputStream(src);
			OutputStream out = new FileOutputStream(dst);
			
			// Transfer bytes from in to out
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) > 0)
			{
				out.write(buf, 0, len);
			}
			in.close();
			out.close();
			SdkLog.log("File copied.", 55);
		}
		catch (FileNotFoundException e)
		{
			SdkLog.log("copyFile Error: " + e.getMessage() + " in the specified directory.", 55);
		}
		catch (IOException e)
		{
			SdkLog.log("copyFile Error: " + e.getMessage(), 55);
		}
	}
	
	/**
	 * Recurses through the whole tree. When includeFullHtml is false, any node named
	 * offerwall_flow.html is kept at any depth, and so is every directory that still holds one.
	 * selfDestruction applies only to the top node; descendants are always deleted.
	 */
	private void deleteFiles(File file, boolean selfDestruction, boolean includeFullHtml)
	{
		if (file.getName().equals("offerwall_flow.html") && !includeFullHtml)
		{
			SdkLog.log("not deleting offerwall_flow.html", 55);
		}
		else
		{
			if (file.isDirectory())
			{
				for (File child : file.listFiles())
					deleteFiles(child, true, includeFullHtml);
			}
			
			if (selfDestruction)
				file.delete();
		}
	}
	
	/**
	 * Line breaks are dropped, so the text returned is all lines joined.
	 */
	private static String readStream(InputStream is) throws IOException
	{
		InputStreamReader isr = new InputStreamReader(is);
		BufferedReader reader = new BufferedReader(isr);
		
		StringBuilder sb = new StringBuilder();
		String line;
		while ((line = reader.readLine()) != null)
		{
			sb.append(line);
		}
		
		return sb.toString();
	}
	
	/**
	 * Both branches open the same preferences file: in multi-process mode on Gingerbread and
	 * later, otherwise private.
	 */
	public static SharedPreferences getPrefs(Context context)
	{
		SharedPreferences prefs;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
		{
			prefs = context.getSharedPreferences("1%dss#gfs#ge1%dr1%dps#g_s#gds#ge1%drs#gas#ghs#gSs#g_s#ge1%dr1%dos#gCs#ge1%dls#gis#gb1%do1%dm", Context.MODE_MULTI_PROCESS);
		}
		else
		{
			prefs = context.getSharedPreferences("1%dss#gfs#ge1%dr1%dps#g_s#gds#ge1%drs#gas#ghs#gSs#g_s#ge1%dr1%dos#gCs#ge1%dls#gis#gb1%do1%dm", Context.MODE_PRIVATE);
		}
		
		return prefs;
	}
	
	/**
	 * commit writes synchronously, so the re-check that follows already sees the new name.
	 */
	void saveFeedFileName(String fileName)
	{
		prefs.edit().putString("currentFeedJsonFileName", fileName).commit();
		applyDownloadedAssets();
	}
	
	/**
	 * Returns "" when the file cannot be read or the name resolves outside the temp directory.
	 */
	final String readTempFile(String fileName)
	{
		String res = "";
		String path = tempAssetsDir + "/" + fileName;
		if (!TextUtils.isEmpty(path))
		{
			try (FileInputStream fis = new FileInputStream(resolveInTempDir(fileName)))
			{
				res = readStream(fis);
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		else
			SdkLog.log("getOfferwallJson | called when offerwall json file name was not set", 55);
		return res;
	}
	
	/**
	 * Read by applyDownloadedAssets to hold off replacing the main directory while it is set.
	 */
	public final void setOfferwallVisible(boolean visible)
	{
		this.offerwallVisible = visible;
	}
}
