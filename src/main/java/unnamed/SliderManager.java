/*
 * Singleton that builds and runs the app's slide-out panel. init, called once with a context,
 * opens preferences and creates the slider_assets directory. When that context is an Activity, it
 * also builds the view tree and shows a progress spinner. It then starts ConfigFetchTask. When the
 * fetch returns, applyConfig parses the JSON into a SliderConfig and a map of widgets by id, and
 * populate rebuilds the rows from the config's row layout and schedules first-time hints. The
 * fields that init sets must exist before applyConfig, populate or reportError can use them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.ironsource.mobilcore.SdkUtils;
import com.ironsource.mobilcore.SdkLog;
import com.ironsource.mobilcore.BaseWidget;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SliderManager implements SliderWidget {
    /**
     * Created lazily by getInstance; every caller shares this one object and its state.
     */
    private static SliderManager instance;
    private ImageView arrowView;
    /**
     * False until applyConfig gets through a config; while it stays false, populate shows the
     * spinner instead of widgets.
     */
    boolean configLoaded;
    Context context;
    SliderConfig currentSliderConfig;
    FtueController ftue;
    private boolean initialized;
    private ProgressBar progressBar;
    ArrayList<String> removedWidgetIds;
    BackKeyLayout sliderLayout;
    private ScrollView box;
    SharedPreferences sp;
    WidgetFactory widgetFactory;
    /**
     * Widgets from the current config, keyed by id; addWidget looks up row entries here, and ids
     * missing from it are skipped.
     */
    HashMap<String, BaseWidget> widgetById;
    private Activity activity;
    /**
     * Set to true by ConfigFetchTask just before it applies a fetched config.
     */
    boolean ready;
    /**
     * Path of the files/slider_assets directory, where the fetched config is saved as
     * sliderConfig.json.
     */
    String assetPath;
    /**
     * Guards init, so later calls do nothing, even with a different context.
     */
    private boolean initStarted = false;

    /**
     * Parses the fetched text, replaces the widgets with those listed under slider.widgets and, if
     * the panel exists, rebuilds it. A JSONException, such as a missing "slider" or "widgets" key
     * or an entry that is not an object, is printed and reported. It stops processing at that
     * point: entries already placed in widgetById stay, and the panel is not rebuilt.
     */
    void applyConfig(String config) {
        try {
            JSONObject rootJson = new JSONObject(config);
            JSONObject sliderJson = rootJson.getJSONObject("slider");
            // The map is cleared first so that widgets from an earlier config do not survive a
            // reload.
            this.widgetById.clear();
            this.currentSliderConfig = new SliderConfig(this.context, sliderJson);
            JSONArray widgetsJson = sliderJson.getJSONArray("widgets");
            for (int i = 0; i < widgetsJson.length(); i++) {
                JSONObject widgetJson = widgetsJson.getJSONObject(i);
                WidgetFactory factory = this.widgetFactory;
                WidgetTheme widgetTheme = this.currentSliderConfig.theme;
                String type = widgetJson.optString("type");
                // Each known type string picks one widget class, all built with the factory's
                // context and the config's theme. optString gives "" for a missing type, so that
                // entry, like one with an unknown type, yields null and is skipped.
                BaseWidget widget = TextUtils.isEmpty(type) ? null : type.equals("lineButton") ? new TwoLineButton(factory.context, widgetTheme) : type.equals("widgetButton") ? new WidgetButtonController(factory.context, widgetTheme) : type.equals("sliderHeader") ? new SliderHeaderWidget(factory.context, widgetTheme) : type.equals("groupHeader") ? new GroupHeaderWidget(factory.context, widgetTheme) : type.equals("separator") ? new SeparatorWidget(factory.context, widgetTheme) : type.equals("ironsourceRateUs") ? new RateUsWidget(factory.context, widgetTheme) : type.equals("ironsourceShare") ? new ShareWidget(factory.context, widgetTheme) : type.equals("ironsourceSearch") ? new SearchWidget(factory.context, widgetTheme) : type.equals("ironsourceOfferWallOpener") ? new OfferWallButton(factory.context, widgetTheme) : type.equals("ironsourceFeedback") ? new FeedbackWidget(factory.context, widgetTheme) : type.equals("ironsourceInlineApps") ? new InlineAppsWidget(factory.context, widgetTheme) : type.equals("ironsourceSocialWidget") ? new SocialWidget(factory.context, widgetTheme) : null;
                if (widget != null) {
                    widget.parse(widgetJson);
                }
                if (widget != null) {
                    String id = widget.getId();
                    // Only the first widget with a given id is kept: of two entries with id
                    // "share", the first wins, and empty ids are dropped.
                    if (!"".equals(id) && !this.widgetById.containsKey(id)) {
                        this.widgetById.put(id, widget);
                    }
                }
            }
            // Set before populate runs, so that populate draws widgets rather than the spinner.
            this.configLoaded = true;
            for (String removedId : this.removedWidgetIds) {
            }
            // sliderLayout exists only when init received an Activity; otherwise the config is
            // stored but nothing is drawn.
            if (this.sliderLayout != null) {
                populate(this.sliderLayout);
                // The hint is posted three times, at 5, 27 and 69 seconds. FtueRunnable checks the
                // "sliderOpenedByUser" preference on each run, so once the user has opened the
                // slider the later posts do nothing.
                if (this.currentSliderConfig.ftueEnabled && !this.sp.getBoolean("sliderOpenedByUser", false)) {
                    FtueRunnable ftueRunnable = new FtueRunnable(this);
                    this.ftue.postDelayed(ftueRunnable, 5000);
                    this.ftue.postDelayed(ftueRunnable, 27000);
                    this.ftue.postDelayed(ftueRunnable, 69000);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            reportError(e);
        }
    }

    private SliderManager() {
    }

    /**
     * Class-level locking ensures that concurrent first calls create only one instance.
     */
    public static synchronized SliderManager getInstance() {
        synchronized (SliderManager.class) {
            if (instance == null) {
                instance = new SliderManager();
            }
            return instance;
        }
    }

    /**
     * Returns -1 if this package cannot be found, which ConfigFetchTask then sends as
     * appVersion=-1.
     */
    final int getVersionCode() {
        try {
            return this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Reports whether the drawer is showing; false until init has built it, for example when init
     * got a context that is not an Activity.
     */
    public final boolean isSliderVisible() {
        return this.ftue != null ? this.ftue.isShowing() : false;
    }

    /**
     * Must run before the other methods, because it sets context, sp, widgetById and the views
     * they use; only the first call has any effect.
     */
    public final void init(Context context) {
        if (!this.initStarted) {
            this.initStarted = true;
            this.context = context;
            SharedPreferences sharedPreferences;
            // The same preferences file is opened with MODE_MULTI_PROCESS on GINGERBREAD and
            // later, and with MODE_PRIVATE before that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                sharedPreferences = this.context.getSharedPreferences("1%dss#gfs#ge1%dr1%dps#g_s#gds#ge1%drs#gas#ghs#gSs#g_s#ge1%dr1%dos#gCs#ge1%dls#gis#gb1%do1%dm", Context.MODE_MULTI_PROCESS);
            } else {
                sharedPreferences = this.context.getSharedPreferences("1%dss#gfs#ge1%dr1%dps#g_s#gds#ge1%drs#gas#ghs#gSs#g_s#ge1%dr1%dos#gCs#ge1%dls#gis#gb1%do1%dm", Context.MODE_PRIVATE);
            }
            this.sp = sharedPreferences;
            String path = this.context.getFilesDir().getPath() + "/slider_assets";
            File file = new File(path);
            // mkdir creates only the last path segment, which is enough because getFilesDir
            // returns an existing directory.
            if (!file.exists()) {
                file.mkdir();
            }
            this.assetPath = path;
            this.configLoaded = false;
            this.ready = false;
            this.widgetFactory = new WidgetFactory(this.context);
            this.widgetById = new HashMap<>();
            this.removedWidgetIds = new ArrayList<>();
            this.initialized = false;
            // The panel: the rows (sliderLayout) scroll in the box, the drawer (ftue) lays it over
            // the activity next to the handle (arrowView). It shows progress until the config is in.
            if (context instanceof Activity) {
                this.activity = (Activity) context;
                this.sliderLayout = new BackKeyLayout(context, this);
                this.box = new ScrollView(context);
                this.box.addView(this.sliderLayout);
                this.arrowView = new ImageView(context);
                this.ftue = new FtueController(context, this, this.box, this.arrowView);
                // Added over the activity's content, with wrap-content width and full height.
                this.activity.addContentView(this.ftue, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // configLoaded is still false here, so this first populate shows only the progress
                // bar.
                populate(this.sliderLayout);
            }
            ConfigFetchTask task = new ConfigFetchTask(this);
            // From HONEYCOMB on, execute runs tasks one at a time on a shared serial executor, so
            // the thread pool lets this fetch run alongside other tasks; older versions use
            // execute.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            } else {
                task.execute(new Void[0]);
            }
        }
    }

    public final void dismissSlider() {
        if (this.ftue != null) {
            this.ftue.dismiss();
        }
    }

    /**
     * Does nothing before init has set the context, or when given a null exception.
     */
    void reportError(Exception exc) {
        if (this.context != null && exc != null) {
            ErrorReporter.report(this.context, SliderManager.class.getName(), exc);
        }
    }

    /**
     * Clears the layout and refills it: a progress bar while no config is loaded, otherwise the
     * background, the handle and the widget rows from currentSliderConfig. If configLoaded is true
     * but there is no config, the layout stays empty.
     */
    private void populate(LinearLayout linearLayout) {
        if (linearLayout != null) {
            linearLayout.removeAllViews();
            if (!this.configLoaded) {
                this.progressBar = new ProgressBar(this.context);
                LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The 20 is in pixels, not dp.
                progressParams.topMargin = 20;
                progressParams.gravity = Gravity.CENTER_HORIZONTAL;
                this.progressBar.setLayoutParams(progressParams);
                linearLayout.addView(this.progressBar);
                SdkLog.event(this.context, "slider", "slider_features", "progress_added");
            } else if (this.currentSliderConfig != null) {
                SdkUtils.setBackground(this.box, this.currentSliderConfig.theme.sliderBackground.createDrawable(this.currentSliderConfig.theme.context));
                if (this.arrowView != null) {
                    if (this.currentSliderConfig.arrowVisible) {
                        this.arrowView.setVisibility(View.VISIBLE);
                        this.arrowView.setImageDrawable(this.currentSliderConfig.theme.sliderHandle.createDrawable(this.currentSliderConfig.theme.context));
                    } else {
                        this.arrowView.setVisibility(View.GONE);
                    }
                }
                // rows is an array of arrays of widget ids. For example,
                // [["header"],["rate","share"]] gives a full-width header row, then a horizontal
                // row with rate and share side by side.
                JSONArray rows = this.currentSliderConfig.rows;
                if (rows != null) {
                    for (int i = 0; i < rows.length(); i++) {
                        JSONArray row = rows.optJSONArray(i);
                        if (row != null) {
                            int length = row.length();
                            if (length == 1) {
                                // A single id is added straight into the vertical layout, keeping
                                // its own layout params.
                                BaseWidget widget = addWidget(linearLayout, row.optString(0));
                                if (widget != null) {
                                    // The position is the row index, so widgets that share a row
                                    // share one position.
                                    widget.setPosition(i);
                                }
                            } else {
                                LinearLayout rowLayout = new LinearLayout(this.context);
                                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                                for (int column = 0; column < length; column++) {
                                    BaseWidget widget = addWidget(rowLayout, row.optString(column));
                                    if (widget != null) {
                                        widget.setPosition(i);
                                        // addWidget has just added the view to the row, which
                                        // converts its params to LinearLayout.LayoutParams, so the
                                        // cast holds. Weight 1 makes the columns split the width
                                        // equally; two widgets get half each.
                                        View widgetView = widget.getView();
                                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) widgetView.getLayoutParams();
                                        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                                        layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                                        layoutParams.weight = 1.0f;
                                        widgetView.setLayoutParams(layoutParams);
                                    }
                                }
                                linearLayout.addView(rowLayout);
                            }
                            // Called after every row that is an array, even when none of its ids
                            // resolved.
                            this.currentSliderConfig.theme.addSeparators(linearLayout);
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks up id among the current widgets, gives the widget the activity and moves its view into
     * viewGroup. A view can have only one parent, so it is first detached from any earlier row;
     * without that, addView would throw when the panel is repopulated. Empty or unknown ids return
     * null and add nothing.
     */
    private BaseWidget addWidget(ViewGroup viewGroup, String id) {
        BaseWidget widget;
        if (TextUtils.isEmpty(id) || !this.widgetById.containsKey(id)) {
            widget = null;
        } else {
            widget = this.widgetById.get(id);
            widget.setActivity(this.activity);
        }
        if (widget != null) {
            View widgetView = widget.getView();
            ViewParent parent = widgetView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(widgetView);
            }
            viewGroup.addView(widgetView);
        }
        return widget;
    }
}
