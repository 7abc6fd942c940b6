/*
 * Builds a home screen of thirteen menu tiles above a banner ViewPager. Each tile forwards a fixed
 * menu code to a MenuDispatcher, and the pager is filled from a server reply. onViewCreated wires
 * the tiles and handlers and requests banners through ApiClient.executeAsync with a
 * HomeDataCallable; the reply is marshalled to the UI thread, where it fills the pager and dot row
 * and starts a self-repeating slide loop on mainHandler. The flag autoSlideEnabled is written by
 * lifecycle callbacks and by the view model's auto-scroll LiveData, and advanceSlide only moves
 * the page while it is true. Each resume re-reads the user level and shows or hides every tile by
 * it. Instead of banners, a reply can open a notice dialog leading to the store or back to logging
 * in.
 */
package app.home;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Insets;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.exlusoft.otoreport.MainActivity;
import com.exlusoft.otoreport.R;
import com.exlusoft.otoreport.library.ApiClient;
import com.exlusoft.otoreport.library.ApiClient2;
import com.exlusoft.otoreport.library.Decryptor;
import com.exlusoft.otoreport.library.MenuEntry;
import com.exlusoft.otoreport.library.SessionManager;
import com.exlusoft.otoreport.library.setting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen fragment with a row of menu tiles and an auto-advancing banner slider.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {
    /**
     * Scoped to the hosting activity in onViewCreated, so its menu code and auto-scroll LiveData
     * are shared with PromoPagerAdapter, which receives the same instance.
     */
    private HomeViewModel mViewModel;

    /**
     * userData is the session's user map, re-read from SessionManager in several lifecycle
     * methods; its "level" entry drives tile visibility and its "idmem" entry decides whether
     * banners load.
     */
    HashMap userData, extraParams = new HashMap();
    SessionManager session;
    private String userLevel;
    /**
     * Read from the "home" argument in onCreate.
     */
    private int homeType;
    /**
     * Gate read by advanceSlide on every tick: false only skips the page move, while the loop
     * keeps rescheduling itself.
     */
    boolean autoSlideEnabled = false;
    int currentPage = 0;
    setting settings;
    /**
     * Window width in pixels from getScreenWidth, halved in onCreate on low-memory devices;
     * columnWidth is half of that value.
     */
    int screenWidth;
    int columnWidth;

    /**
     * mainHandler carries the slide loop; autoSlideHandler exists only while a delayed resume of
     * the slider is pending and is null otherwise.
     */
    private Handler autoSlideHandler, mainHandler;
    /**
     * One MenuEntry per tile in tile order, rebuilt in onViewCreated and walked by onResume.
     */
    private ArrayList menuItems;


    @Override
    public void onPause() {
        super.onPause();
        // Sliding pauses while the fragment is not in the foreground; the posted loop keeps
        // ticking and onResume turns movement back on.
        autoSlideEnabled = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        autoSlideEnabled = true;
        // Session details are re-read on every resume, so a level change since the last visit is
        // applied to the tiles.
        session = SessionManager.getInstance(getActivity());
        userData = session.getUserDetails();
        if(userData != null && userData.get("level") != null) {
            userLevel = userData.get("level").toString();
            // menuItems is filled in onViewCreated, so this loop relies on it having run before the first
            // resume.
            for (int i = 0; i < menuItems.size(); i++) {
                MenuEntry menuEntry = (MenuEntry) menuItems.get(i);
                // The level is wrapped in pipes before matching against the entry's levels string;
                // a matching entry is hidden and any other is shown. Without a "level" entry the
                // whole loop is skipped and tiles keep their current visibility.
                boolean hidden = ApiClient2.matches(menuEntry.getLevels(), "|" + userLevel + "|");
                View v = menuEntry.getView();
                if (hidden) {
                    v.setVisibility(View.GONE);
                } else {
                    v.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        autoSlideEnabled = false;
    }

    /**
     * The home type is passed through the arguments bundle under the "home" key, so it survives
     * fragment recreation. onCreate reads it back.
     */
    public static HomeFragment newInstance(int tipe_home) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putInt("home", tipe_home);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the usable window width in pixels. From API 30 it takes the window bounds minus the
     * left and right system bar insets, e.g. bounds 1080 with insets 0 and 0 gives 1080. Older
     * versions return the default display's widthPixels.
     */
    public static int getScreenWidth(Activity a) {
        int width = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowManager windowManager = a.getWindowManager();
            WindowMetrics windowMetrics = windowManager.getCurrentWindowMetrics();
            WindowInsets windowInsets = windowMetrics.getWindowInsets();
            Insets insets = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
            width = windowMetrics.getBounds().width() - insets.left - insets.right;
        }
        else {
            Display display = a.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            width = outMetrics.widthPixels;
        }
        return width;
    }


    @Override
    public void onClick(View view) {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null when the fragment was made through newInstance.
        homeType = getArguments().getInt("home");
        screenWidth = getScreenWidth(getActivity());
        // On a low-memory device the width is halved before the column width is taken, so a 1080
        // px screen gives columnWidth 540 normally and 270 when memory is short.
        if(!hasEnoughMemory()) {
            screenWidth = (screenWidth / 2);
        }
        columnWidth = screenWidth / 2;
        session = SessionManager.getInstance(getActivity());
        userData = session.getUserDetails();
    }

    /**
     * True only when the system does not flag the device as low-RAM and the per-app memory class
     * is at least 128 MB.
     */
    boolean hasEnoughMemory() {
        ActivityManager anActivityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        return !anActivityManager.isLowRamDevice() && anActivityManager.getMemoryClass() >= 128;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        // Reading the session here makes userData current when onViewCreated builds the
        // MenuDispatcher from it.
        session = SessionManager.getInstance(getActivity());
        userData = session.getUserDetails();
        return v;
    }

    /**
     * Stops the slider and drops every pending main-handler callback and any queued resume of the
     * slider. Without this, advanceSlide would keep rescheduling itself after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        autoSlideEnabled = false;
        // mainHandler is created in onViewCreated, so this assumes it ran for this view.
        mainHandler.removeCallbacksAndMessages(null);
        if (autoSlideHandler != null) {
            autoSlideHandler.removeCallbacksAndMessages(null);
            // Nulled so that a later pause creates a fresh handler and schedules its resume again.
            autoSlideHandler = null;
        }
    }

    /**
     * Posts one step of the slider. advanceSlide then reposts itself, which keeps the loop running
     * every SLIDER_TIMER milliseconds until onDestroyView clears the handler.
     */
    private void scheduleAutoSlide(final int SLIDER_TIMER,final ViewPager viewPager, final PromoPagerAdapter adapter) {
        mainHandler.postDelayed(() -> advanceSlide(viewPager, adapter, SLIDER_TIMER), SLIDER_TIMER);
    }

    /**
     * Assembles and sends the banner request when called. call returns the reply from
     * ApiClient2.request, which loadBanners hands on to postBannerResponse.
     */
    class HomeDataCallable implements Callable {
        private String kode_menu;
        public HomeDataCallable(String kode_menu) {

            this.kode_menu = kode_menu;
        }

        @Override
        public JSONObject call() {
            // Defaults sent when data is missing: empty member, MCC and MNC strings, and 0 for
            // cell id and area code.
            String member_id = "", regId = "", mcc = "", mnc="";
            int lac = 0, cellid = 0;
            HashMap userData;
            session = SessionManager.getInstance(getActivity());
            userData = session.getUserDetails();
            // The member id comes from the session's "idmem" entry and stays empty when that entry
            // is absent.
            if (userData != null && userData.get("idmem") != null) {
                member_id = userData.get("idmem").toString();
            }

            ApiClient2 ac = new ApiClient2();
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // Registration ID from the default shared preferences; null when "regID" was never
            // stored.
            regId = sharedPreferences.getString("regID", null);

            // GSM cell data is only sent when location and phone state permissions are granted
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager mTelephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
                // Only GSM phones report cell data here; other phone types send the zero defaults.
                if (mTelephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
                    String networkOperator = mTelephonyManager.getNetworkOperator();
                    // An empty operator string means no registered network, so the cell lookup is
                    // skipped.
                    if (networkOperator != null && !networkOperator.equals("")) {
                        GsmCellLocation loc = (GsmCellLocation) mTelephonyManager.getCellLocation();
                        if (loc != null) {
                            cellid = loc.getCid();
                            // The area code is masked to its low 16 bits, the range a GSM LAC
                            // uses.
                            lac = loc.getLac() & 0xffff;
                            // The operator string is the three-digit MCC followed by the MNC, so
                            // "12345" gives MCC "123" and MNC "45". Strings shorter than three
                            // characters leave both empty.
                            if (networkOperator.length() >= 3) {
                                mcc = networkOperator.substring(0, 3);
                                mnc = networkOperator.substring(3);
                            }
                        }
                    }
                }
            }
            String sCid = Integer.toString(cellid);
            String sLac = Integer.toString(lac);

            String paralel = "paralel";
            String kategori = "sldr2";
            String subkategori = "";
            JSONObject hasil = null;
            // All values go to ApiClient2.request in this fixed positional order, with the
            // constructor's menu code followed by an empty string.
            hasil = ac.request(member_id,regId,kategori,subkategori,paralel,kode_menu,"",sCid,sLac,mcc,mnc);
            return hasil;
        }
    }

    /**
     * Each openMenu helper forwards one fixed menu code. Every code matches the code given to that
     * tile's MenuEntry in onViewCreated.
     */
    private static void openMenuFirst(MenuDispatcher dispatcher, View v) {
        dispatcher.onMenuSelected("378994");
    }

    private static void openMenuSecond(MenuDispatcher dispatcher, View v) {
        dispatcher.onMenuSelected("333454");
    }
    private static void openMenuThird(MenuDispatcher dispatcher, View v) {
        dispatcher.onMenuSelected("333455");
    }
    private static void openMenuFourth(MenuDispatcher dispatcher, View v) {
        dispatcher.onMenuSelected("333456");
    }
    private static void openMenuFifth(MenuDispatcher dispatcher, View v) {
        dispatcher.onMenuSelected("333457");
    }
    private static void openMenuSixth(MenuDispatcher dispatcher, View v) {
        dispatcher.onMenuSelected("333458");
    }
    private static void openMenuSeventh(MenuDispatcher dispatcher, View v) {
        dispatcher.onMenuSelected("333459");
    }
    private static void openMenuEighth(MenuDispatcher dispatcher, View v) {
        dispatcher.onMenuSelected("333462");
    }
    private static void openMenuNinth(MenuDispatcher dispatcher, View v) {
        dispatcher.onMenuSelected("333463");
    }
    private static void openMenuTenth(MenuDispatcher dispatcher, View v) {
        dispatcher.onMenuSelected("333464");
    }
    private static void openMenuEleventh(MenuDispatcher dispatcher, View v) {
        dispatcher.onMenuSelected("333465");
    }
    private static void openMenuTwelfth(MenuDispatcher dispatcher, View v) {
        dispatcher.onMenuSelected("333466");
    }
    private static void openMenuThirteenth(MenuDispatcher dispatcher, View v) {
        dispatcher.onMenuSelected("333467");
    }

    /**
     * The first argument is sent as the request's menu code, while the category is fixed to
     * "sldr2" inside HomeDataCallable.
     */
    private void loadBanners(final String kategori,final ViewPager banner_gambar_view, final LinearLayout dotsIndicator, final int sliderTimer, final int bannerHeightDp ) {
        new ApiClient().executeAsync(new HomeDataCallable(kategori), (hasil) -> {
            postBannerResponse(banner_gambar_view, bannerHeightDp, dotsIndicator, sliderTimer, hasil);
        });
    }

    /**
     * Runs for each value the activity-scoped menu code LiveData delivers. The code is cleared
     * before dispatching, so the follow-up "" delivery, and a replay when the view is recreated,
     * fail the empty check instead of opening the menu twice.
     */
    private void handleNotice(MenuDispatcher dispatcher, String selected_kode_trx) {
        if(selected_kode_trx != null && !selected_kode_trx.equals("")) {
            mViewModel.setMenuCode("");
            dispatcher.onMenuSelected(selected_kode_trx);
        }
    }

    /**
     * View and adapter changes must happen on the main thread, so the callback is marshalled
     * there. A reply that comes after the screen is left, or its view destroyed, is dropped.
     */
    private void postBannerResponse(ViewPager banner_gambar_view, int bannerHeightDp, LinearLayout dotsIndicator, int sliderTimer,  JSONObject hasil) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                if (getView() != null) handleBannerResponse(hasil,banner_gambar_view,bannerHeightDp, dotsIndicator,  sliderTimer);
            });
        }
    }

    /**
     * Decides from the keys present which of three cases the reply is. Branches are tried in
     * order, so a reply with "0001" set and "0102" absent is always taken as a banner list. Any
     * JSON or other exception is printed and the pager and dots are left as they were.
     */
    private void handleBannerResponse(JSONObject hasil, ViewPager banner_gambar_view, int bannerHeightDp, LinearLayout dotsIndicator, int sliderTimer ) {
        JSONObject row;
        JSONArray array;
        ArrayList banner_list;
        Decryptor decryptor = new Decryptor();
        AlertDialog.Builder alertDialog;
        try {
            // A list is recognised when "0001" is set and "0102" is absent. The list is used only
            // when "0101" passes the isSuccess check and "1001" is positive.
            if (hasil != null && hasil.isNull("0001") == false && hasil.isNull("0102") == true) {
                String response_msg_api_encrypted = hasil.getString("0101");
                boolean is_api_msg_encrypted = new ApiClient2().isSuccess(response_msg_api_encrypted);
                if (is_api_msg_encrypted && hasil.getInt("1001") > 0) {
                    // Each row becomes a map with keys "gambar", "jenis" and "link", the last
                    // copied from the row's "linkweb". A row missing any of these throws and
                    // aborts the whole list.
                    banner_list = new ArrayList<>();
                    array = hasil.getJSONArray("0101");
                    // An empty array still produces an adapter with zero pages, an empty dot row
                    // and a running slide loop that stays on item 0.
                    if (array.length() > 0) {
                        for (int n = 0; n < array.length(); n++) {
                            row = array.getJSONObject(n);
                            HashMap banner = new HashMap();
                            banner.put("gambar", row.getString("gambar"));
                            banner.put("jenis", row.getString("jenis"));
                            banner.put("link", row.getString("linkweb"));
                            banner_list.add(banner);
                        }
                    }
                    // Set the banner to the ViewPager
                    if (banner_gambar_view != null) {
                        PromoPagerAdapter adapter = new PromoPagerAdapter(getActivity(), banner_list, bannerHeightDp, mViewModel);
                        banner_gambar_view.setAdapter(adapter);
                        // Pager and dots both start at index 0, so the active dot matches the
                        // shown page.
                        banner_gambar_view.setCurrentItem(0);
                        // Add Dots Indicator
                        if (dotsIndicator != null) {
                            int totalSlide = adapter.getCount();
                            buildIndicators(dotsIndicator, totalSlide, 0, banner_gambar_view);
                            // After setup, the listener rebuilds the dots on every page change,
                            // whether it comes from a swipe, a dot tap or the slide loop.
                            banner_gambar_view.addOnPageChangeListener(new BannerPageListener(this, dotsIndicator, adapter, banner_gambar_view));
                        }
                        // The loop starts only after the adapter is set, because advanceSlide
                        // reads its count on every tick.
                        scheduleAutoSlide(sliderTimer, banner_gambar_view, adapter);
                    }
                }
            } else if (hasil != null && hasil.isNull("0101") == false && hasil.isNull("0102") == false && hasil.isNull("0103") == false) {
                String judulPesan = new String(decryptor.decrypt(hasil.getString("0101"), ""));
                String pesan = new String(decryptor.decrypt(hasil.getString("0102"), ""));
                String label_tombol = new String(decryptor.decrypt(hasil.getString("0103"), ""));

                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle(judulPesan)
                        .setMessage(pesan)
                        .setPositiveButton(label_tombol, (dialog, which) -> openPlayStore(dialog,which));
                alertDialog.show();

            }
            else if (hasil != null && hasil.isNull("0001") == false && !hasil.isNull("0101") && !hasil.isNull("0102") && hasil.getString("0001").equals("04")) {
                String judulPesan = new String(decryptor.decrypt(hasil.getString("0101"), ""));
                String pesan = new String(decryptor.decrypt(hasil.getString("0102"), ""));

                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle(judulPesan)
                        .setMessage(pesan)
                        .setPositiveButton(R.string.str_ok, (dialog, which) -> openLoginScreen(dialog, which));
                alertDialog.show();
            }

        }
        catch (JSONException e) {e.printStackTrace();} catch (Exception ex) {ex.printStackTrace();}
    }

    /**
     * Cancels the dialog, then opens MainActivity with the boolean extra "logout" set to true; the
     * button id is not used.
     */
    private void openLoginScreen(final DialogInterface dialog, final int id) {
        dialog.cancel();
        Intent newIntent = new Intent(getActivity(), MainActivity.class);
        newIntent.putExtra("logout", true);
        startActivity(newIntent);
    }

    /**
     * Opens the store listing for this app's own package. The market: scheme needs an installed
     * store app; when none handles it, the ActivityNotFoundException falls back to the same
     * listing over https.
     */
    private void openPlayStore(final DialogInterface dialog, final int id) {
        dialog.cancel();
        String app = getActivity().getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app)));
        }
        catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app)));
        }
    }


    // Method to dynamically add/remove dots based on slide count
    final void buildIndicators(LinearLayout layout, int count, int activePosition, ViewPager pager) {
        // When count is above 0, activePosition must lie in 0..count-1 or the final array access
        // throws; count 0 just empties the row. Every call discards the old dots and creates new
        // ones, so the only state kept is the activePosition passed in.
        ImageView[] indicators = new ImageView[count];
        layout.removeAllViews();

        for (int i = 0; i < count; i++) {
            // 1. Create the ImageView
            indicators[i] = new ImageView(getActivity());

            // 2. IMPORTANT: Set the layout parameters for margins
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(25, 25));
            // Sizes are raw pixels, 25 by 25 with 10 px on each side, not density-independent
            // units.
            params.setMargins(10, 10, 10, 10); // Add spacing between dots
            indicators[i].setLayoutParams(params);

            // 3. Set the default inactive image
            indicators[i].setImageResource(R.drawable.indicator_inactive);

            // 4. Set Click Listener (To move the slider when a dot is clicked)
            final int position = i; // Final variable needed for lambda
            // Each dot captures its own index, so tapping it jumps the pager there and redraws the
            // row with that dot active.
            indicators[i].setOnClickListener(v ->
                    selectBanner(pager, position, layout, count, v)
            );

            // 5. Add to the layout
            layout.addView(indicators[i]);
        }

        // 6. Set the initial state (usually the first one is active)
        if (count > 0) {
            indicators[activePosition].setImageResource(R.drawable.indicator_active);
        }
    }

    /**
     * When the page actually changes, the BannerPageListener registered in handleBannerResponse
     * also rebuilds the dots from onPageSelected, with the same result.
     */
    private void selectBanner(ViewPager viewPager, int position, LinearLayout dotsContainer, int count, View v) {

        // 1. Move the Slide Show
        viewPager.setCurrentItem(position);

        // 2. Clear all dots and set new active state
        buildIndicators(dotsContainer, count, position, viewPager);
    }

    /**
     * One tick of the slide loop moves to the next page with wrap-around: with 3 pages at index 2
     * the next index is 3, which is not below 3, so it returns to 0. It reschedules itself even
     * while sliding is paused, so ticking continues until onDestroyView drops mainHandler's
     * callbacks.
     */
    private void advanceSlide(ViewPager viewPager, PromoPagerAdapter adapter, int sliderDelay) {
        if(autoSlideEnabled) {
            int pagePosition;
            int numPages = adapter.getCount();
            pagePosition = viewPager.getCurrentItem() + 1;
            if (pagePosition >= numPages) pagePosition = 0;
            viewPager.setCurrentItem(pagePosition);
        }
        scheduleAutoSlide(sliderDelay, viewPager, adapter);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        settings = new setting(getActivity());
        autoSlideEnabled = true;
        // Scoped to the activity, so a recreated view gets the same view model and sees its
        // current LiveData values.
        mViewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);

        // Must exist before loadBanners can start the slide loop and before onDestroyView clears
        // it.
        mainHandler = new Handler(Looper.getMainLooper());

        MenuDispatcher dispatcher =  new MenuDispatcher(getActivity(), userData);
        // A fresh list per view creation, so entries pointing at views of a destroyed layout are
        // not kept.
        menuItems = new ArrayList();
        session = SessionManager.getInstance(getActivity());
        userData = session.getUserDetails();

        // Set Image background dengan Glide
        ImageView cpmImv = v.findViewById(R.id.backgrundCPMImv);
        Glide.with(getActivity())
                .load(R.drawable.ic_menu_cpm)
                .override(144, 144)
                .into(cpmImv);

        // Every tile follows the same pattern: its icon is loaded by Glide at 144 by 144 px, its
        // layout gets a click listener calling the matching openMenu helper, and a MenuEntry pairs
        // the tile's code with an empty levels string and that layout for onResume.
        LinearLayout linearCpm = (LinearLayout) v.findViewById(R.id.lnearCPM);
        linearCpm.setOnClickListener(v2 -> openMenuFirst( dispatcher, v2));
        MenuEntry entryFirst = new MenuEntry("378994", "", linearCpm);
        menuItems.add(entryFirst);

        // Set Image background dengan Glide
        ImageView refundImv = v.findViewById(R.id.backgrundRefundImv);
        Glide.with(getActivity())
                .load(R.drawable.ic_menu_refund)
                .override(144, 144)
                .into(refundImv);
        LinearLayout linearRefund = (LinearLayout) v.findViewById(R.id.lnearRefund);
        linearRefund.setOnClickListener(v2 -> openMenuSecond( dispatcher, v2));
        MenuEntry entrySecond = new MenuEntry("333454", "", linearRefund);
        menuItems.add(entrySecond);

        // Set Image background dengan Glide
        ImageView trxBulkImv = v.findViewById(R.id.backgrundTrxBulkImv);
        Glide.with(getActivity())
                .load(R.drawable.ic_menu_bulk_trx)
                .override(144, 144)
                .into(trxBulkImv);
        LinearLayout linearTrxBulk= (LinearLayout) v.findViewById(R.id.lnearTrxBulk);
        linearTrxBulk.setOnClickListener(v2 -> openMenuThird( dispatcher, v2));
        MenuEntry entryThird = new MenuEntry("333455", "", linearTrxBulk);
        menuItems.add(entryThird);

        // Set Image background dengan Glide
        ImageView mgmtImv = v.findViewById(R.id.backgrundPayMgmtImv);
        Glide.with(getActivity())
                .load(R.drawable.ic_menu_pay_mgmt)
                .override(144, 144)
                .into(mgmtImv);
        LinearLayout linearPayMgmt= (LinearLayout) v.findViewById(R.id.lnearPayMgmt);
        linearPayMgmt.setOnClickListener(v2 -> openMenuFourth( dispatcher, v2));
        MenuEntry entryFourth = new MenuEntry("333456", "", linearPayMgmt);
        menuItems.add(entryFourth);

        // Set Image background dengan Glide
        ImageView offtempImv = v.findViewById(R.id.backgrundOfftempImv);
        Glide.with(getActivity())
                .load(R.drawable.ic_menu_offtempo)
                .override(144, 144)
                .into(offtempImv);
        LinearLayout linearOfftemp = (LinearLayout) v.findViewById(R.id.lnearOfftemp);
        linearOfftemp.setOnClickListener(v2 -> openMenuFifth( dispatcher, v2));
        MenuEntry entryFifth = new MenuEntry("333457", "", linearOfftemp);
        menuItems.add(entryFifth);

        // Set Image background dengan Glide
        ImageView trxplanImv = v.findViewById(R.id.backgrundTrxPlanImv);
        Glide.with(getActivity())
                .load(R.drawable.ic_menu_plan_trx)
                .override(144, 144)
                .into(trxplanImv);
        LinearLayout linearTrxPlan = (LinearLayout) v.findViewById(R.id.lnearTrxPlan);
        linearTrxPlan.setOnClickListener(v2 -> openMenuSixth( dispatcher, v2));
        MenuEntry entrySixth = new MenuEntry("333458", "", linearTrxPlan);
        menuItems.add(entrySixth);

        // Set Image background dengan Glide
        ImageView mutasiImv = v.findViewById(R.id.backgrundMutasiImv);
        Glide.with(getActivity())
                .load(R.drawable.ic_menu_mutasi)
                .override(144, 144)
                .into(mutasiImv);
        LinearLayout linearMutasi= (LinearLayout) v.findViewById(R.id.lnearMutasi);
        linearMutasi.setOnClickListener(v2 -> openMenuSeventh( dispatcher, v2));
        MenuEntry entrySeventh = new MenuEntry("333459", "", linearMutasi);
        menuItems.add(entrySeventh);

        // Set Image background dengan Glide
        ImageView lapExpImv = v.findViewById(R.id.backgrundLapExpImv);
        Glide.with(getActivity())
                .load(R.drawable.ic_menu_pprs)
                .override(144, 144)
                .into(lapExpImv);
        LinearLayout linearLapExp= (LinearLayout) v.findViewById(R.id.lnearLapExp);
        linearLapExp.setOnClickListener(v2 -> openMenuEighth( dispatcher, v2));
        MenuEntry entryEighth = new MenuEntry("333462", "", linearLapExp);
        menuItems.add(entryEighth);
        // Set Image background dengan Glide
        ImageView usrMngtImv = v.findViewById(R.id.backgrundUserMgtImv);
        Glide.with(getActivity())
                .load(R.drawable.ic_menu_mgmt_user)
                .override(144, 144)
                .into(usrMngtImv);
        LinearLayout linearUserMgmt= (LinearLayout) v.findViewById(R.id.lnearUserMgmt);
        linearUserMgmt.setOnClickListener(v2 -> openMenuNinth( dispatcher, v2));
        MenuEntry entryNinth = new MenuEntry("333463", "", linearUserMgmt);
        menuItems.add(entryNinth);

        // Set Image background dengan Glide
        ImageView fundedImv = v.findViewById(R.id.backgrundWDRImv);
        Glide.with(getActivity())
                .load(R.drawable.ic_menu_wdr)
                .override(144, 144)
                .into(fundedImv);
        LinearLayout linearFunded= (LinearLayout) v.findViewById(R.id.lnearFunded);
        linearFunded.setOnClickListener(v2 -> openMenuTenth( dispatcher, v2));
        MenuEntry entryTenth = new MenuEntry("333464", "", linearFunded);
        menuItems.add(entryTenth);

        // Set Image background dengan Glide
        ImageView payRecImv = v.findViewById(R.id.backgrundPayRecImv);
        Glide.with(getActivity())
                .load(R.drawable.ic_menu_pay_receive)
                .override(144, 144)
                .into(payRecImv);
        LinearLayout linearPayRec= (LinearLayout) v.findViewById(R.id.lnearPayRec);
        linearPayRec.setOnClickListener(v2 -> openMenuEleventh( dispatcher, v2));
        MenuEntry entryEleventh = new MenuEntry("333465", "", linearPayRec);
        menuItems.add(entryEleventh);

        // Set Image background dengan Glide
        ImageView paydtImv = v.findViewById(R.id.backgrundPayDamageImv);
        Glide.with(getActivity())
                .load(R.drawable.ic_menu_pay_damage)
                .override(144, 144)
                .into(paydtImv);
        LinearLayout linearDmgRmv= (LinearLayout) v.findViewById(R.id.lnearPayDamage);
        linearDmgRmv.setOnClickListener(v2 -> openMenuTwelfth( dispatcher, v2));
        MenuEntry entryTwelfth = new MenuEntry("333466", "", linearDmgRmv);
        menuItems.add(entryTwelfth);

        // Set Image background dengan Glide
        ImageView dmgRmvImv = v.findViewById(R.id.backgrundDmgRemoveImv);
        Glide.with(getActivity())
                .load(R.drawable.ic_menu_damage_removal)
                .override(144, 144)
                .into(dmgRmvImv);
        LinearLayout linearDmgRm= (LinearLayout) v.findViewById(R.id.lnearDmgRemove);
        linearDmgRm.setOnClickListener(v2 -> openMenuThirteenth( dispatcher, v2));
        MenuEntry entryThirteenth = new MenuEntry("333467", "", linearDmgRm);
        menuItems.add(entryThirteenth);

        final ViewPager bannerViewPager = (ViewPager) v.findViewById(R.id.bannerViewPager);
        LinearLayout dotsIndicator = (LinearLayout) v.findViewById(R.id.layoutDots);
        // Milliseconds between slides, and also the first delay after the banners load.
        final  int SLIDER_TIMER = 5000;
        // Gives a banner height of 180 dp, handed on to the adapter.
        final int  bannerHeightDp = 60 * 3;

        // Banners are requested only for a member with an "idmem" entry; otherwise the pager stays
        // empty and no slide loop starts.
        if(userData != null && userData.get("idmem") != null) {
            loadBanners("471", bannerViewPager, dotsIndicator, SLIDER_TIMER, bannerHeightDp);
        }
        // Bound to the view lifecycle, so the observer stops at onDestroyView and a recreated view
        // registers a new one, which receives the current value again.
        mViewModel.getMenuCode().observe(getViewLifecycleOwner(), selected_kode_trx -> {
            handleNotice(dispatcher, selected_kode_trx);
        });

        // Each auto-scroll value, false or true, is turned into a pause or a resume of the slider.
        mViewModel.getAutoScroll().observe(getViewLifecycleOwner(), enabled -> {
            setAutoSlideEnabled(enabled);
        });
    }

    /**
     * Runs 3000 ms after a pause. Setting the LiveData to true loops back through the observer
     * into setAutoSlideEnabled(true), which restarts sliding and clears autoSlideHandler.
     */
    private void resumeAutoSlide() {
        mViewModel.setAutoScroll(true);
    }

    /**
     * false pauses sliding and, at most once, schedules resumeAutoSlide after 3000 ms, which sets
     * the flag back to true. true resumes sliding and cancels any pending confirmation.
     */
    private void setAutoSlideEnabled(Boolean enabled) {
        // enabled is unboxed here, so the LiveData must never deliver null.
        if(enabled) {
            autoSlideEnabled = true;
            if (autoSlideHandler != null) {
                autoSlideHandler.removeCallbacksAndMessages(null);
                autoSlideHandler = null;
            }
        }
        else {
            autoSlideEnabled = false;
            if (autoSlideHandler == null) {
                autoSlideHandler = new Handler(Looper.getMainLooper());
                // Posted once per pause; further false values while it is pending do not push the
                // resume back.
                autoSlideHandler.postDelayed(() -> resumeAutoSlide(), 3000);
            }
        }
    }
}
