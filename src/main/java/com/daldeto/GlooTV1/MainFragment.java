/*
 * Runs the TV home screen as a Leanback browse fragment whose rows hold playlists, promos, device
 * schedules and settings. On start it shows the schedule and settings rows, then loads playlists
 * and promos from the server. A 10-second timer and the offline path both fall back to cached
 * data, and setRowOrder keeps the rows in a fixed order and drops rows the visibility config
 * hides. A NetworkMonitor drives the title-bar status dot, the offline banner and the
 * cached-content label, all shown through a bitmap snapshot of a title view. Clicks are routed by
 * item type, and receivers registered in onResume and removed in onPause refresh rows, labels or
 * launch playlists.
 */
package com.daldeto.GlooTV1;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.leanback.app.BackgroundManager;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.daldeto.GlooTV1.ui.LoadingStatusView;
import com.daldeto.GlooTV1.ui.RetryOverlayView;

import io.heap.autocapture.capture.HeapInstrumentation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the NetworkMonitor's listener: setupNetworkMonitoring registers this instance, and
 * onDestroy clears it again before monitoring stops.
 */
public class MainFragment extends BrowseSupportFragment implements NetworkMonitor.NetworkStatusListener {

    /**
     * If a server load has not called onDataLoadCompleted within this time, timeoutRunnable in
     * loadData shows cached content instead.
     */
    private static final int LOAD_TIMEOUT_MS = 10000; // 10 seconds in milliseconds
    /**
     * Passed with RETRY_DELAY_MILLIS to retryOverlayView.startRetryCountdown when the retry
     * overlay is first attached.
     */
    private static final int MAX_RETRIES = 10;  // Set the maximum number of retries as desired
    private static final int RETRY_DELAY_MILLIS = 2000; // 2 seconds delay between retries

    private static final String TAG = "MainFragment";
    /**
     * Delivered through the activity's own registerReceiver, unlike the row-visibility action,
     * which goes through LocalBroadcastManager; both FCM and ADM receivers are registered in
     * onResume and removed in onPause.
     */
    private static final String ACTION_FCM_DATA = "com.daldeto.GlooTV1.NEW_FCM_DATA";
    private static final String ACTION_ADM_DATA = "com.daldeto.GlooTV1.NEW_ADM_DATA";
    /**
     * A broadcast of this action makes rowVisibilityReceiver run safeRefreshData, which clears and
     * rebuilds every row.
     */
    private static final String ACTION_ROW_VISIBILITY_UPDATED = "com.daldeto.GlooTV1.ROW_VISIBILITY_UPDATED";
    public static final int NUM_ROWS = 5;
    /**
     * Public and static, so code outside this instance can reach the current row list.
     * onActivityCreated replaces it with a fresh adapter each time, and most row helpers here
     * return early while it is still null.
     */
    public static ArrayObjectAdapter rowsAdapter;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment; only the load timeout runs on it, and onDestroy removes all its
     * callbacks.
     */
    private Handler timeoutHandler = new Handler();
    private BackgroundManager mBackgroundManager;
    private DisplayMetrics mMetrics;
    private ItemViewClickedListener itemViewClickedListener;
    private SharedPreferences sharedPreferences;
    /**
     * Read by isDataLoaded() together with the promos task's own flag; safeRefreshData sets it
     * back to false before a full reload.
     */
    boolean isPlaylistsLoaded = false;
    /**
     * Guards fetchDataFromServer, refreshData and safeRefreshData against starting a second load;
     * fetchDataFromServer sets it to true before starting its tasks.
     */
    public boolean isDataLoading = false;
    private int retryCount = 0;
    private View titleView;
    private FetchPlaylistsTask fetchPlaylistsTask;
    /**
     * Replaced by a new task on every fetchDataFromServer call; isDataLoaded() reads its promos
     * flag, so it stays null until the first server fetch.
     */
    private FetchPromosTask fetchPromosTask;
    /**
     * Created in onActivityCreated with the club id before loadData runs, because every cache read
     * in this class goes through it.
     */
    CacheManager cacheManager;
    private ImageView statusIndicator;
    private TextView offlineCacheLabel;
    private LoadingStatusView loadingStatusView;
    private RetryOverlayView retryOverlayView;
    private View networkStatusBanner;
    private TextView networkStatusMessage;
    private ImageView networkStatusIcon;
    private Button networkStatusRetryButton;
    private NetworkMonitor networkMonitor;
    /**
     * When false, fetchDataFromServer shows the skeleton Playlists row and the loading message;
     * distinct from the isDataLoaded() method, which checks both task flags.
     */
    boolean isDataLoaded = false;
    /**
     * Only ever carries stillWorkingRunnable; onDestroy removes everything still queued on it.
     */
    private final Handler loadingStatusHandler = new Handler();
    /**
     * Rebuilt by each loadData call; the old instance is removed first so at most one cache
     * fallback is pending.
     */
    private Runnable timeoutRunnable;
    private Runnable stillWorkingRunnable;
    /**
     * Holds the card disabled during a playlist launch, weakly so the fragment does not keep a
     * recycled or detached view alive; it is re-enabled and cleared when the launch ends.
     */
    private WeakReference<View> playlistLaunchViewRef;

    /**
     * Passed to PlaylistSelectionPolicy.decide on each playlist click, so while it is true a new
     * selection can be refused.
     */
    private boolean isPlaylistLaunchInProgress = false;

    /**
     * Delay before schedulePlaylistLoadingTimeout clears a playlist's loading flag and the launch
     * flag if no one cleared them sooner.
     */
    private static final int PLAYLIST_LAUNCH_TIMEOUT_MS = 15000;

    /**
     * Used as the header id of the Playlists row built by the skeleton and empty-state helpers;
     * rows here are found by header name, not by this id.
     */
    private static final int SETTINGS_ROW_ID = 5;

    private static final String CLUB_ID_KEY = "clubId";
    private static final String CLUB_NAME_KEY = "clubName";
    public static final String BASE_API_URL = "https://media-host.example/e/";
    /**
     * Replacing the e path segment with a single slash leaves the host root, so the origin keeps
     * exactly one trailing slash.
     */
    public static final String BASE_ORIGIN_URL = BASE_API_URL.replace("/e/", "/");
    /**
     * Appended after the club id: for club id abc and TV id t1, fetchDataFromServer requests
     * BASE_API_URL + "abc/playlists?tvId=t1".
     */
    public static final String ALL_PLAYLISTS_ENDPOINT = "/playlists";

    /**
     * After 4500 ms of an unfinished load, showLoadingStatus swaps its message for a longer-wait
     * text.
     */
    private static final int STILL_WORKING_DELAY_MS = 4500;
    /**
     * Row header names double as keys: the same strings are passed to TvRowVisibilityConfig and
     * matched by findRowIndex, so changing one changes both lookups.
     */
    private static final String SCHEDULES_HEADER = "Schedules";
    /**
     * These settings titles are used to build the settings items, to find them again for label
     * refreshes and as cases in the click switch, so all three must stay equal.
     */
    private static final String ORIENTATION_TITLE = "Orientation";
    private static final String APP_UPDATE_TITLE = "App Update";
    private static final String REMOTE_LAUNCH_TITLE = "Remote Launch";
    private static final String OVERLAY_PERMISSION_TITLE = "Display Over Apps";

    /**
     * Part of titleView, which is never on screen itself; changes to this view show only after
     * refreshTitleBadgeDrawable takes a new snapshot.
     */
    private ImageView clubLogoImageView;
    private ImageView marketingBanner;
    private CountDownTimer countDownTimer;


    public boolean isPlaylistLaunchInProgress() {
        return isPlaylistLaunchInProgress;
    }

    private Toast retryToast;

    /**
     * With true, disables the given view and remembers it; a null view sets the flag but leaves
     * any earlier reference in place. With false, the view argument is ignored and the remembered
     * view, if still alive, is re-enabled.
     */
    public void setPlaylistLaunchInProgress(boolean inProgress, View view) {
        isPlaylistLaunchInProgress = inProgress;
        if (inProgress) {
            if (view != null) {
                view.setEnabled(false); // Disable the clicked view
                playlistLaunchViewRef = new WeakReference<>(view); // Store a weak reference
            }
        } else {
            // Re-enable and clear the previously stored view reference
            View previousView = playlistLaunchViewRef != null ? playlistLaunchViewRef.get() : null;
            if (previousView != null) {
                previousView.setEnabled(true);
            }
            playlistLaunchViewRef = null; // Clear the stored reference
        }
    }

    /**
     * Order matters: preferences come first because getClubId reads them, the cache manager and
     * network monitor exist before setupUIElements, which calls
     * networkMonitor.checkAndUpdateInitialStatus, and the rows adapter is set before loadData
     * fills it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.i(TAG, "MainFragment onActivityCreated initiated");
        super.onActivityCreated(savedInstanceState);

        // Initialize sharedPreferences first
        sharedPreferences = getActivity().getSharedPreferences("MyClub", Context.MODE_PRIVATE);
        mBackgroundManager = BackgroundManager.getInstance(requireActivity());
        // BackgroundManager throws if attach is called again for a manager already attached to a
        // window, so the check makes repeated creation harmless.
        if (!mBackgroundManager.isAttached()) mBackgroundManager.attach(requireActivity().getWindow());
        mMetrics = getResources().getDisplayMetrics();

        OrientationUtils.ensureDefaultLandscape(requireContext());

        // Initialize and start network monitoring BEFORE setting up UI
        cacheManager = new CacheManager(getActivity(), getClubId());

        setupNetworkMonitoring();
        Log.d(TAG, "Network monitoring setup called");

        setupUIElements();
        setupSidebarDeviceFooterVisibility();
        setupEventListeners();

        // Populate rows adapter
        rowsAdapter = new ArrayObjectAdapter(new ListRowPresenter());

        addScheduleRow(rowsAdapter);
        addSettingsRow(rowsAdapter);

        setAdapter(rowsAdapter);


        String tvId = sharedPreferences.getString("tvId", "");
        Context context = requireActivity().getApplicationContext();
        // Runs with the application context, so it does not depend on this fragment staying
        // attached.
        DeviceInfoLogger.logDeviceInfoAndSendJSON(context, getClubId(), tvId); // Call the static method

        // Fetch remote launch settings from server on startup
        RemoteLaunchSettingsSync.fetchSettings(context);

        // loadData only throws JSONException from its cache path; on failure the fallback shows
        // cached rows or a short "not available" toast instead of ending the session.
        try {
            loadData();
        } catch (JSONException e) {
            Log.e(TAG, "Initial content load failed; keeping the TV session alive", e);
            loadDataFromCacheIfAvailable();
        }
    }


    /**
     * Overlays and the banner are added to the activity's content view rather than the fragment's
     * view, so they float above the browse UI; the retry overlay is only built here and attached
     * later by showRetryOverlay.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        retryOverlayView = new RetryOverlayView(requireContext());


        setupNetworkStatusBanner();
        setupLoadingStatusView();
        setupLeanbackRowHeaderTypography();
    }

    /**
     * Hides the activity's footer as soon as the headers start to collapse but shows it only when
     * an expand has finished, so the footer never appears over a half-open header panel. Does
     * nothing when hosted by another activity type.
     */
    private void setupSidebarDeviceFooterVisibility() {
        if (!(getActivity() instanceof MainActivity)) {
            return;
        }

        final MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.setSidebarDeviceFooterVisible(isShowingHeaders());
        setBrowseTransitionListener(new BrowseTransitionListener() {
            @Override
            public void onHeadersTransitionStart(boolean withHeaders) {
                if (!withHeaders) {
                    mainActivity.setSidebarDeviceFooterVisible(false);
                }
            }

            @Override
            public void onHeadersTransitionStop(boolean withHeaders) {
                mainActivity.setSidebarDeviceFooterVisible(withHeaders);
            }
        });
    }

    /**
     * Leanback creates row header views as rows scroll in, so a one-off pass would miss later
     * headers; the global-layout listener restyles each new one and is kept in a field so
     * onDestroyView can remove it. If the font cannot be loaded, the default Leanback font stays.
     */
    private void setupLeanbackRowHeaderTypography() {
        View root = getView();
        if (root == null) {
            return;
        }

        rowHeaderTypeface = ResourcesCompat.getFont(requireContext(), R.font.poppins_medium);
        if (rowHeaderTypeface == null) {
            Log.w(TAG, "Poppins Medium unavailable; keeping Leanback row-header font");
            return;
        }

        rowHeaderTypographyListener = () -> applyLeanbackRowHeaderTypography(root, rowHeaderTypeface);
        root.getViewTreeObserver().addOnGlobalLayoutListener(rowHeaderTypographyListener);
        applyLeanbackRowHeaderTypography(root, rowHeaderTypeface);
    }

    /**
     * Depth-first walk of the view tree that stops descending at each row header TextView it
     * styles; non-header TextViews and plain views are left untouched.
     */
    private void applyLeanbackRowHeaderTypography(View view, Typeface typeface) {
        if (view instanceof TextView && view.getId() == androidx.leanback.R.id.row_header) {
            TextView rowHeader = (TextView) view;
            if (rowHeader.getTypeface() == typeface) {
                return; // already styled: restyling asks for another layout, and so on forever
            }
            rowHeader.setTypeface(typeface);
            rowHeader.setAllCaps(true);
            rowHeader.setSingleLine(true);
            rowHeader.setEllipsize(TextUtils.TruncateAt.END);
            return;
        }

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int index = 0; index < viewGroup.getChildCount(); index++) {
                applyLeanbackRowHeaderTypography(viewGroup.getChildAt(index), typeface);
            }
        }
    }

    /**
     * The content view is treated as a FrameLayout because FrameLayout params are attached; the
     * view sits bottom-centred with 24 dp margins and stays hidden until showLoadingStatus.
     */
    private void setupLoadingStatusView() {
        loadingStatusView = new LoadingStatusView(requireContext());
        loadingStatusView.setVisibility(View.GONE);

        ViewGroup contentView = requireActivity().findViewById(android.R.id.content);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        int margin = MainFragmentUtils.convertDpToPixel(24, getResources());
        params.setMargins(margin, margin, margin, margin);
        loadingStatusView.setLayoutParams(params);
        contentView.addView(loadingStatusView);
    }

    /**
     * Removes any pending "still working" swap before scheduling a new one, so calling this again
     * restarts the 4500 ms clock; for example a call at 0 ms and another at 3000 ms switch the
     * text at 7500 ms unless hideLoadingStatus runs first.
     */
    private void showLoadingStatus(String message) {
        if (loadingStatusView == null) return;

        loadingStatusHandler.removeCallbacks(stillWorkingRunnable);
        loadingStatusView.show(message);
        stillWorkingRunnable = () -> loadingStatusView.updateMessage("Still getting things ready…");
        loadingStatusHandler.postDelayed(stillWorkingRunnable, STILL_WORKING_DELAY_MS);
    }

    /**
     * Also cancels the pending message swap so a later show does not start with the longer-wait
     * text.
     */
    private void hideLoadingStatus() {
        if (loadingStatusView == null) return;
        loadingStatusHandler.removeCallbacks(stillWorkingRunnable);
        loadingStatusView.hide();
    }

    // Call this method whenever the data loading process completes
    void onDataLoadCompleted() {
        if (timeoutHandler != null && timeoutRunnable != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }
        hideLoadingStatus();
    }

    // checkAllDataLoaded method
    boolean isDataLoaded() {
        // Check if all data has been loaded successfully
        return isPlaylistsLoaded && fetchPromosTask != null && fetchPromosTask.isPromosLoaded();
    }


    /**
     * Stops the command stream before the session ends, then wipes the MyClub preferences so the
     * next login starts without a club id, TV id or logo.
     */
    private void logout() {

        TvCommandStreamManager.stop(getActivity());

        new SessionManager(getActivity()).logout();
        // Wipe the MyClub preferences
        getActivity().getSharedPreferences("MyClub", Context.MODE_PRIVATE).edit().clear().apply();
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
        getActivity().finish();
    }

    // Method to show a no internet dialog
    private void showNoInternetDialog() {
        if (noInternetDialog != null && noInternetDialog.isShowing()) {
            // If the dialog is already showing, do not show another one
            return;
        }

        noInternetDialog = new Dialog(getActivity());
        noInternetDialog.setContentView(R.layout.no_internet_dialog);

        Button tryAgainButton = noInternetDialog.findViewById(R.id.btn_try_again);
        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkNetworkAvailability()) {
                    try {
                        loadData();
                    } catch (JSONException e) {
                        Log.e(TAG, "Retry content load failed; keeping cached UI", e);
                        loadDataFromCacheIfAvailable();
                    }
                    noInternetDialog.dismiss();
                } else {
                    // Check if we have cache
                    CacheManager cacheManager = MainFragment.this.cacheManager;
                    String cachedPlaylists = (cacheManager != null)
                            ? cacheManager.getCachedPlaylistsData(getClubId()) : null;

                    if (cachedPlaylists == null) {
                        Toast.makeText(getActivity(),
                                "Still no internet connection. Contact support on help@media-host.example",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            loadDataFromCache(); // Load cached data
                        } catch (JSONException e) {
                            Log.e(TAG, "Error loading from cache on retry", e);
                        }
                        noInternetDialog.dismiss();
                    }
                }
            }
        });

        noInternetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                noInternetDialog = null;
            }
        });

        noInternetDialog.setCancelable(true);
        noInternetDialog.show();
        GlooAnalytics.track("NoInternetMessageShown");

    }

    /**
     * The fallback timer is armed before the network check: when online it waits 10 s for
     * onDataLoadCompleted, and when offline it is cancelled at once and the cache is read on this
     * thread. JSONException can come only from that direct cache read; the timer catches its own.
     */
    private void loadData() throws JSONException {
        // Start timeout timer
        timeoutHandler.removeCallbacks(timeoutRunnable);
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "Data loading timed out. Loading from cache.");
                try {
                    loadDataFromCache();
                } catch (JSONException e) {
                    Log.e(TAG, "Timed-out server load could not parse cached content", e);
                }
            }
        };
        timeoutHandler.postDelayed(timeoutRunnable, LOAD_TIMEOUT_MS);

        if (networkMonitor != null && networkMonitor.isNetworkAvailable()) {
            fetchDataFromServer();
        } else {
            timeoutHandler.removeCallbacks(timeoutRunnable);
            loadDataFromCache();
        }
    }


    /**
     * Returns at once while a load is running. The skeleton row and loading message appear only
     * before the first successful load, the playlists task runs only with a non-empty club id, and
     * the promos task starts in every case.
     */
    public void fetchDataFromServer() {
        if (isDataLoading) return;

        isDataLoading = true;
        if (!isDataLoaded) {
            showPlaylistsSkeletonRow();
            showLoadingStatus("Getting your playlists ready…");
        }
        String clubId = getClubId();
        String tvId = sharedPreferences.getString("tvId", "");

        if (!clubId.isEmpty()) {
            String urlString = BASE_API_URL + clubId + ALL_PLAYLISTS_ENDPOINT + "?tvId=" + tvId;
            Log.d(TAG, "Get Playlist: " + urlString);
            // The new task is handed this fragment, through which it reaches the row and
            // loading-state methods of this class.
            new FetchPlaylistsTask(this).execute(urlString);
        } else {
            showNoDataMessage();
        }
        fetchPromosTask = new FetchPromosTask(this);
        fetchPromosTask.execute();
    }

    /**
     * Six blank items are bound by the skeleton presenter as placeholder cards; the row replaces
     * any existing Playlists row by name, and setRowOrder moves it to the front.
     */
    private void showPlaylistsSkeletonRow() {
        if (rowsAdapter == null || getContext() == null) return;

        HeaderItem header = new HeaderItem(SETTINGS_ROW_ID, "Playlists");
        ArrayObjectAdapter skeletonAdapter = new ArrayObjectAdapter(
                new SkeletonLoadingPresenter(requireContext()));
        for (int i = 0; i < 6; i++) {
            skeletonAdapter.add(new Object());
        }

        addOrReplacePlaylistsRow(new ListRow(header, skeletonAdapter));
        setRowOrder();
    }

    /**
     * Replaces the Playlists row with one message card, so an empty account shows an explanation
     * instead of an empty row or leftover skeleton cards.
     */
    void showEmptyPlaylistsRow() {
        if (rowsAdapter == null || getContext() == null) return;

        HeaderItem header = new HeaderItem(SETTINGS_ROW_ID, "Playlists");
        ArrayObjectAdapter emptyAdapter = new ArrayObjectAdapter(
                new EmptyStateMessagePresenter());
        emptyAdapter.add("No playlists yet — add one from the Vistra Console dashboard to get started.");

        addOrReplacePlaylistsRow(new ListRow(header, emptyAdapter));
        setRowOrder();
    }

    /**
     * Only the first row named Playlists is replaced; when none exists the new row is appended at
     * the end and left for setRowOrder to move.
     */
    private void addOrReplacePlaylistsRow(ListRow playlistsRow) {
        for (int i = 0; i < rowsAdapter.size(); i++) {
            Object row = rowsAdapter.get(i);
            if (row instanceof ListRow
                    && "Playlists".equals(((ListRow) row).getHeaderItem().getName())) {
                rowsAdapter.replace(i, playlistsRow);
                return;
            }
        }
        rowsAdapter.add(playlistsRow);
    }

    /**
     * Asks ConnectivityManager directly instead of the NetworkMonitor: true only when an active
     * network exists and reports itself connected. The no-internet dialog and playlist clicks use
     * this answer.
     */
    private boolean checkNetworkAvailability() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }


    /**
     * Returns silently when the fragment is detached or no club id is stored. With cached
     * playlists it shows the saved-content label, fills the rows on this thread and parses promos
     * in the background; without them it opens the no-internet dialog. setRowOrder runs in both
     * cases.
     */
    private void loadDataFromCache() throws JSONException {
        // Check if fragment is attached to activity
        if (!isAdded() || getActivity() == null) {
            Log.e(TAG, "Fragment not attached or activity is null");
            return;
        }

        String cachedPlaylistsData = null;
        String cachedPromosData = null;

        String clubId = getClubId();
        if (clubId == null || clubId.isEmpty()) {
            Log.e(TAG, "Invalid club ID for cache loading");
            return;
        }

        cachedPlaylistsData = cacheManager.getCachedPlaylistsData(clubId);

        // Hidden before the cache check so the loading message never stays up behind the
        // no-internet dialog.
        hideLoadingStatus();

        if (cachedPlaylistsData != null) {

            showCachedContentLabel(cacheManager.getLastCacheUpdateTime(clubId));


            FetchPlaylistsTask.populatePlaylists(cachedPlaylistsData, true, this);

            cachedPromosData = cacheManager.getCachedPromosData();
            if (cachedPromosData != null) {
                loadCachedPromosAsync(cachedPromosData);


            }
        } else {
            // Check if fragment is still attached before showing dialog

            if (getActivity() != null) {
                showNoInternetDialog();
            }
        }

        setRowOrder();
    }

    /**
     * Parsing runs on AsyncTask's default executor to keep it off the main thread; the result is
     * applied on the UI thread only if the fragment is still attached, since it can detach while
     * the parse runs.
     */
    private void loadCachedPromosAsync(String cachedPromosData) {
        AsyncTask.execute(() -> {
            List promoItems = MainFragmentUtils.parsePromoItems(cachedPromosData); // Parse JSON
            Activity activity = getActivity();

            if (activity == null) return; // Avoid null pointer if activity is destroyed

            activity.runOnUiThread(() -> {
                // Check if fragment is still attached before performing UI operations
                if (isAdded() && getActivity() != null) {
                    MainFragmentUtils.addCards(requireContext(), promoItems); // Add promos to UI
                    setRowOrder(); // Reorder rows
                }
            });
        });
    }


    /**
     * Unlike loadDataFromCache, this shows a toast instead of the no-internet dialog when nothing
     * is cached, and it swallows parse errors after logging them.
     */
    public void loadDataFromCacheIfAvailable() {
        if (getActivity() == null) {
            Log.e(TAG, "Activity is null, can't load cached data");
            return;
        }

        if (!hasCachedData()) {
            Toast.makeText(getActivity(),
                    "Offline data is not available yet.", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            loadDataFromCache();
        } catch (JSONException e) {
            Log.e(TAG, "Error loading cached data", e);
        }
    }


    /**
     * Only the playlists cache counts; cached promos alone do not make this true.
     */
    public boolean hasCachedData() {
        if (cacheManager == null) {
            return false;
        }

        String clubId = getClubId();
        String cachedPlaylistsData = cacheManager.getCachedPlaylistsData(clubId);
        return cachedPlaylistsData != null;
    }

    /**
     * Rebuilds the schedule row and restores the settings row, then moves the visible rows to the
     * fixed order Playlists, Promos, Schedules, Settings. For [Schedules, Settings, Playlists]
     * with no Promos row: Playlists moves to 0, Promos is skipped, Schedules stays at 1, Settings
     * stays at 2. Rows with other names end up after these.
     */
    void setRowOrder() {
        refreshScheduleRow();
        ensureSettingsRowPresent();

        if (rowsAdapter == null) return;

        int visibleIndex = 0;
        visibleIndex = moveVisibleRowTo("Playlists", "Playlists", visibleIndex);
        visibleIndex = moveVisibleRowTo("Promos", "Promos", visibleIndex);
        visibleIndex = moveVisibleRowTo("Schedules", "Schedules", visibleIndex);
        visibleIndex = moveVisibleRowTo("Settings", "Settings", visibleIndex);
    }

    /**
     * Removes a hidden row and leaves the target slot free; moves a present, visible row into the
     * slot and returns the next slot; returns the slot unchanged when the row is absent.
     */
    private int moveVisibleRowTo(String headerName, String visibilityKey, int targetIndex) {
        int currentIndex = findRowIndex(headerName);
        if (!TvRowVisibilityConfig.isRowVisible(requireContext(), visibilityKey)) {
            if (currentIndex >= 0) {
                rowsAdapter.removeItems(currentIndex, 1);
            }
            return targetIndex;
        }

        if (currentIndex >= 0) {
            if (currentIndex != targetIndex) {
                rowsAdapter.move(currentIndex, targetIndex);
            }
            return targetIndex + 1;
        }

        return targetIndex;
    }

    /**
     * Returns the first row whose header name matches exactly, or -1; entries that are not Rows
     * and rows without a header are skipped.
     */
    private int findRowIndex(String headerName) {
        for (int i = 0; i < rowsAdapter.size(); i++) {
            Object item = rowsAdapter.get(i);
            if (item instanceof Row) {
                Row row = (Row) item;
                HeaderItem header = row.getHeaderItem();
                if (header != null && headerName.equals(header.getName())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Attaches the overlay only when it has no parent, so repeated calls do not restart its
     * countdown; the loading message is hidden first so the two never show together.
     */
    void showRetryOverlay() {
        hideLoadingStatus();
        if (retryOverlayView != null && retryOverlayView.getParent() == null) {
            ViewGroup rootView = requireActivity().findViewById(android.R.id.content);
            rootView.addView(retryOverlayView);
            retryOverlayView.setVisibility(View.VISIBLE);

            // Start the countdown with max retries and retry delay
            retryOverlayView.startRetryCountdown(MAX_RETRIES, RETRY_DELAY_MILLIS);
        }
    }

    /**
     * Detaches the overlay and cancels its countdown; a no-op when it is not attached.
     */
    void hideRetryOverlay() {
        if (retryOverlayView != null && retryOverlayView.getParent() != null) {
            ViewGroup parent = (ViewGroup) retryOverlayView.getParent();
            parent.removeView(retryOverlayView);
            retryOverlayView.setVisibility(View.GONE);

            // Cancel any ongoing countdown
            retryOverlayView.cancelRetryCountdown();
        }
    }


    /**
     * The header id is the adapter size at insertion, so in onActivityCreated the schedule row
     * gets id 0 when it is added first.
     */
    void addScheduleRow(ArrayObjectAdapter rowsAdapter) {
        if (!TvRowVisibilityConfig.isRowVisible(requireContext(), "Schedules")) {
            return;
        }

        ListRow row = buildScheduleRow(rowsAdapter.size());
        rowsAdapter.add(row);

    }

    /**
     * The first card is always the add action, followed by one card per stored schedule; null
     * entries are skipped. A blank or missing label becomes Scheduled start. A sync error wins
     * over the enabled flag: red with " • SYNC" on the details, else success colour when enabled
     * and muted when not. For example {"label":" ","enabled":false} without a clientScheduleId
     * yields Scheduled start in the muted colour.
     */
    private ListRow buildScheduleRow(long headerId) {
        HeaderItem header = new HeaderItem(headerId, "Schedules");
        ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(new ScheduleCardPresenter());
        listRowAdapter.add(ScheduleCardItem.addAction(
                "Add schedule",
                "Create on this TV",
                R.drawable.ic_material_add_circle_round,
                ContextCompat.getColor(requireContext(), R.color.brand_tertiary)));

        JSONArray schedules =
                DevicePlaybackScheduleStore.schedules(requireContext());
        for (int i = 0; i < schedules.length(); i++) {
            JSONObject schedule = schedules.optJSONObject(i);
            if (schedule == null) continue;
            String label = schedule.optString("label", "Scheduled start").trim();
            if (label.isEmpty()) label = "Scheduled start";
            String syncError = "";
            // A sync error is looked up only for schedules that carry a client schedule id; others
            // keep an empty error and so never show as failed.
            String clientScheduleId = schedule.optString("clientScheduleId", "");
            if (!clientScheduleId.isEmpty()) {
                syncError = DevicePlaybackScheduleStore.syncError(requireContext(), clientScheduleId);
            }
            boolean enabled = schedule.optBoolean("enabled", true);
            int statusColor = !syncError.isEmpty()
                    ? ContextCompat.getColor(requireContext(), R.color.red)
                    : enabled
                    ? ContextCompat.getColor(requireContext(), R.color.status_success)
                    : ContextCompat.getColor(requireContext(), R.color.status_muted);
            String details = DeviceScheduleDialogs.compactSummary(schedule);
            if (!syncError.isEmpty()) {
                details = details + " • SYNC";
            }

            listRowAdapter.add(ScheduleCardItem.schedule(
                    schedule,
                    label,
                    details,
                    R.drawable.ic_material_schedule_round,
                    statusColor));
        }
        return new ListRow(header, listRowAdapter);
    }

    /**
     * Rebuilds the whole row from the schedule store each call, reusing the existing header id so
     * the row keeps its identity when replaced; a missing row is appended, and a hidden one is
     * removed.
     */
    private void refreshScheduleRow() {
        if (rowsAdapter == null) {
            return;
        }
        int index = findRowIndex(SCHEDULES_HEADER);
        boolean visible = TvRowVisibilityConfig.isRowVisible(requireContext(), SCHEDULES_HEADER);
        if (visible) {
            long headerId = index >= 0
                    ? ((Row) rowsAdapter.get(index)).getHeaderItem().getId()
                    : rowsAdapter.size();
            ListRow row = buildScheduleRow(headerId);
            if (index >= 0) {
                rowsAdapter.replace(index, row);
            } else {
                rowsAdapter.add(row);
            }
            return;
        }

        if (index >= 0) {
            rowsAdapter.removeItems(index, 1);
        }
    }

    /**
     * Items are added in a fixed order, which updateOrientationSettingLabel depends on. The Logout
     * title is the literal matched by the click switch, and its empty label leaves only the title
     * on the card.
     */
    void addSettingsRow(ArrayObjectAdapter rowsAdapter) {
        if (!TvRowVisibilityConfig.isRowVisible(requireContext(), "Settings")) {
            return;
        }

        HeaderItem header = new HeaderItem(rowsAdapter.size(), "Settings");
        ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(new SettingsItemPresenter());

        String orientationLabel = OrientationUtils.getOrientationLabel(requireContext());
        String remoteLaunchLabel = RemoteLaunchConfig.getStatusLabel(requireContext());
        listRowAdapter.add(new SettingsItem(
                ORIENTATION_TITLE,
                ContextCompat.getColor(requireContext(), R.color.brand_tertiary),
                orientationLabel,
                true,
                R.drawable.ic_material_screen_rotation_round));
        listRowAdapter.add(new SettingsItem(
                REMOTE_LAUNCH_TITLE,
                getRemoteLaunchSettingColor(),
                remoteLaunchLabel,
                true,
                R.drawable.ic_material_settings_remote_round));
        listRowAdapter.add(new SettingsItem(
                OVERLAY_PERMISSION_TITLE,
                getOverlayPermissionSettingColor(),
                RemoteLaunchPermissionHelper.getOverlayPermissionLabel(requireContext()),
                true,
                R.drawable.ic_material_layers_round));
        listRowAdapter.add(new SettingsItem(
                APP_UPDATE_TITLE,
                getAppUpdateSettingColor(),
                AppUpdateManager.getSettingsLabel(requireContext()),
                true,
                R.drawable.ic_material_system_update_alt_round));
        listRowAdapter.add(new SettingsItem(
                "Logout",
                ContextCompat.getColor(requireContext(), R.color.red),
                "",
                true,
                R.drawable.ic_material_logout_round));

        ListRow row = new ListRow(header, listRowAdapter);
        rowsAdapter.add(row);

    }

    /**
     * Removes the settings row when hidden and adds it at the end when visible but missing. Every
     * entry in rowsAdapter must be a Row here, because each one is cast without a check.
     */
    private void ensureSettingsRowPresent() {
        if (rowsAdapter == null) {
            return;
        }
        if (!TvRowVisibilityConfig.isRowVisible(requireContext(), "Settings")) {
            MainFragmentUtils.removeRow(rowsAdapter, "Settings");
            return;
        }
        for (int i = 0; i < rowsAdapter.size(); i++) {
            HeaderItem header = ((Row) rowsAdapter.get(i)).getHeaderItem();
            if (header != null && "Settings".equals(header.getName())) {
                return;
            }
        }
        addSettingsRow(rowsAdapter);
    }

    /**
     * Replaces the item rather than mutating it so the adapter tells its presenter to rebind.
     * Because addSettingsRow puts Orientation before Remote Launch, the Orientation item is the
     * one replaced, and the Remote Launch branch runs only when no Orientation item comes first.
     */
    private void updateOrientationSettingLabel() {
        if (rowsAdapter == null) {
            return;
        }
        for (int rowIndex = 0; rowIndex < rowsAdapter.size(); rowIndex++) {
            Row row = (Row) rowsAdapter.get(rowIndex);
            HeaderItem header = row.getHeaderItem();
            if (header == null || !"Settings".equals(header.getName())) {
                continue;
            }
            if (!(row instanceof ListRow)) {
                return;
            }
            Object rowAdapter = ((ListRow) row).getAdapter();
            if (!(rowAdapter instanceof ArrayObjectAdapter)) {
                return;
            }
            ArrayObjectAdapter adapter = (ArrayObjectAdapter) rowAdapter;
            for (int itemIndex = 0; itemIndex < adapter.size(); itemIndex++) {
                Object item = adapter.get(itemIndex);
                if (!(item instanceof SettingsItem)) {
                    continue;
                }
                SettingsItem current = (SettingsItem) item;
                if (ORIENTATION_TITLE.equals(current.getTitle())) {
                    String label = OrientationUtils.getOrientationLabel(requireContext());
                    adapter.replace(itemIndex, new SettingsItem(
                            ORIENTATION_TITLE,
                            ContextCompat.getColor(requireContext(), R.color.brand_tertiary),
                            label,
                            true,
                            R.drawable.ic_material_screen_rotation_round));
                    return;
                }
                if (REMOTE_LAUNCH_TITLE.equals(current.getTitle())) {
                    String label = RemoteLaunchConfig.getStatusLabel(requireContext());
                    adapter.replace(itemIndex, new SettingsItem(
                            REMOTE_LAUNCH_TITLE,
                            getRemoteLaunchSettingColor(),
                            label,
                            true,
                            R.drawable.ic_material_settings_remote_round));
                    return;
                }
            }
            return;
        }
    }

    /**
     * Required outranks available: red when an update is required, warning colour when one is only
     * available, success colour otherwise.
     */
    private int getAppUpdateSettingColor() {
        if (AppUpdateManager.isUpdateRequired(requireContext())) {
            return ContextCompat.getColor(requireContext(), R.color.red);
        }
        if (AppUpdateManager.isUpdateAvailable(requireContext())) {
            return ContextCompat.getColor(requireContext(), R.color.status_warning);
        }
        return ContextCompat.getColor(requireContext(), R.color.status_success);
    }

    /**
     * Skips rows that are not ListRows before checking the header, then casts the settings row's
     * adapter without a check, so that adapter must be an ArrayObjectAdapter.
     */
    private void updateAppUpdateSettingLabel() {
        if (rowsAdapter == null) {
            return;
        }
        for (int rowIndex = 0; rowIndex < rowsAdapter.size(); rowIndex++) {
            Row row = (Row) rowsAdapter.get(rowIndex);
            if (!(row instanceof ListRow)) {
                continue;
            }
            HeaderItem header = row.getHeaderItem();
            if (header == null || !"Settings".equals(header.getName())) {
                continue;
            }

            ArrayObjectAdapter adapter = (ArrayObjectAdapter) ((ListRow) row).getAdapter();
            for (int itemIndex = 0; itemIndex < adapter.size(); itemIndex++) {
                Object item = adapter.get(itemIndex);
                if (!(item instanceof SettingsItem)) {
                    continue;
                }
                SettingsItem current = (SettingsItem) item;
                if (APP_UPDATE_TITLE.equals(current.getTitle())) {
                    adapter.replace(itemIndex, new SettingsItem(
                            APP_UPDATE_TITLE,
                            getAppUpdateSettingColor(),
                            AppUpdateManager.getSettingsLabel(requireContext()),
                            true,
                            R.drawable.ic_material_system_update_alt_round));
                    return;
                }
            }
        }
    }

    /**
     * Stops after the first Settings row whether or not it holds a Remote Launch item; the new
     * item reads the current enabled state for both its label and its colour.
     */
    private void updateRemoteLaunchSettingLabel() {
        if (rowsAdapter == null) {
            return;
        }
        for (int rowIndex = 0; rowIndex < rowsAdapter.size(); rowIndex++) {
            Row row = (Row) rowsAdapter.get(rowIndex);
            HeaderItem header = row.getHeaderItem();
            if (header == null || !"Settings".equals(header.getName())) {
                continue;
            }
            if (!(row instanceof ListRow)) {
                return;
            }
            Object rowAdapter = ((ListRow) row).getAdapter();
            if (!(rowAdapter instanceof ArrayObjectAdapter)) {
                return;
            }
            ArrayObjectAdapter adapter = (ArrayObjectAdapter) rowAdapter;
            for (int itemIndex = 0; itemIndex < adapter.size(); itemIndex++) {
                Object item = adapter.get(itemIndex);
                if (!(item instanceof SettingsItem)) {
                    continue;
                }
                SettingsItem current = (SettingsItem) item;
                if (REMOTE_LAUNCH_TITLE.equals(current.getTitle())) {
                    String label = RemoteLaunchConfig.getStatusLabel(requireContext());
                    adapter.replace(itemIndex, new SettingsItem(
                            REMOTE_LAUNCH_TITLE,
                            getRemoteLaunchSettingColor(),
                            label,
                            true,
                            R.drawable.ic_material_settings_remote_round));
                    return;
                }
            }
            return;
        }
    }

    /**
     * Success colour when remote launch is enabled, red when it is off.
     */
    private int getRemoteLaunchSettingColor() {
        return ContextCompat.getColor(requireContext(),
                RemoteLaunchConfig.isEnabled(requireContext())
                        ? R.color.status_success
                        : R.color.red);
    }

    /**
     * Red only when the overlay capability tier is GRANTABLE; every other tier shows the success
     * colour.
     */
    private int getOverlayPermissionSettingColor() {
        return ContextCompat.getColor(requireContext(),
                OverlayCapability.get(requireContext()) == OverlayCapability.Tier.GRANTABLE
                        ? R.color.red
                        : R.color.status_success);
    }

    /**
     * Same search as updateRemoteLaunchSettingLabel, rebuilding the overlay item so its colour and
     * permission label follow the current capability.
     */
    private void updateOverlayPermissionSettingLabel() {
        if (rowsAdapter == null) {
            return;
        }
        for (int rowIndex = 0; rowIndex < rowsAdapter.size(); rowIndex++) {
            Row row = (Row) rowsAdapter.get(rowIndex);
            HeaderItem header = row.getHeaderItem();
            if (header == null || !"Settings".equals(header.getName())) {
                continue;
            }
            if (!(row instanceof ListRow)) {
                return;
            }
            Object rowAdapter = ((ListRow) row).getAdapter();
            if (!(rowAdapter instanceof ArrayObjectAdapter)) {
                return;
            }
            ArrayObjectAdapter adapter = (ArrayObjectAdapter) rowAdapter;
            for (int itemIndex = 0; itemIndex < adapter.size(); itemIndex++) {
                Object item = adapter.get(itemIndex);
                if (!(item instanceof SettingsItem)) {
                    continue;
                }
                SettingsItem current = (SettingsItem) item;
                if (OVERLAY_PERMISSION_TITLE.equals(current.getTitle())) {
                    adapter.replace(itemIndex, new SettingsItem(
                            OVERLAY_PERMISSION_TITLE,
                            getOverlayPermissionSettingColor(),
                            RemoteLaunchPermissionHelper.getOverlayPermissionLabel(requireContext()),
                            true,
                            R.drawable.ic_material_layers_round));
                    return;
                }
            }
            return;
        }
    }



    private void showNoDataMessage() {
        Toast.makeText(getActivity(), "No data available", Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns "" when no club id is stored, so callers check isEmpty rather than null.
     */
    public String getClubId() {
        return sharedPreferences.getString(CLUB_ID_KEY, "");
    }

    /**
     * The TV id query is added only when one is stored: club c1, playlist p9 and TV id t2 give
     * BASE_API_URL + "c1/playlist/p9?tvId=t2", and without a TV id the URL ends at p9.
     */
    private String buildPlaylistDetailUrl(String playlistId) {
        String urlString = BASE_API_URL + getClubId() + "/playlist/" + playlistId;
        String tvId = sharedPreferences.getString("tvId", "");
        if (tvId != null && !tvId.isEmpty()) {
            urlString = urlString + "?tvId=" + tvId;
        }
        return urlString;
    }


    /**
     * Unlike safeRefreshData, this keeps the current rows on screen while loadData runs; it
     * refuses with a toast when the monitor reports no network or a load is already running.
     */
    public void refreshData() throws JSONException {
        // Check if new data is needed
        if (!isDataLoading) {
            // Check if network is available before making a request
            if (networkMonitor != null && !networkMonitor.isNetworkAvailable()) {
                Toast.makeText(getActivity(), "No internet connection. Please check your network and try again.", Toast.LENGTH_SHORT).show();
                return;
            }

            // Reset the state and load new data
            isDataLoading = false;

            loadData();
        } else {
            // Data is already being loaded, display a message or ignore the request
            Toast.makeText(getActivity(), "Data is already being loaded. Please wait.", Toast.LENGTH_SHORT).show();
        }
    }


void showNoPromosMessage() {
        Toast.makeText(getActivity(), "No promos found for your account", Toast.LENGTH_SHORT).show();
    }

 /**
  * The empty state is shown as a message row, not as a toast.
  */
 void showNoPlaylistsMessage() {
        showEmptyPlaylistsRow();
    }


    /**
     * titleView is inflated but never added to the screen: a bitmap of it becomes the browse
     * badge, which is why later changes to the dot, label or logo call refreshTitleBadgeDrawable.
     * Back-key header transitions are enabled, and clearing the search listener keeps Leanback's
     * search orb hidden.
     */
    private void setupUIElements() {


        // The fragment view is passed only for layout params; attachToRoot is false, so the title
        // view is never added to the hierarchy.
        titleView = LayoutInflater.from(getContext()).inflate(R.layout.custom_title_with_indicator,
                (ViewGroup) getView(), false);

        // Initialize the TextView from the inflated layout
        TextView textView = titleView.findViewById(R.id.club_name);

        clubLogoImageView = titleView.findViewById(R.id.club_logo);

        // Initialize the text from SharedPreferences
        String clubName = sharedPreferences.getString(CLUB_NAME_KEY, "");
        if (!clubName.isEmpty()) {
            HeapInstrumentation.suppress_android_widget_TextView_setText(textView, clubName);
        } else {
            // Initialize with default text if not set in SharedPreferences
            HeapInstrumentation.suppress_android_widget_TextView_setText(textView, getString(R.string.browse_title));
        }

        // Initialize the ImageView for the online status indicator
        statusIndicator = titleView.findViewById(R.id.online_status_indicator);
        offlineCacheLabel = titleView.findViewById(R.id.offline_cache_label);

        // The monitor is asked for its first reading only when the indicator view exists, since
        // the status callbacks paint that view.
        if (statusIndicator == null) {
            Log.e(TAG, "Failed to find status indicator view");
        } else {
            // Explicitly initialize the status indicator
            networkMonitor.checkAndUpdateInitialStatus();
        }

        Bitmap titleBitmap = MainFragmentUtils.createBitmapFromView(titleView);
        Drawable titleDrawable = new BitmapDrawable(getResources(), titleBitmap);
        setBadgeDrawable(titleDrawable);

        setHeadersState(BrowseSupportFragment.HEADERS_ENABLED);
        setHeadersTransitionOnBackEnabled(true);

        setOnSearchClickedListener(null);

        loadClubBrandLogo();

        // Use brand colors
        if (getContext() != null) {
            setBrandColor(ContextCompat.getColor(getContext(), R.color.fastlane_background));
            setSearchAffordanceColor(ContextCompat.getColor(getContext(), R.color.search_opaque));
        }
    }

    /**
     * With no stored logo URL the logo is removed from the layout and the badge is redrawn at
     * once. During a load the logo is invisible but keeps its space, and on failure it is removed.
     * Images are circle-cropped to 96 by 96 px and Glide's disk cache keeps the original data.
     */
    private void loadClubBrandLogo() {
        if (clubLogoImageView == null || getContext() == null) return;

        String logoUrl = sharedPreferences.getString("logo", "").trim();
        if (logoUrl.isEmpty()) {
            clubLogoImageView.setVisibility(View.GONE);
            refreshTitleBadgeDrawable();
            return;
        }

        clubLogoImageView.setVisibility(View.INVISIBLE);

        Glide.with(this)
                .load(logoUrl)
                .apply(new RequestOptions()
                        .circleCrop()
                        .override(96, 96)
                        .diskCacheStrategy(DiskCacheStrategy.DATA))
                .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e,
                                                Object model,
                                                com.bumptech.glide.request.target.Target<Drawable> target,
                                                boolean isFirstResource) {
                        // Returning false lets Glide apply its own failure handling, and the badge
                        // refresh is posted so the snapshot is taken after that.
                        clubLogoImageView.setVisibility(View.GONE);
                        clubLogoImageView.post(MainFragment.this::refreshTitleBadgeDrawable);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource,
                                                   Object model,
                                                   com.bumptech.glide.request.target.Target<Drawable> target,
                                                   com.bumptech.glide.load.DataSource dataSource,
                                                   boolean isFirstResource) {
                        // The listener runs before Glide sets the drawable on the view, so the
                        // refresh is posted to run after the image is in place; a snapshot taken
                        // here would miss the logo.
                        clubLogoImageView.setVisibility(View.VISIBLE);
                        clubLogoImageView.post(MainFragment.this::refreshTitleBadgeDrawable);
                        return false;
                    }
                })
                .into(clubLogoImageView);
    }


    /**
     * Leaves networkMonitor null when there is no context, and setupUIElements calls the monitor
     * without a null check, so this must run first and succeed.
     */
    private void setupNetworkMonitoring() {
        // Ensure context is properly initialized
        if (getContext() == null) {
            Log.e(TAG, "Context is null, can't setup network monitoring");
            return;
        }

        networkMonitor = new NetworkMonitor(getContext());
        networkMonitor.setNetworkStatusListener(this);
        networkMonitor.startMonitoring();

        Log.d(TAG, "Network monitoring setup completed");
    }

    /**
     * runOnUiThread moves the work to the main thread whichever thread the monitor calls from, and
     * attachment is checked again there because the fragment may detach before it runs. Going
     * online hides the cached-content label; going offline does not show it, since only
     * loadDataFromCache does that.
     */
    @Override
    public void onNetworkStatusChanged(boolean isOnline) {
        Log.d(TAG, "onNetworkStatusChanged called: isOnline = " + isOnline);

        // Ensure UI updates happen on the main thread
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                // Check if fragment is still attached before performing UI updates
                if (isAdded() && getContext() != null && getView() != null) {
                    updateNetworkStatusIndicator(isOnline);
                    updateNetworkStatusBanner(isOnline);
                    if (isOnline) {
                        hideCachedContentLabel();
                    }
                    Log.d(TAG, "Network status indicator update executed on UI thread");
                }
            });
        } else {
            Log.e(TAG, "Unable to update network status indicator: Activity is null");
        }
    }

    /**
     * The state is set as the view's background, and the badge must be redrawn because the
     * indicator is visible only in the titleView snapshot.
     */
    private void updateNetworkStatusIndicator(boolean isOnline) {
        if (statusIndicator != null) {
            // Use background resource instead of drawable
            statusIndicator.setBackgroundResource(isOnline ?
                    R.drawable.indicator_online :
                    R.drawable.indicator_offline);

            Log.d(TAG, "Network status indicator updated: " +
                    (isOnline ? "Online" : "Offline"));

            refreshTitleBadgeDrawable();

        } else {
            Log.e(TAG, "Network status indicator ImageView is null");
        }
    }

    /**
     * The banner sits top-right with 16 dp margins on the activity's content view and starts
     * hidden. Its retry button runs safeRefreshData, which clears every row before reloading.
     */
    private void setupNetworkStatusBanner() {
        ViewGroup rootView = requireActivity().findViewById(android.R.id.content);
        networkStatusBanner = LayoutInflater.from(requireContext())
                .inflate(R.layout.network_status_banner, rootView, false);

        networkStatusMessage = networkStatusBanner.findViewById(R.id.network_status_message);
        networkStatusIcon = networkStatusBanner.findViewById(R.id.network_status_icon);
        networkStatusRetryButton = networkStatusBanner.findViewById(R.id.network_status_retry);

        int margin = MainFragmentUtils.convertDpToPixel(16, getResources());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP | Gravity.END;
        params.setMargins(margin, margin, margin, margin);
        networkStatusBanner.setLayoutParams(params);
        networkStatusBanner.setVisibility(View.GONE);

        networkStatusRetryButton.setOnClickListener(v -> {
            try {
                safeRefreshData();
            } catch (JSONException e) {
                Log.e(TAG, "Failed to retry data load from network banner", e);
            }
        });

        rootView.addView(networkStatusBanner);
    }

    /**
     * Online hides the banner. Offline shows it with a weak-connection message when the monitor
     * still reports a usable network and an offline message when it does not; the icon is the same
     * in both cases.
     */
    private void updateNetworkStatusBanner(boolean isOnline) {
        if (networkStatusBanner == null || networkStatusMessage == null || networkStatusIcon == null) {
            return;
        }

        if (isOnline) {
            networkStatusBanner.setVisibility(View.GONE);
            return;
        }

        if (networkMonitor != null && networkMonitor.isNetworkAvailable()) {
            networkStatusMessage.setText(R.string.network_status_weak_connection);
            networkStatusIcon.setImageResource(android.R.drawable.stat_notify_error);
            networkStatusIcon.setContentDescription(getString(R.string.network_status_weak_connection));
        } else {
            networkStatusMessage.setText(R.string.network_status_offline);
            networkStatusIcon.setImageResource(android.R.drawable.stat_notify_error);
            networkStatusIcon.setContentDescription(getString(R.string.network_status_offline));
        }

        networkStatusBanner.setVisibility(View.VISIBLE);
    }

    public void showCachedContentLabel(Long lastUpdatedTimestamp) {
        updateCachedContentLabel(true, lastUpdatedTimestamp);
    }

    void hideCachedContentLabel() {
        updateCachedContentLabel(false, null);
    }

    /**
     * The relative time is rounded to whole minutes: a timestamp five minutes old gives a text
     * such as Showing saved content • updated 5 minutes ago, while a null timestamp gives just
     * Showing saved content. The badge is redrawn in both cases.
     */
    private void updateCachedContentLabel(boolean showCachedContent, Long lastUpdatedTimestamp) {
        if (offlineCacheLabel == null) {
            Log.e(TAG, "Offline cache label view is null");
            return;
        }

        if (showCachedContent) {
            String lastUpdatedText = null;
            if (lastUpdatedTimestamp != null) {
                lastUpdatedText = DateUtils.getRelativeTimeSpanString(
                        lastUpdatedTimestamp,
                        System.currentTimeMillis(),
                        DateUtils.MINUTE_IN_MILLIS
                ).toString();
            }

            HeapInstrumentation.suppress_android_widget_TextView_setText(offlineCacheLabel, lastUpdatedText != null
                    ? "Showing saved content • updated " + lastUpdatedText
                    : "Showing saved content");
            offlineCacheLabel.setVisibility(View.VISIBLE);
        } else {
            offlineCacheLabel.setVisibility(View.GONE);
        }

        refreshTitleBadgeDrawable();
    }

    /**
     * The badge is a bitmap copy of titleView. Any change to the status dot, offline label or logo
     * needs a new snapshot to become visible. The refresh is skipped when the fragment is detached
     * or titleView has not been inflated yet.
     */
    private void refreshTitleBadgeDrawable() {
        Context context = getContext();
        if (!isAdded() || context == null || titleView == null) {
            Log.d(TAG, "titleView not ready, skipping badge drawable refresh");
            return;
        }

        Bitmap titleBitmap = MainFragmentUtils.createBitmapFromView(titleView);
        Drawable titleDrawable = new BitmapDrawable(context.getResources(), titleBitmap);
        setBadgeDrawable(titleDrawable);
        Log.d(TAG, "Badge drawable updated with title view");
    }

    /**
     * Clears every row, then rebuilds schedule and settings, so Playlists and Promos come back
     * only when loading repopulates them. If loadData throws, only the schedule and settings rows
     * remain. The offline and busy checks happen before anything is cleared.
     */
    private void safeRefreshData() throws JSONException {
        // Check if new data is needed
        if (!isDataLoading) {
            // Check if network is available before making a request
            if (networkMonitor != null && !networkMonitor.isNetworkAvailable()) {
                Toast.makeText(getActivity(), "No internet connection. Please check your network and try again.", Toast.LENGTH_SHORT).show();
                return;
            }

            // Clear existing data before reloading
            rowsAdapter.clear();
            refreshScheduleRow();
            ensureSettingsRowPresent();

            // Reset the state
            isDataLoading = false;
            isPlaylistsLoaded = false;

            // Call your data loading method
            loadData();
        } else {
            // Data is already being loaded, display a message
            Toast.makeText(getActivity(), "Data is already being loaded. Please wait.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Entry point for other classes; a failed reload is logged and shown as a toast while the
     * fragment still has a context.
     */
    void requestContentResync() {
        try {
            safeRefreshData();
        } catch (JSONException e) {
            Log.e(TAG, "Unable to resync content", e);
            if (getContext() != null) {
                Toast.makeText(getContext(), "Unable to resync content", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Matches a focused header view against the first row's header name. setAllCaps only changes
     * how the header is drawn, so getText still returns the original name for this comparison.
     */
    boolean isFirstBrowseRowHeader(View view) {
        if (!(view instanceof TextView) || view.getId() != androidx.leanback.R.id.row_header) {
            return false;
        }
        if (rowsAdapter == null || rowsAdapter.size() == 0) {
            return false;
        }

        Object firstItem = rowsAdapter.get(0);
        if (!(firstItem instanceof Row)) {
            return false;
        }

        Row firstRow = (Row) firstItem;
        if (firstRow.getHeaderItem() == null) {
            return false;
        }

        CharSequence headerText = ((TextView) view).getText();
        String firstRowHeader = firstRow.getHeaderItem().getName();
        return firstRowHeader != null && firstRowHeader.contentEquals(headerText);
    }

    /**
     * Returns false when the view is gone, when no row header exists yet or when the header
     * refuses focus.
     */
    boolean focusFirstBrowseRow() {
        View root = getView();
        if (root == null) {
            return false;
        }
        View rowHeader = root.findViewById(androidx.leanback.R.id.row_header);
        return rowHeader != null && rowHeader.requestFocus();
    }


    private Typeface rowHeaderTypeface;
    private Dialog noInternetDialog;
    private ViewTreeObserver.OnGlobalLayoutListener rowHeaderTypographyListener;
    /**
     * The click listener is kept in a field so showAppUpdatePrompt can reuse its update dialog.
     */
    private void setupEventListeners() {
        itemViewClickedListener = new ItemViewClickedListener(getActivity(), sharedPreferences);
        setOnItemViewClickedListener(itemViewClickedListener);
        setOnItemViewSelectedListener(new ItemViewSelectedListener());
    }


 /**
  * Finds the first Playlist card with the given id in any ListRow, sets its loading flag, rebinds
  * only that card and arms or cancels its 15-second timeout. Every ListRow's adapter must be an
  * ArrayObjectAdapter because of the unchecked cast; an unknown id changes nothing and arms no
  * timeout.
  */
 public void setPlaylistLoading(String playlistId, boolean isLoading) {
    if (playlistId == null || rowsAdapter == null) return;

    for (int i = 0; i < rowsAdapter.size(); i++) {
        Row row = (Row) rowsAdapter.get(i);
        if (row instanceof ListRow) {
            ListRow listRow = (ListRow) row;
            ArrayObjectAdapter nestedAdapter = (ArrayObjectAdapter) listRow.getAdapter();

            for (int j = 0; j < nestedAdapter.size(); j++) {
                Object item = nestedAdapter.get(j);
                if (item instanceof Playlist) {
                    Playlist playlist = (Playlist) item;
                    if (playlistId.equals(playlist.getId())) {
                        playlist.setLoading(isLoading);
                        nestedAdapter.notifyArrayItemRangeChanged(j, 1);  // Notify specific item changed
                        if (isLoading) {
                            schedulePlaylistLoadingTimeout(playlistId);
                        } else {
                            cancelPlaylistLoadingTimeout(playlistId);
                        }
                        return;  // Exit early after finding and updating the correct item
                    }
                }
            }
        }
    }
}

    /**
     * Holds one pending timeout per playlist id; setPlaylistLoading and
     * clearPlaylistLoadingTimeouts remove entries here so cancelled timeouts do not pile up.
     */
    private final Handler playlistLoadingHandler = new Handler();
    private final Map<String, Runnable> playlistLoadingTimeouts = new HashMap<>();

    /**
     * Clearing first keeps a single timeout per id. When it fires, setPlaylistLoading(false)
     * removes it from the map, and the launch flag is cleared so the disabled card can be used
     * again.
     */
    private void schedulePlaylistLoadingTimeout(String playlistId) {
        // Cancel any existing timeout for this playlist
        cancelPlaylistLoadingTimeout(playlistId);

        // Create new timeout
        Runnable timeoutRunnable = () -> {
            Log.w(TAG, "Clearing stuck playlist loading state for: " + playlistId);
            setPlaylistLoading(playlistId, false);
            setPlaylistLaunchInProgress(false, null);
        };

        // Store and schedule the timeout
        playlistLoadingTimeouts.put(playlistId, timeoutRunnable);
        playlistLoadingHandler.postDelayed(timeoutRunnable, PLAYLIST_LAUNCH_TIMEOUT_MS);
    }

    private void cancelPlaylistLoadingTimeout(String playlistId) {
        Runnable existingTimeout = playlistLoadingTimeouts.remove(playlistId);
        if (existingTimeout != null) {
            playlistLoadingHandler.removeCallbacks(existingTimeout);
        }
    }

    /**
     * Only cancels the timers; loading flags already set on cards stay as they are.
     */
    private void clearPlaylistLoadingTimeouts() {
        // Remove all pending timeouts
        for (Runnable timeout : playlistLoadingTimeouts.values()) {
            playlistLoadingHandler.removeCallbacks(timeout);
        }
        playlistLoadingTimeouts.clear();
    }


    /**
     * Resets every loading Playlist card and rebinds a row once only when something changed in it,
     * then cancels all pending timeouts. onResume calls this so a launch interrupted by leaving
     * the screen does not leave cards stuck.
     */
    public void clearPlaylistLoadingStates() {
        if (rowsAdapter == null) return;

        for (int i = 0; i < rowsAdapter.size(); i++) {
            Row row = (Row) rowsAdapter.get(i);
            if (row instanceof ListRow) {
                ListRow listRow = (ListRow) row;
                ArrayObjectAdapter nestedAdapter = (ArrayObjectAdapter) listRow.getAdapter();
                boolean needsNotify = false;

                // Iterate through all items and reset loading state
                for (int j = 0; j < nestedAdapter.size(); j++) {
                    Object item = nestedAdapter.get(j);
                    if (item instanceof Playlist) {
                        Playlist playlist = (Playlist) item;
                        if (playlist.isLoading()) {
                            playlist.setLoading(false);
                            needsNotify = true;
                        }
                    }
                }

                // Notify once after all changes for this row
                if (needsNotify) {
                    nestedAdapter.notifyArrayItemRangeChanged(0, nestedAdapter.size());
                }
            }
        }

        // Cancel all pending timeouts
        clearPlaylistLoadingTimeouts();
    }

    /**
     * Routes clicks by item type: promo JSON is reported and played, playlists go through the
     * selection policy and then cache or server, schedule cards open schedule dialogs, and
     * settings items are matched by title.
     */
    public class ItemViewClickedListener implements OnItemViewClickedListener {
        private WebHandler webHandler;
        private AssetDisplayHandler assetDisplayHandler;

        public ItemViewClickedListener(Context context, SharedPreferences sharedPreferences) {
            // The web handler is built from the fragment's activity, not the context passed in.
            webHandler = new WebHandler(getActivity());
            assetDisplayHandler = new AssetDisplayHandler(context, sharedPreferences);
        }

        @Override
        public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {

            Log.d(TAG, "Clicked item: " + item);

            // Only clicks in the Promos row are reported, with _id and title falling back to
            // promoId and promoTitle when empty; any JSON item, in that row or not, is then
            // played.
            if (item instanceof JSONObject) {
                JSONObject clickedJson = (JSONObject) item;
                String rowHeader = null;
                if (row instanceof ListRow) {
                    HeaderItem header = ((ListRow) row).getHeaderItem();
                    if (header != null) {
                        rowHeader = header.getName();
                    }
                }
                if ("Promos".equals(rowHeader)) {
                    Context promoContext = itemViewHolder.view.getContext();
                    String promoIdToUse = clickedJson.optString("_id");
                    if (promoIdToUse.isEmpty()) {
                        promoIdToUse = clickedJson.optString("promoId");
                    }
                    String promoTitle = clickedJson.optString("title");
                    if (promoTitle.isEmpty()) {
                        promoTitle = clickedJson.optString("promoTitle");
                    }
                    TVStatusAPI.sendPromoClickStatus(
                            promoContext,
                            promoIdToUse,
                            promoTitle,
                            clickedJson.optString("assetUrl")
                    );

                }
                try {
                    playStandalonePromoAsset(clickedJson, assetDisplayHandler);
                } catch (JSONException e) {
                    Log.e(TAG, "Failed to play standalone promo asset", e);
                }
            } else if (item instanceof Playlist) {
                Playlist playlist = (Playlist) item;
                String playlistId = playlist.getId();
                String clubId = getClubId();


                // Posted to a Handler created on the clicking thread so the decision runs after
                // the click has been dispatched. The launch flag is set before the loading flag so
                // the policy refuses a second click, and the clicked card is disabled until the
                // launch ends.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        PlaylistSelectionPolicy.Decision decision = PlaylistSelectionPolicy.decide(
                                UnifiedPlayerActivity.getPlayerInstanceStatus(),
                                isPlaylistLaunchInProgress(),
                                playlist.isLoading());
                        if (!decision.shouldFetch()) {
                            Log.d(TAG, "Playlist click suppressed: " + decision + ", playlist=" + playlistId);
                            PlaylistTelemetry.selectionSuppressed(requireContext(), playlistId, decision);
                            Toast.makeText(getContext(), "Playlist is already loading", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (decision == PlaylistSelectionPolicy.Decision.FETCH_AND_REUSE_PLAYER) {
                            Log.d(TAG, "Existing player will be updated from playlist selection: " + playlistId);
                        }
                        PlaylistTelemetry.selectionAccepted(requireContext(), playlistId, decision);

                        // Set the current playlist loading state
                        MainFragment.this.setPlaylistLaunchInProgress(true, itemViewHolder.view);
                        MainFragment.this.setPlaylistLoading(playlistId, true);

                        if (!checkNetworkAvailability()) {
                            Log.d(TAG, "Offline mode: Trying to load cached playlist");

                            // First try to get cached playlist data
                            String cachedPlaylistJson = cacheManager.getCachedPlaylistDetailData(playlistId);

                            if (cachedPlaylistJson != null) {
                                Log.d(TAG, "Playing cached playlist: " + playlistId);
                                playCachedPlaylist(cachedPlaylistJson);

                                // playCachedPlaylist has already cleared the launch flag, so only
                                // the card's loading state is left to reset here.
                                MainFragment.this.setPlaylistLoading(playlistId, false);
                            } else {
                                Toast.makeText(getContext(), "Playlist not available in cache.", Toast.LENGTH_LONG).show();
                                MainFragment.this.setPlaylistLaunchInProgress(false, null);
                                MainFragment.this.setPlaylistLoading(playlistId, false);
                            }
                        } else {
                            Log.d(TAG, "Online mode: Fetching playlist from server");

                            String playlistDetailsUrl = buildPlaylistDetailUrl(playlistId);
                            Log.d(TAG, "GET PLAYLIST DETAILS : " + playlistDetailsUrl);
                            PlaylistTelemetry.fetchStarted(requireContext(), playlistId);
                            // The dialog can be null when the activity is gone; it is passed to
                            // the detail task together with this fragment and the playlist id.
                            Dialog finalLoadingDialog = showPlaylistLoadingDialog(playlist.getTitle());

                            new FetchPlaylistDetailTask(MainFragment.this, playlistId, finalLoadingDialog).execute(playlistDetailsUrl);
                        }
                    }
                });
            }
            else if (item instanceof ScheduleCardItem) {
                ScheduleCardItem card = (ScheduleCardItem) item;
                // The add card opens the create dialog; any other card opens only when it carries
                // a schedule object.
                if (card.isAddAction()) {
                    DeviceScheduleDialogs.showCreate(requireActivity());
                } else if (card.getSchedule() != null) {
                    DeviceScheduleDialogs.showSchedule(requireActivity(), card.getSchedule());
                }
            }
            else if (item instanceof SettingsItem) {
                SettingsItem settings = (SettingsItem) item;
                // Titles here must equal those in addSettingsRow; a title with no case is ignored.
                switch (settings.getTitle()) {
                    case "Logout":
                        logout();
                        GlooAnalytics.track("LogoutHomeScreenButton");
                        break;
                    case ORIENTATION_TITLE:
                        showOrientationDialog();
                        break;
                    case APP_UPDATE_TITLE:
                        showAppUpdateDialog(false);
                        break;
                    case REMOTE_LAUNCH_TITLE:
                        showRemoteLaunchDialog();
                        break;
                    case OVERLAY_PERMISSION_TITLE:
                        showOverlayPermissionDialog();
                        break;


                }
            }

        }

        /**
         * Launches from the cached JSON on the spot, so the launch flag is cleared right away
         * instead of waiting for the 15-second timeout.
         */
        private void playCachedPlaylist(String cachedPlaylistJson) {
            PlaylistLaunchCoordinator.launchPlaylist(requireContext(), cachedPlaylistJson);
            MainFragment.this.setPlaylistLaunchInProgress(false, null);
        }

        /**
         * enabled is read once when the dialog opens, and confirming stores the opposite locally,
         * refreshes the card and then posts the new value to the server.
         */
        private void showRemoteLaunchDialog() {
            if (getActivity() == null) {
                return;
            }

            final boolean enabled = RemoteLaunchConfig.isEnabled(requireContext());
            String message = enabled
                    ? "Disable remote launch? Your TV will ignore launch commands from the dashboard until you turn this back on."
                    : "Enable remote launch? Your TV can be started remotely from the dashboard.";

            new AlertDialog.Builder(getActivity())
                    .setTitle(REMOTE_LAUNCH_TITLE)
                    .setMessage(message)
                    .setPositiveButton(enabled ? "Disable" : "Enable", (dialog, which) -> {
                        final boolean nextEnabled = !enabled;
                        RemoteLaunchConfig.setEnabled(requireContext(), nextEnabled);
                        updateRemoteLaunchSettingLabel();
                        RemoteLaunchSettingsSync.postEnabled(requireContext(), nextEnabled);
                        GlooAnalytics.track("RemoteLaunchToggled", new HashMap<String, Object>() {{
                            put("enabled", nextEnabled);
                        }});
                    })
                    .setNegativeButton("Cancel", null)
                    .show();
        }

        /**
         * The callback refreshes the overlay card once the setup dialog reports back, so its
         * colour and label follow the new permission state.
         */
        private void showOverlayPermissionDialog() {
            if (getActivity() == null) {
                return;
            }
            RemoteLaunchPermissionHelper.showSetupDialog(
                    getActivity(),
                    false,
                    () -> updateOverlayPermissionSettingLabel());
        }

        /**
         * options and values are parallel arrays; a stored value not in values preselects
         * Landscape. A stored 2 preselects Portrait Right, and choosing an option stores it, syncs
         * it, updates the card, shows a toast and closes the dialog.
         */
        private void showOrientationDialog() {
            if (getActivity() == null) {
                return;
            }

            final String[] options = {"Landscape", "Portrait Left", "Portrait Right", "Landscape Inverted"};
            final int[] values = {0, 1, 2, 3};
            int selectedIndex = 0;
            int currentOrientation = OrientationUtils.getStoredOrientation(requireContext());
            for (int i = 0; i < values.length; i++) {
                if (values[i] == currentOrientation) {
                    selectedIndex = i;
                    break;
                }
            }

            new AlertDialog.Builder(getActivity())
                    .setTitle("Select Orientation")
                    .setSingleChoiceItems(options, selectedIndex, (dialog, which) -> {
                        OrientationUtils.setStoredOrientation(requireContext(), values[which]);
                        TvOrientationSettingsSync.postOrientation(requireContext(), values[which]);
                        updateOrientationSettingLabel();
                        String orientationLabel = OrientationUtils.getOrientationLabel(requireContext());
                        Toast.makeText(getContext(),
                                "Player orientation set to " + orientationLabel,
                                Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    })
                    .setNegativeButton("Cancel", null)
                    .show();
        }

        /**
         * Does nothing unless an update is available. With an update URL the positive button opens
         * it without marking the prompt dismissed, and without one an OK button marks it dismissed
         * like Later. markAsShown is true only for automatic prompts, so opening the dialog from
         * settings is not counted as a shown prompt.
         */
        private void showAppUpdateDialog(boolean markAsShown) {
            if (getActivity() == null || !AppUpdateManager.isUpdateAvailable(requireContext())) {
                return;
            }

            String title = AppUpdateManager.isUpdateRequired(requireContext())
                    ? "Update Required"
                    : "App Update Available";
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                    .setTitle(title)
                    .setMessage(AppUpdateManager.buildPromptMessage(requireContext()))
                    .setNegativeButton("Later", (dialog, which) -> {
                        AppUpdateManager.markDismissed(requireContext());
                        dialog.dismiss();
                    });

            String updateUrl = AppUpdateManager.getUpdateUrl(requireContext());
            if (updateUrl != null && !updateUrl.isEmpty()) {
                builder.setPositiveButton("Update", (dialog, which) -> {
                    if (!AppUpdateManager.openUpdateUrl(requireContext())) {
                        Toast.makeText(getContext(), "Unable to open update link", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                builder.setPositiveButton("OK", (dialog, which) -> {
                    AppUpdateManager.markDismissed(requireContext());
                    dialog.dismiss();
                });
            }

            if (markAsShown) {
                AppUpdateManager.markPromptShown(requireContext());
            }
            builder.show();
        }

        /**
         * Builds a non-cancelable progress dialog in code and returns null when the fragment has
         * no activity. Padding is 16 dp converted by hand: at density 2.0 that is 32 px.
         */
        private Dialog showPlaylistLoadingDialog(String playlistTitle) {
            if (getActivity() == null) return null;

            // Create the builder directly
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            // Create and setup layout
            LinearLayout layout = new LinearLayout(getActivity());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);

            // Dynamically calculate padding based on display metrics
            float density = getResources().getDisplayMetrics().density;
            int basePadding = (int) (16 * density);
            layout.setPadding(basePadding, basePadding, basePadding, basePadding);

            // Progress bar setup
            ProgressBar progressBar = new ProgressBar(getActivity());

            TextView textView = new TextView(getActivity());
            textView.setTextColor(Color.WHITE);

            // Loading message with the playlist title when available
            String loadingMessage = playlistTitle != null && !playlistTitle.trim().isEmpty()
                    ? "Loading playlist: " + playlistTitle
                    : "Loading playlist...";
            HeapInstrumentation.suppress_android_widget_TextView_setText(textView, loadingMessage);

            textView.setPadding(0, basePadding, 0, 0);

            layout.addView(progressBar);
            layout.addView(textView);

            // Build and show dialog
            builder.setView(layout);
            builder.setCancelable(false);

            AlertDialog dialog = builder.create();
            dialog.show();

            return dialog;
        }

        /**
         * Lists the titles of the Playlist cards in the Playlists row and starts a pre-load for
         * the one picked; when the row is missing or empty, the list is empty.
         */
        private void showPreLoadAssetsDialog() {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Select Playlist to Pre-Load Assets");

            // Get the list of playlist names from the current view
            String[] playlistNames = getPlaylistNames();

            builder.setItems(playlistNames, (dialog, which) -> {
                // Get the selected playlist name
                String selectedPlaylistName = playlistNames[which];

                // Log the selection for debugging
                Log.d(TAG, "Selected playlist for pre-loading: " + selectedPlaylistName);

                // Call the method to pre-load assets for the selected playlist
                preLoadAssetsForPlaylist(selectedPlaylistName);
            });

            builder.show();
        }

        /**
         * Stops at the first row named Playlists and keeps only Playlist items, so skeleton or
         * empty-state cards add no names. Each ListRow header is assumed non-null.
         */
        private String[] getPlaylistNames() {
            // Get the current playlists from your adapter
            int rowSize = rowsAdapter.size();
            List<String> playlistNames = new ArrayList<>();

            for (int i = 0; i < rowSize; i++) {
                Row row = (Row) rowsAdapter.get(i);
                if (row instanceof ListRow) {
                    ListRow listRow = (ListRow) row;
                    HeaderItem headerItem = listRow.getHeaderItem();

                    // Check if this is the "Playlists" header
                    if (headerItem.getName().equals("Playlists")) {
                        ArrayObjectAdapter playlistRow = (ArrayObjectAdapter) listRow.getAdapter();
                        int playlistCount = playlistRow.size();

                        for (int j = 0; j < playlistCount; j++) {
                            Object item = playlistRow.get(j);
                            if (item instanceof Playlist) {
                                Playlist playlist = (Playlist) item;
                                playlistNames.add(playlist.getTitle());
                            }
                        }
                        break; // We found the playlists row, no need to continue looping
                    }
                }
            }

            // Log the playlist names for debugging
            Log.d(TAG, "Available playlist names: " + playlistNames);

            return playlistNames.toArray(new String[0]);
        }

        /**
         * The task receives the playlist title, not its id, along with the club id.
         */
        private void preLoadAssetsForPlaylist(String selectedPlaylistName) {
            Log.d(TAG, "Pre-loading assets for playlist: " + selectedPlaylistName);

            // Execute the PreLoadAssetsTask with the selected playlist name
            new PreLoadAssetsTask(getActivity(), getClubId()).execute(selectedPlaylistName);
            Map<String, Object> preLoadEvent = new HashMap<>();
            preLoadEvent.put("playlistName", selectedPlaylistName);

            // Track the event
            GlooAnalytics.track("PreLoadAssetsStarted", preLoadEvent);
        }



        /**
         * Shows the image full screen with the club logo in the bottom-right corner at 80%
         * opacity. The logo is square and 10% of the system display width: on a 1920-px-wide
         * screen it is 192 by 192 px.
         */
        private void showImageAsset(String imageUrl) {
            // Create a new ImageView to display the asset
            ImageView imageView = new ImageView(getActivity());

            // Load and display the image asset
            MainFragmentUtils.loadImage(getContext(), imageUrl, imageView);


            // Create a new FrameLayout to hold the ImageView and the logo ImageView
            FrameLayout frameLayout = new FrameLayout(getActivity());
            frameLayout.addView(imageView);
            imageView.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            ));

            ImageView logoImageView = new ImageView(getActivity());
            FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            logoParams.gravity = Gravity.BOTTOM | Gravity.END;
            logoParams.bottomMargin = MainFragmentUtils.convertDpToPixel(16, getResources());
            logoParams.rightMargin = MainFragmentUtils.convertDpToPixel(16, getResources());
            logoImageView.setLayoutParams(logoParams);
            logoImageView.setAlpha(0.8f);

            // Set the logo size
            int logoSize = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * 0.1); // 10% of screen width
            logoImageView.getLayoutParams().width = logoSize;
            logoImageView.getLayoutParams().height = logoSize;

            ImageHandler.addLogoToImageView(getActivity(), logoImageView, sharedPreferences);

            frameLayout.addView(logoImageView);

            Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setContentView(frameLayout);
            dialog.show();
        }

        /**
         * Stops the command stream, then clears the listener's preferences, like the fragment's own
         * logout.
         */
        private void logout() {
            TvCommandStreamManager.stop(getActivity());
            new SessionManager(getActivity()).logout();
            sharedPreferences.edit().clear().apply();

            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
            getActivity().finish();
        }
    }


    /**
     * getString throws when assetUrl is missing, which the click handler catches and logs, so the
     * empty check covers only blank values. Video and image are chosen from the format and the
     * URL, and unknown types fall back to image display.
     */
    private void playStandalonePromoAsset(JSONObject promo, AssetDisplayHandler assetDisplayHandler) throws JSONException {
        String assetUrl = promo.getString("assetUrl");
        if (assetUrl == null || assetUrl.trim().isEmpty()) {
            Toast.makeText(getContext(), "Promo has no media URL", Toast.LENGTH_SHORT).show();
            return;
        }

        String format = promo.optString("format", "");
        String resizeMode = promo.optString("resizeMode", "fit");

        // Resolve orientation from the promo's orientation fields
        String orientation = getStandaloneAssetOrientation(promo);

        // Use "_id", falling back to "promoId" when "_id" is absent
        String promoId = promo.optString("_id", promo.optString("promoId", ""));

        // The caching flag defaults to false and is passed only to video playback.
        boolean useCacheManager = promo.optBoolean("enableCaching", false);

        if (PromoMediaType.isVideo(format, assetUrl)) {
            assetDisplayHandler.playVideoAsset(assetUrl, resizeMode, orientation, promoId, useCacheManager);
        } else if (PromoMediaType.isImage(format, assetUrl)) {
            assetDisplayHandler.showImageAsset(assetUrl, resizeMode, orientation);
        } else {
            Log.w(TAG, "Unknown promo media type; attempting image playback. format=" + format
                    + " url=" + assetUrl);
            assetDisplayHandler.showImageAsset(assetUrl, resizeMode, orientation);
        }
    }
    /**
     * An empty format leaves the decision to the URL alone.
     */
    private boolean isImageAsset(String url) {
        return PromoMediaType.isImage("", url);
    }

    private boolean isVideoAsset(String url) {
        return PromoMediaType.isVideo("", url);
    }

    /**
     * Picks the first non-empty of tvOrientation, logoSettings.orientation and orientation, and
     * returns null when none is set; {"orientation":"portrait","tvOrientation":"landscape"} gives
     * landscape.
     */
    private String getStandaloneAssetOrientation(JSONObject promo) {
        String tvOrientation = promo.optString("tvOrientation", "");
        if (!tvOrientation.isEmpty()) {
            return tvOrientation;
        }

        JSONObject logoSettings = promo.optJSONObject("logoSettings");
        if (logoSettings != null) {
            String orientation = logoSettings.optString("orientation", "");
            if (!orientation.isEmpty()) {
                return orientation;
            }
        }

        String promoOrientation = promo.optString("orientation", "");
        return promoOrientation.isEmpty() ? null : promoOrientation;
    }

    /**
     * When a promo JSON card is selected, its asset is requested at screen size with centre crop,
     * and onResourceReady hands the drawable to BackgroundManager. Every other Target callback
     * does nothing, and a missing assetUrl is caught and printed.
     */
    private class ItemViewSelectedListener implements OnItemViewSelectedListener {
        @Override
        public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                                   RowPresenter.ViewHolder rowViewHolder, Row row) {
            if (item instanceof JSONObject) {
                JSONObject promoItem = (JSONObject) item;
                try {
                    String assetUrl = promoItem.getString("assetUrl");
                    if (mBackgroundManager != null && !assetUrl.isEmpty() && getContext() != null) {
                        // Load the image with Glide and set it as the background
                        Glide.with(MainFragment.this.getContext())
                                .load(assetUrl)
                                .apply(new RequestOptions()
                                        .override(mMetrics.widthPixels, mMetrics.heightPixels))
                                .centerCrop()
                                .into(new Target<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        // Set the background to the loaded image
                                        mBackgroundManager.setDrawable(resource);
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {
                                        // Do nothing
                                    }

                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onStop() {

                                    }

                                    @Override
                                    public void onDestroy() {

                                    }

                                    @Override
                                    public void onLoadStarted(Drawable placeholder) {

                                    }

                                    @Override
                                    public void onLoadFailed(Drawable errorDrawable) {

                                    }

                                    @Override
                                    public void getSize(@NonNull SizeReadyCallback cb) {

                                    }

                                    @Override
                                    public void removeCallback(@NonNull SizeReadyCallback cb) {

                                    }

                                    @Override
                                    public void setRequest(@Nullable Request request) {

                                    }

                                    @Nullable
                                    @Override
                                    public Request getRequest() {
                                        return null;
                                    }


                                });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Presents a logout button item; its click clears the session and the listener's preferences,
     * then opens the login screen and finishes the activity.
     */
    public class LogoutItemPresenter extends Presenter {
        @Override
        public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View logoutView = inflater.inflate(R.layout.logout_button, parent, false);


            return new ViewHolder(logoutView);
        }

        @Override
        public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
            Button logoutButton = viewHolder.view.findViewById(R.id.logout_button);
            logoutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Handle logout logic here
                    logout();
                }
            });

        }

        @Override
        public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
            // No need to clear data here
        }

        private void logout() {
            new SessionManager(MainFragment.this.getActivity()).logout();
            sharedPreferences.edit().clear().apply();

            Intent intent = new Intent(MainFragment.this.getActivity(), LoginActivity.class);
            startActivity(intent);
            getActivity().finish();
        }
    }


    /**
     * The layout listener is removed only while the observer is alive, because ViewTreeObserver
     * throws IllegalStateException on a dead observer; the typeface is dropped along with it.
     */
    @Override
    public void onDestroyView() {
        View rootView = getView();
        if (rootView != null && rowHeaderTypographyListener != null) {
            ViewTreeObserver observer = rootView.getViewTreeObserver();
            if (observer.isAlive()) {
                observer.removeOnGlobalLayoutListener(rowHeaderTypographyListener);
            }
        }
        rowHeaderTypographyListener = null;
        rowHeaderTypeface = null;
        super.onDestroyView();
    }

    /**
     * The listener is cleared before monitoring stops so no status callback reaches a destroyed
     * fragment; all pending load, message and playlist timeouts are removed too.
     */
    @Override
    public void onDestroy() {
        // Stop and clean up network monitoring
        if (networkMonitor != null) {
            networkMonitor.setNetworkStatusListener(null);
            networkMonitor.stopMonitoring();
        }

        loadingStatusHandler.removeCallbacksAndMessages(null);
        timeoutHandler.removeCallbacksAndMessages(null);
        clearPlaylistLoadingTimeouts();

        super.onDestroy();
    }

    /**
     * Shows the raw payload of each broadcast; it is registered on the activity in onResume and
     * removed in onPause.
     */
    private BroadcastReceiver fcmDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_FCM_DATA.equals(intent.getAction())) {
                String fcmData = intent.getStringExtra("fcmData");
                updateUIWithFCMData(fcmData);
            }
        }
    };

    private BroadcastReceiver admDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_ADM_DATA.equals(intent.getAction())) {
                String admData = intent.getStringExtra("admData");
                updateUIWithADMData(admData);
            }
        }
    };

    /**
     * Any visibility change triggers a full clear-and-reload through safeRefreshData rather than
     * only reordering the rows.
     */
    private final BroadcastReceiver rowVisibilityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                safeRefreshData();
            } catch (JSONException e) {
                Log.e(TAG, "Failed to refresh data after row visibility update", e);
            }
        }
    };

    private final BroadcastReceiver remoteLaunchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateRemoteLaunchSettingLabel();
        }
    };

    /**
     * The label is always refreshed, but the prompt opens only while the fragment is resumed and
     * the update manager says it should.
     */
    private final BroadcastReceiver appUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateAppUpdateSettingLabel();
            if (isResumed() && AppUpdateManager.shouldPrompt(requireContext())) {
                showAppUpdatePrompt();
            }
        }
    };

    /**
     * setRowOrder is needed as well because a newly visible schedule row is appended at the end.
     */
    private final BroadcastReceiver scheduleUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshScheduleRow();
            setRowOrder();
        }
    };

    /**
     * Receivers are registered here and removed in onPause, so broadcasts sent while the screen is
     * paused are not handled. After registering, it clears stale playlist loading states,
     * refreshes every settings card and the schedule row, reorders the rows, runs the update check
     * and opens the update prompt when it is due.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Register the receivers
        if (getActivity() != null) {
            try {
                IntentFilter fcmFilter = new IntentFilter(ACTION_FCM_DATA);
                // Context.RECEIVER_NOT_EXPORTED exists from API 33 and stops other apps from
                // delivering these actions; older releases use the two-argument overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getActivity().registerReceiver(
                            fcmDataReceiver,
                            fcmFilter,
                            Context.RECEIVER_NOT_EXPORTED
                    );
                } else {
                    getActivity().registerReceiver(fcmDataReceiver, fcmFilter);
                }

                IntentFilter admFilter = new IntentFilter(ACTION_ADM_DATA);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getActivity().registerReceiver(
                            admDataReceiver,
                            admFilter,
                            Context.RECEIVER_NOT_EXPORTED
                    );
                } else {
                    getActivity().registerReceiver(admDataReceiver, admFilter);
                }
                // Register for playlist update broadcasts
                IntentFilter playlistFilter = new IntentFilter("com.daldeto.GlooTV1.PLAYLIST_UPDATE");
                playlistFilter.addAction("com.daldeto.GlooTV1.PLAYLIST_START");
                LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                        playlistUpdateReceiver,
                        playlistFilter
                );

                IntentFilter rowVisibilityFilter = new IntentFilter(ACTION_ROW_VISIBILITY_UPDATED);
                LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                        rowVisibilityReceiver,
                        rowVisibilityFilter
                );

                IntentFilter remoteLaunchFilter = new IntentFilter("com.daldeto.GlooTV1.REMOTE_LAUNCH_UPDATED");
                LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                        remoteLaunchReceiver,
                        remoteLaunchFilter
                );

                IntentFilter appUpdateFilter = new IntentFilter(
                        "com.daldeto.GlooTV1.APP_UPDATE_INFO_CHANGED");
                LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                        appUpdateReceiver,
                        appUpdateFilter
                );

                IntentFilter scheduleFilter = new IntentFilter("com.daldeto.GlooTV1.SCHEDULES_UPDATED");
                LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                        scheduleUpdateReceiver,
                        scheduleFilter
                );

            } catch (Exception e) {
                Log.e(TAG, "Error registering receivers", e);
            }
        }
        clearPlaylistLoadingStates();
        setPlaylistLaunchInProgress(false, null);
        updateOrientationSettingLabel();
        updateRemoteLaunchSettingLabel();
        updateOverlayPermissionSettingLabel();
        updateAppUpdateSettingLabel();
        refreshScheduleRow();
        setRowOrder();
        PlayUpdateCoordinator.check(requireContext());
        if (AppUpdateManager.shouldPrompt(requireContext())) {
            showAppUpdatePrompt();
        }
    }

    /**
     * Unregisters the same receivers onResume registered. Unregistering one that was never
     * registered throws IllegalArgumentException, as can happen when onResume's registration
     * failed, so the activity receivers are wrapped.
     */
    @Override
    public void onPause() {
        super.onPause();

        GlooAnalytics.track("MainFragmentPaused");

        // Unregister the receivers
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(playlistUpdateReceiver);
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(rowVisibilityReceiver);
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(remoteLaunchReceiver);
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(appUpdateReceiver);
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(scheduleUpdateReceiver);
            try {
                getActivity().unregisterReceiver(fcmDataReceiver);
                getActivity().unregisterReceiver(admDataReceiver);
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "Error unregistering receivers: " + e.getMessage());
            }
        }
    }

    /**
     * Shows the raw payload twice, as a long toast and in a dismissable dialog.
     */
    private void updateUIWithFCMData(String fcmData) {
        Toast.makeText(getActivity(), "FCM Data: " + fcmData, Toast.LENGTH_LONG).show();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(fcmData)
                .setPositiveButton("OK", (dialog, id) -> dialog.dismiss());
        builder.create().show();
    }

    /**
     * Reuses the click listener's update dialog with markAsShown true, so automatic prompts are
     * recorded as shown.
     */
    private void showAppUpdatePrompt() {
        if (itemViewClickedListener != null) {
            itemViewClickedListener.showAppUpdateDialog(true);
        }
    }

    private void updateUIWithADMData(String admData) {
        // Similar to FCM update
        Toast.makeText(getActivity(), "ADM Data: " + admData, Toast.LENGTH_LONG).show();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(admData)
                .setPositiveButton("OK", (dialog, id) -> dialog.dismiss());
        builder.create().show();
    }

       /**
        * PLAYLIST_UPDATE is only logged; any other action asks the arbiter, and only a LAUNCH
        * decision fetches and starts the playlist.
        */
       private BroadcastReceiver playlistUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String playlistId = intent.getStringExtra("playlistId");
            String version = intent.getStringExtra("version");

            Log.d(TAG, "Received playlist broadcast " + intent.getAction() + ": " + playlistId + ", version: " + version);

            // Only handle playlist start broadcasts, not update broadcasts
            if (!"com.daldeto.GlooTV1.PLAYLIST_UPDATE".equals(intent.getAction())) {
                PlaylistLaunchArbiter.Decision decision = PlaylistLaunchArbiter.requestPlay(
                        context, playlistId, version, "main_receiver");
                if (decision == PlaylistLaunchArbiter.Decision.LAUNCH) {
                    launchPlaylistDirectly(playlistId);
                }
            }
        }
    };


    /**
     * Builds the detail URL from the playlist id and runs FetchPlaylistsTask on it; the version,
     * index and row arguments are not read.
     */
    private void fetchUpdatedPlaylist(String playlistId, String version, int indexToUpdate, ArrayObjectAdapter playlistRow) {
        String[] taskParams = {buildPlaylistDetailUrl(playlistId)};
        new FetchPlaylistsTask(this).execute(taskParams);
    }


    /**
     * Hands the detail URL to FetchPlaylistsTask, the task that also loads the playlist list,
     * without the loading dialog or the launch and loading flags that a card click sets.
     */
    private void launchPlaylistDirectly(String playlistId) {
        String playlistDetailUrl = buildPlaylistDetailUrl(playlistId);
        Log.d(TAG, "Fetching playlist for direct launch: " + playlistDetailUrl);
        new FetchPlaylistsTask(this).execute(playlistDetailUrl);
    }
}
