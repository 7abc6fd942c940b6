/*
 * Builds a home-screen tab that shows the member's balance, commission and points from the stored
 * session, a grid of menu buttons, a remote banner pager, and a one-item fixed banner list under a
 * scrolling news line. Session values are re-read through SessionManager at several lifecycle
 * points. Every button that opens a menu code is recorded in menuItems, so its visibility can be
 * recomputed from the member level in onResume and whenever the activity-shared BalanceViewModel
 * flags a refresh. Banner data is fetched by DataLoader through ApiClient and handed back to the
 * UI thread, where it becomes a pager, an update dialog or a re-login dialog. Banner and pager
 * movement run as self-rescheduling callbacks on mainHandler, gated by autoScrollEnabled, which
 * lifecycle callbacks and HomeViewModel's auto-scroll flag switch on and off.
 */
package app.home;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.exlusoft.otoreport.MainActivity;
import com.exlusoft.otoreport.R;
import com.exlusoft.otoreport.TiketDepositActivity;
import com.exlusoft.otoreport.TukarKomisiActivity;
import com.exlusoft.otoreport.TukarPoinActivity;
import com.exlusoft.otoreport.library.ApiClient;
import com.exlusoft.otoreport.library.ApiClient2;
import com.exlusoft.otoreport.library.Decryptor;
import com.exlusoft.otoreport.library.MenuEntry;
import androidx.recyclerview.widget.PagerSnapHelper;
import com.exlusoft.otoreport.library.SessionManager;
import com.exlusoft.otoreport.library.setting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view fields and mainHandler exist only between onViewCreated and onDestroyView. The fragment
 * lifecycle runs onViewCreated before onResume, which is why onResume can write to balanceText,
 * commissionText, pointsText and flashNewsText without null checks.
 */
public class HomeFragment3 extends Fragment implements View.OnClickListener {
    SessionManager sessionManager;
    /**
     * Raw map taken from SessionManager.getUserDetails(). It is reassigned at nearly every
     * lifecycle step, so each read sees the session as it was at that moment, not a copy made
     * once.
     */
    HashMap userData;
    /**
     * Main-looper handler created in onViewCreated. Every banner and pager loop is posted here, so
     * the single removeCallbacksAndMessages(null) in onDestroyView stops them all at once.
     */
    private Handler mainHandler;
    /**
     * Non-null only while a delayed resume of auto-scroll is pending. Both toggle methods test it
     * for null, so at most one resume is queued at a time.
     */
    private Handler autoScrollHandler;
    /**
     * Raw list of MenuEntry objects, each pairing a menu code with the button view it controls. It
     * is rebuilt from empty on every onViewCreated, so it never holds views from an earlier,
     * destroyed layout.
     */
    private ArrayList menuItems;
    private TextView flashNewsText, balanceText, commissionText, pointsText;
    private HomeViewModel newsViewModel;
    private BalanceViewModel balanceViewModel;
    /**
     * Both values are set once in onCreate and are not used elsewhere in this class; the banners
     * take their heights from explicit numbers instead.
     */
    int bannerWidth, bannerHeight;
    MenuDispatcher menuNavigator;
    private String memberLevel;
    /**
     * Shared gate read by every scroll step. It is false between onPause/onStop and the next
     * onResume, and false while a touch-driven pause waits to resume. The loops keep rescheduling
     * while it is false; they only skip the move.
     */
    boolean autoScrollEnabled = false;
    private int homeIndex;
    setting settings;

    /**
     * Reads the "home" argument, so the fragment must be built through newInstance or be given the
     * same key. getArguments() is otherwise null and this line throws. Banner width is the usable
     * screen width, halved on devices that isHighEndDevice rejects, and the height is half the
     * width: for a 1080 px screen a high-end device gives 1080 by 540, and a low-end one gives 540
     * by 270.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeIndex = getArguments().getInt("home");
        bannerWidth = getScreenWidth(getActivity());
        if(!isHighEndDevice()) {
            bannerWidth = bannerWidth/2;
        }
        bannerHeight = bannerWidth/2;
        sessionManager = SessionManager.getInstance(getActivity());
        userData = sessionManager.getUserDetails();
    }
    /**
     * Every openMenuNNN method is bound as a View.OnClickListener method reference in
     * onViewCreated. It forwards its fixed code to the dispatcher; the View argument exists only
     * to match the listener signature.
     */
    private void openMenu332545(View view) {
        this.menuNavigator.onMenuSelected("332545");
    }
    private void openMenu332531(View view) {
        this.menuNavigator.onMenuSelected("332531");
    }

    private void openMenu332536(View view) {
        this.menuNavigator.onMenuSelected("332536");
    }

    private void openMenu333269(View view) {
        this.menuNavigator.onMenuSelected("333269");
    }

    private void openMenu333270(View view) {
        this.menuNavigator.onMenuSelected("333270");
    }

    private void openMenu333271(View view) {
        this.menuNavigator.onMenuSelected("333271");
    }

    private void openMenu333273(View view) {
        this.menuNavigator.onMenuSelected("333273");
    }

    private void openMenu332537(View view) {
        this.menuNavigator.onMenuSelected("332537");
    }

    private void openMenu333274(View view) {
        this.menuNavigator.onMenuSelected("333274");
    }

    private void openMenu333275(View view) {
        this.menuNavigator.onMenuSelected("333275");
    }

    private void openMenu332541(View view) {
        this.menuNavigator.onMenuSelected("332541");
    }

    private void openMenu332539(View view) {
        this.menuNavigator.onMenuSelected("332539");
    }

    private void openMenu332520(View view) {
        this.menuNavigator.onMenuSelected("332520");
    }

    private void openMenu332543(View view) {
        this.menuNavigator.onMenuSelected("332543");
    }

    private void openMenu333276(View view) {
        this.menuNavigator.onMenuSelected("333276");
    }

    private void openMenu333278(View view) {
        this.menuNavigator.onMenuSelected("333278");
    }

    private void openMenu333277(View view) {
        this.menuNavigator.onMenuSelected("333277");
    }

    private void openMenu332542(View view) {
        this.menuNavigator.onMenuSelected("332542");
    }

    private void openMenu332544(View view) {
        this.menuNavigator.onMenuSelected("332544");
    }

    private void openMenu332546(View view) {
        this.menuNavigator.onMenuSelected("332546");
    }

    private void openMenu332550(View view) {
        this.menuNavigator.onMenuSelected("332550");
    }

    private void openMenu332549(View view) {
        this.menuNavigator.onMenuSelected("332549");
    }

    private void openMenu332548(View view) {
        this.menuNavigator.onMenuSelected("332548");
    }
    private void openMenu332552(View view) {
        this.menuNavigator.onMenuSelected("332552");
    }

    private void openMenu333472(View view) {
        this.menuNavigator.onMenuSelected("333472");
    }

    private void openMenu346257(View view) {
        this.menuNavigator.onMenuSelected("346257");
    }

    private void openMenu355282(View view) {
        this.menuNavigator.onMenuSelected("355282");
    }

    private void openMenu333817(View view) {
        this.menuNavigator.onMenuSelected("333817");
    }

    private void openMenu333822(View view) {
        this.menuNavigator.onMenuSelected("333822");
    }

    private void openMenu333823(View view) {
        this.menuNavigator.onMenuSelected("333823");
    }

    private void openMenu397096(View view) {
        this.menuNavigator.onMenuSelected("397096");
    }

    private void openMenu332524(View view) {
        this.menuNavigator.onMenuSelected("332524");
    }

    private void openMenu386037(View view) {
        this.menuNavigator.onMenuSelected("386037");
    }

    private void openMenu332532(View view) {
        this.menuNavigator.onMenuSelected("332532");
    }
    private void openMenu332521(View view) {
        this.menuNavigator.onMenuSelected("332521");
    }

    private void openMenu332522(View view) {
        this.menuNavigator.onMenuSelected("332522");
    }

    /**
     * Positive-button handler of the re-login dialog built in handleBannerResponse. It cancels the
     * dialog first, then starts MainActivity with the boolean extra "logout" set to true.
     */
    private void logoutAndOpenMain(DialogInterface dialog, int which) {
        dialog.cancel();
        Intent intent = new Intent(getActivity(),MainActivity.class);
        intent.putExtra("logout",true);
        startActivity(intent);
    }

    /**
     * Positive-button handler of the update dialog. It tries the market: scheme first, which only
     * an installed store app resolves. When no activity can handle it, ActivityNotFoundException
     * is caught and the same package id is opened as a web page instead.
     */
    private void openPlayStore(DialogInterface dialog, int which) {
        dialog.cancel();
        String appPackageName = getActivity().getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Observer of HomeViewModel's menu code. Null and empty codes are ignored. The code is reset
     * to empty before dispatching, so when that empty value arrives back through the observer, the
     * guard above skips it and the menu is not opened a second time.
     */
    private void openMenuByCode(String cmenu) {
        if(cmenu!=null&&!cmenu.equals("")) {
            this.newsViewModel.setMenuCode("");
            this.menuNavigator.onMenuSelected(cmenu);
        }
    }

    /**
     * Queued by toggleAutoScrollBanner after 3000 ms. Setting the shared flag back to TRUE reaches
     * both toggle observers, which re-enable scrolling and drop the handler.
     */
    private void resumeNewsFeedLater() {
        this.newsViewModel.setAutoScroll(Boolean.TRUE);
    }



    /**
     * Picks one of three branches in order, and the first match wins. Banner list: "0001" present
     * and "0102" absent. Update dialog: "0101", "0102" and "0103" all present. Re-login dialog:
     * "0001" equals "04" with "0101" and "0102" present, and "0103" absent, since that case
     * already matched the second branch. Any JSON or other exception is only printed, so a
     * malformed reply leaves the pager empty and shows no dialog.
     */
    private void handleBannerResponse(JSONObject jsonObject, ViewPager viewPager, int imageHeight, LinearLayout dotsLayout, int loopTime) {
        Decryptor dec = new Decryptor();
        try {
            // This branch requires "0102" to be absent. A reply that carries any value under
            // "0102" never reaches the banner code, even when "0001" is set.
            if (jsonObject != null && !jsonObject.isNull("0001") && jsonObject.isNull("0102")) {
                String resp = jsonObject.getString("0101");
                ApiClient2 apiClient2 = new ApiClient2();
                // The "0101" value is first read as a string for the success check and then read
                // again below as an array. Nothing is built unless both the check passes and the
                // count under "1001" is above zero.
                boolean success = apiClient2.isSuccess(resp);
                if (success) {
                    int resultcount = jsonObject.getInt("1001");
                    if (resultcount > 0) {
                        ArrayList promotions = new ArrayList();
                        JSONArray result = jsonObject.getJSONArray("0101");
                        if (result.length() > 0) {
                            for (int i = 0; i < result.length(); i++) {
                                JSONObject entry = result.getJSONObject(i);
                                // Each banner becomes a map with the keys "gambar", "jenis" and
                                // "link". The last is filled from the reply's "linkweb" field, and
                                // PromoPagerAdapter reads entries by these names.
                                HashMap map = new HashMap<>();
                                map.put("gambar", entry.getString("gambar"));
                                map.put("jenis", entry.getString("jenis"));
                                map.put("link", entry.getString("linkweb"));
                                promotions.add(map);
                            }
                        }
                        if (viewPager != null) {

                            PromoPagerAdapter pagerAdapter = new PromoPagerAdapter(getActivity(), promotions, imageHeight, this.newsViewModel);
                            viewPager.setAdapter(pagerAdapter);
                            // Starting at page 0 matches the dot built as selected on the next
                            // line, and gives advancePagerStep a known start: with 3 pages, it
                            // goes 1, 2, then wraps to 0.
                            viewPager.setCurrentItem(0);

                            if (dotsLayout != null) {
                                buildPagerDots(dotsLayout, pagerAdapter.getCount(), 0, viewPager);
                                // A new listener is added on every successful reply without
                                // removing earlier ones. A second load into the same pager would
                                // therefore leave two listeners updating the same dots.
                                viewPager.addOnPageChangeListener(new BannerPageListener(this, dotsLayout, pagerAdapter, viewPager));
                            }
                            // loopTime is the delay in milliseconds both before the first step and
                            // between steps. loadBanners passes 20000, so the pager moves every 20
                            // seconds.
                            schedulePagerScroll(loopTime, viewPager, pagerAdapter);
                        }
                    }
                }
            } else if (jsonObject != null && !jsonObject.isNull("0101") && !jsonObject.isNull("0102") && !jsonObject.isNull("0103")) {
                // Each of the three fields is decrypted with Decryptor and turned into a String
                // with the platform default charset. A decrypt failure throws into the Exception
                // catch below, and no dialog appears.
                String title = new String(dec.decrypt(jsonObject.getString("0101"),""));
                String description = new String(dec.decrypt(jsonObject.getString("0102"),""));
                String btnUpdate = new String(dec.decrypt(jsonObject.getString("0103"),""));
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                        .setTitle(title)
                        .setMessage(description)
                        .setPositiveButton(btnUpdate, (dialog, which) -> openPlayStore(dialog, which));
                builder.show();
            } else if (jsonObject != null && !jsonObject.isNull("0001") && !jsonObject.isNull("0101") && !jsonObject.isNull("0102") && jsonObject.getString("0001").equals("04")) {
                String title = new String(dec.decrypt(jsonObject.getString("0101"),""));
                String description = new String(dec.decrypt(jsonObject.getString("0102"),""));
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                        .setTitle(title)
                        .setMessage(description)
                        .setPositiveButton(R.string.s_login, (dialog, which) -> logoutAndOpenMain(dialog, which));
                builder.show();
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * rqmenu travels to DataLoader and on into the request. The reply goes through
     * postBannerResponse, so the parsing always runs on the UI thread. defaultHeight becomes the
     * pager adapter's image height.
     */
    private void loadBanners( final String rqmenu, final ViewPager viewPager, LinearLayout dotsLayout, int loopTime, int defaultHeight) {
        new ApiClient().executeAsync(new DataLoader(rqmenu), resp -> postBannerResponse(viewPager, defaultHeight, dotsLayout, loopTime, resp));
    }

    private void openMenu333243(View view) {
        this.menuNavigator.onMenuSelected("333243");
    }

    /**
     * From API 30, the window bounds width minus the left and right system-bar insets is returned.
     * A 1080 px window with a 126 px navigation bar on the right in landscape gives 954. Older
     * versions return the display's widthPixels, which includes no such subtraction.
     */
    public static int getScreenWidth(Activity activity) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
            Insets insets = windowMetrics.getWindowInsets()
                    .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
            // getInsetsIgnoringVisibility counts bars even while they are hidden, so the width
            // does not grow when the system bars are temporarily hidden.
            int width = windowMetrics.getBounds().width() - insets.left - insets.right;
            return width;
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            return displayMetrics.widthPixels;
        }
    }

    /**
     * A reply that comes after the screen is left, or its view destroyed, is dropped, so no pager
     * loop starts on a cleared handler.
     */
    private void postBannerResponse(ViewPager viewPager, int bannerHeight, LinearLayout dotsLayout, int loopTime, JSONObject jsonObject) {
        // runOnUiThread runs the block at once when already on the UI thread and otherwise posts
        // it. The view check happens inside the block, at the time it actually runs.
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                if (getView() != null) handleBannerResponse(jsonObject, viewPager, bannerHeight, dotsLayout, loopTime);
            });
        }
    }
    /**
     * Jumps straight to the tapped page, then rebuilds every dot so that only the tapped one shows
     * as selected.
     */
    private void onDotClicked(ViewPager pager, int i, LinearLayout dotsLayout, int qty, View view) {
        pager.setCurrentItem(i);
        buildPagerDots(dotsLayout, qty, i, pager);
    }

    /**
     * Run once, 500 ms after the view is created, with the same move rule as advanceBannerStep but
     * without rescheduling itself.
     */
    private void autoScrollRecycler(LinearLayoutManager layoutManager, BannerAdapter bannerAdapter, RecyclerView rvBannerList) {
        if (autoScrollEnabled) {
            // The last fully visible position is compared with the last adapter index. Any other
            // value, for example -1, makes no move.
            if (layoutManager.findLastCompletelyVisibleItemPosition() < bannerAdapter.getItemCount() - 1) {
                // findLastCompletelyVisibleItemPosition is called again for the target rather than
                // reusing the value tested above. A scroll in between can therefore shift the
                // target by one.
                layoutManager.smoothScrollToPosition(rvBannerList, new RecyclerView.State(), layoutManager.findLastCompletelyVisibleItemPosition() + 1);
            } else if (layoutManager.findLastCompletelyVisibleItemPosition() == bannerAdapter.getItemCount() - 1) {
                layoutManager.smoothScrollToPosition(rvBannerList, new RecyclerView.State(), 0);
            }
        }
    }

    private void resumeNewsFeed() {
        this.newsViewModel.setAutoScroll(Boolean.TRUE);
    }

    /**
     * Observer of the shared auto-scroll flag. TRUE enables scrolling at once and discards any
     * pending resume. FALSE stops scrolling and, if no resume is queued yet, queues resumeNewsFeed
     * after 2000 ms, which sets the flag back to TRUE. The pause is therefore bounded rather than
     * permanent.
     */
    private void toggleAutoScrollNews(Boolean enable) {
        if (enable) {
            autoScrollEnabled = true;
            if (this.autoScrollHandler != null) {
                this.autoScrollHandler.removeCallbacksAndMessages(null);
                this.autoScrollHandler = null;
            }
            return;
        }

        autoScrollEnabled = false;
        // toggleAutoScrollBanner observes the same flag and checks the same handler. Whichever
        // observer runs first queues its resume, and the other sees a non-null handler and queues
        // nothing.
        if (this.autoScrollHandler == null) {
            this.autoScrollHandler = new Handler(Looper.getMainLooper());
            this.autoScrollHandler.postDelayed(this::resumeNewsFeed, 2000);
        }
    }

    /**
     * A device counts as high-end only when the per-app memory class is at least 128 MB and the
     * system does not report low RAM. A memory class of 128 passes, 96 fails, and 256 on a low-RAM
     * device also fails. Calls getActivity(), so it must run while the fragment is attached, as it
     * does from onCreate.
     */
    boolean isHighEndDevice() {
        ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        boolean lowRam = activityManager.isLowRamDevice();
        int memoryClass = activityManager.getMemoryClass();
        boolean highEnd = false;
        if(memoryClass>=128&&!lowRam) {
            highEnd = true;
        }
        return highEnd;
    }

    /**
     * Repeating loop for the fixed banner list: every step posts the next step after the same
     * delay, so it runs until mainHandler is cleared in onDestroyView.
     */
    private void scheduleBannerScroll(final int delay, final LinearLayoutManager layoutManager, final BannerAdapter bannerAdapter, final RecyclerView rvBannerList) {
        this.mainHandler.postDelayed(() -> advanceBannerStep(layoutManager, bannerAdapter, rvBannerList, delay), delay);
    }

    /**
     * With the fixed list of one item, the last index is 0. A last fully visible position of 0
     * scrolls to 0, and -1, when nothing is fully visible, is below 0, so it also targets 0. The
     * step reschedules itself whether or not it moved.
     */
    private void advanceBannerStep(LinearLayoutManager layoutManager, BannerAdapter bannerAdapter, RecyclerView rvBannerList, int delay) {
        if (autoScrollEnabled) {
            if (layoutManager.findLastCompletelyVisibleItemPosition() < bannerAdapter.getItemCount() - 1) {
                layoutManager.smoothScrollToPosition(rvBannerList, new RecyclerView.State(), layoutManager.findLastCompletelyVisibleItemPosition() + 1);
            } else if (layoutManager.findLastCompletelyVisibleItemPosition() == bannerAdapter.getItemCount() - 1) {
                layoutManager.smoothScrollToPosition(rvBannerList, new RecyclerView.State(), 0);
            }
        }
        scheduleBannerScroll(delay, layoutManager, bannerAdapter, rvBannerList);
    }

    private void schedulePagerScroll(final int delay, final ViewPager bannerList, final PromoPagerAdapter sliderAdapter) {
        this.mainHandler.postDelayed(() -> advancePagerStep(bannerList, sliderAdapter, delay), delay);
    }

    /**
     * Advances one page and wraps at the end: with 4 pages, index 3 gives 4, which is not below 4,
     * so it goes back to 0. An adapter with 0 pages always sets 0.
     */
    private void advancePagerStep(ViewPager bannerList, PromoPagerAdapter sliderAdapter, int delay) {
        if (autoScrollEnabled) {
            int currentItem = bannerList.getCurrentItem() + 1;
            if (currentItem >= sliderAdapter.getCount()) {
                currentItem = 0;
            }
            bannerList.setCurrentItem(currentItem);
        }
        schedulePagerScroll(delay, bannerList, sliderAdapter);
    }

    /**
     * Same gate as toggleAutoScrollNews but with a 3000 ms resume delay through
     * resumeNewsFeedLater. Which delay applies depends on which of the two observers creates
     * autoScrollHandler first.
     */
    private void toggleAutoScrollBanner(Boolean enable) {
        if (enable) {
            autoScrollEnabled = true;
            if (this.autoScrollHandler != null) {
                this.autoScrollHandler.removeCallbacksAndMessages(null);
                this.autoScrollHandler = null;
            }
        } else {
            autoScrollEnabled = false;
            if (this.autoScrollHandler == null) {
                this.autoScrollHandler = new Handler(Looper.getMainLooper());
                this.autoScrollHandler.postDelayed(this::resumeNewsFeedLater, 3000);
            }
        }
    }

    /**
     * Observer of BalanceViewModel's refresh flag. Only TRUE does anything. It re-reads the
     * session, shows the stored balance and commission, and resets the flag to FALSE. Visibility
     * is then recomputed for every recorded button: the button is hidden when ApiClient2.matches
     * returns true for its key and the level wrapped in pipes, such as "|2|" for level 2.
     */
    private void updateBalanceViews(Boolean updateRequired) {
        if (updateRequired) {
            sessionManager = SessionManager.getInstance(getActivity());
            userData = sessionManager.getUserDetails();
            if (userData != null && userData.get("saldo") != null) {
                balanceText.setText(userData.get("saldo").toString());
                // The level is taken only inside the balance check. When no balance is stored,
                // memberLevel keeps its earlier value for the visibility pass below.
                memberLevel = userData.get("level").toString();
            }
            if(userData!=null&&userData.get("komisi")!=null){
            commissionText.setText(userData.get("komisi").toString());
            }
            balanceViewModel.setRefreshBalance(Boolean.FALSE);
            for(int i=0;i<menuItems.size();i++){
                MenuEntry menuEntry = (MenuEntry) (menuItems.get(i));
                boolean hidden = ApiClient2.matches(menuEntry.getKey(), "|" + memberLevel + "|");
                View menuView = menuEntry.getView();
                if (hidden) {
                    menuView.setVisibility(View.GONE);
                } else {
                    menuView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Only stops movement. The loops stay posted on mainHandler and keep rescheduling until
     * onDestroyView.
     */
    @Override
    public void onStop() {
        super.onStop();
        autoScrollEnabled = false;
    }

    /**
     * Order matters here. The handler and the news view model must exist before any loop or
     * adapter below uses them. Every button is registered in menuItems with its code, so
     * visibility can be applied later. The banner request starts only when a member id is stored.
     * The observers are attached last, with the view's lifecycle owner, so they stop when this
     * view is destroyed.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        settings = new setting(getActivity());
        autoScrollEnabled = true;
        // Both view models are scoped by requireActivity() rather than by this fragment, so their values are
        // shared beyond this fragment.
        newsViewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
        this.mainHandler = new Handler(Looper.getMainLooper());
        // The navigator receives the userData loaded earlier in onCreate, before the reload on the
        // following lines.
        menuNavigator = new MenuDispatcher(getActivity(),userData);

        menuItems = new ArrayList();
        sessionManager = SessionManager.getInstance(getActivity());
        userData = sessionManager.getUserDetails();
        balanceText = (TextView)  view.findViewById(R.id.balanceText);
        // The balance and level are read when a member id exists, not when a balance exists. A
        // session with "idmem" but no "saldo" would fail on toString here.
        if(userData!=null&&userData.get("idmem")!=null) {
            balanceText.setText(userData.get("saldo").toString());
            memberLevel = userData.get("level").toString();
        }
        commissionText = (TextView)  view.findViewById(R.id.commissionText);
        if(userData!=null&&userData.get("idmem")!=null) {
            commissionText.setText(userData.get("komisi").toString());
            memberLevel = userData.get("level").toString();
        }
        balanceViewModel = new ViewModelProvider(requireActivity()).get(BalanceViewModel.class);
        // The observer is tied to getViewLifecycleOwner(), so a recreated view adds a fresh
        // observer and the old one is removed with the old view.
        balanceViewModel.getRefreshBalance().observe(getViewLifecycleOwner(), this::updateBalanceViews);

        LinearLayout withdrawCom = (LinearLayout)  view.findViewById(R.id.withdrawCom);
        withdrawCom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(),TukarKomisiActivity.class);
                startActivity(intent);
            }
        });

        LinearLayout depositBtn = (LinearLayout)  view.findViewById(R.id.depositBtn);
        depositBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(),TiketDepositActivity.class);
                startActivity(intent);
            }
        });

        pointsText = (TextView)  view.findViewById(R.id.pointsText);
        if(userData!=null&&userData.get("poin")!=null) {
            pointsText.setText(userData.get("poin").toString());
        }
        LinearLayout withdrawpnt = (LinearLayout)  view.findViewById(R.id.withdrawpnt);
        withdrawpnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(),TukarPoinActivity.class);
                startActivity(intent);
            }
        });

        // Every icon is loaded through Glide at a fixed 144 by 144 px size into the ImageView
        // found by id. Each is followed by its clickable container, its click handler and its
        // MenuEntry record.
        Glide.with(getActivity()).load(R.mipmap.ia_seguro).override(144, 144)
                .into((ImageView)  view.findViewById(R.id.seguro));

        LinearLayout seguroBtn = (LinearLayout)  view.findViewById(R.id.seguroBtn);
        seguroBtn.setOnClickListener(this::openMenu333243);
        // The second argument to MenuEntry is an empty string for every button registered here;
        // only the key and the view vary.
        menuItems.add(new MenuEntry("333243","",seguroBtn));
        Glide.with(getActivity()).load(R.mipmap.ia_aposta_rolar).override(144, 144)
                .into((ImageView)  view.findViewById(R.id.aposta_rolar));

        LinearLayout rolarBtn = (LinearLayout)  view.findViewById(R.id.rolarBtn);
        rolarBtn.setOnClickListener(this::openMenu332520);
        menuItems.add(new MenuEntry("332520","",rolarBtn));

        Glide.with(getActivity()).load(R.mipmap.ia_aposta_arriba).override(144, 144)
                .into((ImageView)  view.findViewById(R.id.aposta_arriba));

        LinearLayout apostaarribaBtn = (LinearLayout)  view.findViewById(R.id.apostaarribaBtn);
        apostaarribaBtn.setOnClickListener(this::openMenu332521);
        menuItems.add(new MenuEntry("332521","",apostaarribaBtn));

        Glide.with(getActivity()).load(R.mipmap.ia_aposta_abajo).override(144, 144)
                .into((ImageView)  view.findViewById(R.id.aposta_abajo));

        LinearLayout apostaabajoBtn = (LinearLayout)  view.findViewById(R.id.apostaabajoBtn);
        apostaabajoBtn.setOnClickListener(this::openMenu332522);
        menuItems.add(new MenuEntry("332522","",apostaabajoBtn));

        Glide.with(getActivity()).load(R.mipmap.ia_cybo_yaoyao).override(144, 144)
                .into((ImageView)  view.findViewById(R.id.cybo_yaoyao));

        LinearLayout cybo_yaoyaoBtn = (LinearLayout)  view.findViewById(R.id.cybo_yaoyaoBtn);
        cybo_yaoyaoBtn.setOnClickListener(this::openMenu332524);
        menuItems.add(new MenuEntry("332524","",cybo_yaoyaoBtn));

        Glide.with(getActivity()).load(R.mipmap.ia_cashback).override(144, 144)
                .into((ImageView)  view.findViewById(R.id.cashback));

        LinearLayout cashbackBtn = (LinearLayout)  view.findViewById(R.id.cashbackBtn);
        cashbackBtn.setOnClickListener(this::openMenu386037);
        menuItems.add(new MenuEntry("386037","",cashbackBtn));

        Glide.with(getActivity()).load(R.mipmap.ia_egame).override(144, 144)
                .into((ImageView)  view.findViewById(R.id.egame));

        LinearLayout egameBtn = (LinearLayout)  view.findViewById(R.id.egameBtn);
        egameBtn.setOnClickListener(this::openMenu332532);
        menuItems.add(new MenuEntry("332532","",egameBtn));

        Glide.with(getActivity()).load(R.mipmap.ia_sloter).override(144, 144)
                .into((ImageView)  view.findViewById(R.id.sloter));

        LinearLayout sloterBtn = (LinearLayout)  view.findViewById(R.id.sloterBtn);
        sloterBtn.setOnClickListener(this::openMenu332545);
        menuItems.add(new MenuEntry("332545","",sloterBtn));

        Glide.with(getActivity()).load(R.mipmap.ia_bingo).override(144, 144)
                .into((ImageView)  view.findViewById(R.id.bingo));

        LinearLayout bingoBtn = (LinearLayout)  view.findViewById(R.id.bingoBtn);
        bingoBtn.setOnClickListener(this::openMenu332531);
        menuItems.add(new MenuEntry("332531","",bingoBtn));

        Glide.with(getActivity()).load(R.mipmap.ia_sports).override(144, 144)
                .into((ImageView)  view.findViewById(R.id.sports));

        LinearLayout sportsBtn = (LinearLayout)  view.findViewById(R.id.sportsBtn);
        sportsBtn.setOnClickListener(this::openMenu332536);
        menuItems.add(new MenuEntry("332536","",sportsBtn));

        Glide.with(getActivity()).load(R.mipmap.ia_fisherman).override(144, 144)
                .into((ImageView)  view.findViewById(R.id.fisherman));

        LinearLayout fishermanBtn = (LinearLayout)  view.findViewById(R.id.fishermanBtn);
        fishermanBtn.setOnClickListener(this::openMenu333269);
        menuItems.add(new MenuEntry("333269","",fishermanBtn));

        Glide.with(getActivity()).load(R.mipmap.ia_taijangshen).override(144, 144)
                .into((ImageView)  view.findViewById(R.id.taijangshen));

        LinearLayout taijaanBtn = (LinearLayout)  view.findViewById(R.id.taijaanBtn);
        taijaanBtn.setOnClickListener(this::openMenu333270);
        menuItems.add(new MenuEntry("333270","",taijaanBtn));

        Glide.with(getActivity()).load(R.mipmap.ia_ww).override(144, 144)
                .into((ImageView)  view.findViewById(R.id.ww));

        LinearLayout wwBtn = (LinearLayout)  view.findViewById(R.id.wwBtn);
        wwBtn.setOnClickListener(this::openMenu333271);
        menuItems.add(new MenuEntry("333271","",wwBtn));

        Glide.with(getActivity()).load(R.mipmap.ia_poker).override(144, 144)
                .into((ImageView)  view.findViewById(R.id.poker));

        LinearLayout pokerBtn = (LinearLayout)  view.findViewById(R.id.pokerBtn);
        pokerBtn.setOnClickListener(this::openMenu333273);
        menuItems.add(new MenuEntry("333273","",pokerBtn));

        Glide.with(getActivity()).load(R.mipmap.ia_togel).override(144, 144)
                .into((ImageView)  view.findViewById(R.id.m_togel));

        LinearLayout togelBtn = (LinearLayout)  view.findViewById(R.id.togelBtn);
        togelBtn.setOnClickListener(this::openMenu332537);
        menuItems.add(new MenuEntry("332537","",togelBtn));

        Glide.with(getActivity()).load(R.mipmap.ia_bbinker).override(144, 144)
                .into((ImageView)  view.findViewById(R.id.rbbinker));

        LinearLayout rbbinkerBtn = (LinearLayout)  view.findViewById(R.id.rbbinkerBtn);
        rbbinkerBtn.setOnClickListener(this::openMenu333274);
        menuItems.add(new MenuEntry("333274","",rbbinkerBtn));

        Glide.with(getActivity()).load(R.mipmap.ia_ob).override(144, 144)
                .into((ImageView)  view.findViewById(R.id.rob));

        LinearLayout robBtn = (LinearLayout)  view.findViewById(R.id.robBtn);
        robBtn.setOnClickListener(this::openMenu333275);
        menuItems.add(new MenuEntry("333275","",robBtn));

        Glide.with(getActivity()).load(R.mipmap.ia_maya).override(144, 144)
                .into((ImageView)  view.findViewById(R.id.maya));

        LinearLayout mayaBtn = (LinearLayout)  view.findViewById(R.id.mayaBtn);
        mayaBtn.setOnClickListener(this::openMenu332541);
        menuItems.add(new MenuEntry("332541","",mayaBtn));

        Glide.with(getActivity()).load(R.mipmap.ia_esb).override(144, 144)
                .into((ImageView)  view.findViewById(R.id.esb));

        LinearLayout esbBtn = (LinearLayout)  view.findViewById(R.id.esbBtn);
        esbBtn.setOnClickListener(this::openMenu332539);
        menuItems.add(new MenuEntry("332539","",esbBtn));

        Glide.with(getActivity()).load(R.mipmap.ia_combo_xocdia).override(144, 144)
                .into((ImageView)  view.findViewById(R.id.combo_xocdia));

        LinearLayout combo_xocdiaBtn = (LinearLayout)  view.findViewById(R.id.combo_xocdiaBtn);
        combo_xocdiaBtn.setOnClickListener(this::openMenu332543);
        menuItems.add(new MenuEntry("332543","",combo_xocdiaBtn));

        Glide.with(getActivity()).load(R.mipmap.ia_combo_lotosia).override(144, 144)
                .into((ImageView)  view.findViewById(R.id.combo_lotosia));

        LinearLayout combo_lotosiaBtn = (LinearLayout)  view.findViewById(R.id.combo_lotosiaBtn);
        combo_lotosiaBtn.setOnClickListener(this::openMenu333276);
        menuItems.add(new MenuEntry("333276","",combo_lotosiaBtn));

        Glide.with(getActivity()).load(R.mipmap.ia_combo_pakistan).override(144, 144)
                .into((ImageView)  view.findViewById(R.id.combo_pakistan));

        LinearLayout combo_pakistanBtn = (LinearLayout)  view.findViewById(R.id.combo_pakistanBtn);
        combo_pakistanBtn.setOnClickListener(this::openMenu333278);
        menuItems.add(new MenuEntry("333278","",combo_pakistanBtn));

        Glide.with(getActivity()).load(R.mipmap.ia_combo_filterpgt).override(144, 144)
                .into((ImageView)  view.findViewById(R.id.combo_filtermicau));

        LinearLayout combo_filtermicauBtn = (LinearLayout)  view.findViewById(R.id.combo_filtermicauBtn);
        combo_filtermicauBtn.setOnClickListener(this::openMenu333277);
        menuItems.add(new MenuEntry("333277","",combo_filtermicauBtn));

        Glide.with(getActivity()).load(R.mipmap.ia_combo_mexico).override(144, 144)
                .into((ImageView)  view.findViewById(R.id.combo_mexico));

        LinearLayout combo_mexicoBtn = (LinearLayout)  view.findViewById(R.id.combo_mexicoBtn);
        combo_mexicoBtn.setOnClickListener(this::openMenu332542);
        menuItems.add(new MenuEntry("332542","",combo_mexicoBtn));

        Glide.with(getActivity()).load(R.mipmap.ia_combo_mixparlay).override(144, 144)
                .into((ImageView)  view.findViewById(R.id.combo_mixparlay));

        LinearLayout combo_mixparlayBtn = (LinearLayout)  view.findViewById(R.id.combo_mixparlayBtn);
        combo_mixparlayBtn.setOnClickListener(this::openMenu332544);
        menuItems.add(new MenuEntry("332544","",combo_mixparlayBtn));

        Glide.with(getActivity()).load(R.mipmap.ia_combo_5d).override(144, 144)
                .into((ImageView)  view.findViewById(R.id.combo_5d));

        LinearLayout combo_5dBtn = (LinearLayout)  view.findViewById(R.id.combo_5dBtn);
        combo_5dBtn.setOnClickListener(this::openMenu332546);
        menuItems.add(new MenuEntry("332546","",combo_5dBtn));

        Glide.with(getActivity()).load(R.mipmap.ia_combo_toto).override(144, 144)
                .into((ImageView)  view.findViewById(R.id.combo_toto));

        LinearLayout combo_totoBtn = (LinearLayout)  view.findViewById(R.id.combo_totoBtn);
        combo_totoBtn.setOnClickListener(this::openMenu332550);
        menuItems.add(new MenuEntry("332550","",combo_totoBtn));

        Glide.with(getActivity()).load(R.mipmap.ia_combo_mmxf).override(144, 144)
                .into((ImageView)  view.findViewById(R.id.combo_mmxf));

        LinearLayout combo_mmxfBtn = (LinearLayout)  view.findViewById(R.id.combo_mmxfBtn);
        combo_mmxfBtn.setOnClickListener(this::openMenu332549);
        menuItems.add(new MenuEntry("332549","",combo_mmxfBtn));


        Glide.with(getActivity()).load(R.mipmap.ia_combo_mega).override(144, 144)
                .into((ImageView)  view.findViewById(R.id.combo_megamilenium));

        LinearLayout combo_megamileniumBtn = (LinearLayout)  view.findViewById(R.id.combo_megamileniumBtn);
        combo_megamileniumBtn.setOnClickListener(this::openMenu332548);
        menuItems.add(new MenuEntry("332548","",combo_megamileniumBtn));

        Glide.with(getActivity()).load(R.mipmap.ia_combo_kenolotek).override(144, 144)
                .into((ImageView)  view.findViewById(R.id.combo_kenolotek));

        LinearLayout combo_kenolotekBtn = (LinearLayout)  view.findViewById(R.id.combo_kenolotekBtn);
        combo_kenolotekBtn.setOnClickListener(this::openMenu332552);
        menuItems.add(new MenuEntry("332552","",combo_kenolotekBtn));


        Glide.with(getActivity()).load(R.mipmap.ia_ww_de_abajo).override(144, 144)
                .into((ImageView)  view.findViewById(R.id.ww_de_abajo));

        LinearLayout ww_de_abajoBtn = (LinearLayout)  view.findViewById(R.id.ww_de_abajoBtn);
        ww_de_abajoBtn.setOnClickListener(this::openMenu333472);
        menuItems.add(new MenuEntry("333472","",ww_de_abajoBtn));


        Glide.with(getActivity()).load(R.mipmap.ia_3d_live).override(144, 144)
                .into((ImageView)  view.findViewById(R.id.livewww));

        LinearLayout livewwwBtn = (LinearLayout)  view.findViewById(R.id.livewwwBtn);
        livewwwBtn.setOnClickListener(this::openMenu346257);
        menuItems.add(new MenuEntry("346257","",livewwwBtn));

        Glide.with(getActivity()).load(R.mipmap.ia_ps1).override(144, 144)
                .into((ImageView)  view.findViewById(R.id.slivewww));

        LinearLayout slivewwwBtn = (LinearLayout)  view.findViewById(R.id.slivewwwBtn);
        slivewwwBtn.setOnClickListener(this::openMenu355282);
        menuItems.add(new MenuEntry("355282","",slivewwwBtn));


        Glide.with(getActivity()).load(R.mipmap.ia_binw1).override(144, 144)
                .into((ImageView)  view.findViewById(R.id.binwew));

        LinearLayout binwewBtn = (LinearLayout)  view.findViewById(R.id.binwewBtn);
        binwewBtn.setOnClickListener(this::openMenu333817);
        menuItems.add(new MenuEntry("333817","",binwewBtn));

        Glide.with(getActivity()).load(R.mipmap.ia_bn1).override(144, 144)
                .into((ImageView)  view.findViewById(R.id.bn));

        LinearLayout bnBtn = (LinearLayout)  view.findViewById(R.id.bnBtn);
        bnBtn.setOnClickListener(this::openMenu333822);
        menuItems.add(new MenuEntry("333822","",bnBtn));

        Glide.with(getActivity()).load(R.mipmap.ia_halas).override(144, 144)
                .into((ImageView)  view.findViewById(R.id.halas));

        LinearLayout halasBtn = (LinearLayout)  view.findViewById(R.id.halasBtn);
        halasBtn.setOnClickListener(this::openMenu333823);
        menuItems.add(new MenuEntry("333823","",halasBtn));

        Glide.with(getActivity()).load(R.mipmap.ia_paito).override(144, 144)
                .into((ImageView)  view.findViewById(R.id.paito));

        LinearLayout paitoBtn = (LinearLayout)  view.findViewById(R.id.paitoBtn);
        paitoBtn.setOnClickListener(this::openMenu397096);
        menuItems.add(new MenuEntry("397096","",paitoBtn));


        // Both views come from the layout. handleBannerResponse checks each for null before use,
        // so a layout without the pager or the dots still parses without error.
        ViewPager viewPager = view.findViewById(R.id.slider_container);
        LinearLayout dotsLayout = (LinearLayout) view.findViewById(R.id.container_bullets);
        if(userData!=null&&userData.get("idmem")!=null) {
            // "471" is the request code, 20000 ms is the pager step and 180 is the image height
            // passed to PromoPagerAdapter.
            loadBanners("471",viewPager, dotsLayout,20000,180);
        }
        ArrayList listDataBanner = new ArrayList();
        HashMap rmap = new HashMap();
        // The local drawable's resource id is stored as a decimal string in the "gambar" field, in
        // the same map shape the remote banners use.
        rmap.put("gambar", String.valueOf(R.mipmap.iv_fixsmall));
        rmap.put("jenis", "1");
        rmap.put("link", "");
        listDataBanner.add(rmap);

        RecyclerView bannerFixList = (RecyclerView) view.findViewById(R.id.rv_fixbanner);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,false);
        // The adapter gets the item layout, a height of 200 and the shared news view model
        // alongside the one-item list.
        BannerAdapter bannerAdapter = new BannerAdapter(getActivity(), listDataBanner, R.layout.item_bannf, 200,newsViewModel);
        bannerFixList.setLayoutManager(layoutManager);
        bannerFixList.setAdapter(bannerAdapter);
        // Clearing the fling listener before attaching PagerSnapHelper avoids a conflict with an
        // existing listener, which attachToRecyclerView does not allow.
        bannerFixList.setOnFlingListener(null);
        new PagerSnapHelper().attachToRecyclerView(bannerFixList);

        // This one-off move and the repeating loop that starts 5000 ms later both post on
        // mainHandler, so onDestroyView cancels either one if it has not yet run.
        mainHandler.postDelayed(
                () -> autoScrollRecycler(layoutManager, bannerAdapter, bannerFixList)
                , 500);
        scheduleBannerScroll(5000, layoutManager, bannerAdapter, bannerFixList);


        // Registered before toggleAutoScrollBanner on the same LiveData. The two receive every
        // change of the shared auto-scroll flag.
        newsViewModel.getAutoScroll().observe(getViewLifecycleOwner(), this::toggleAutoScrollNews);
        flashNewsText = (TextView) view.findViewById(R.id.flashnewstext);
        // The session is re-read once more, so the news text uses values saved after the reads
        // above.
        sessionManager = SessionManager.getInstance(getActivity());
        userData = sessionManager.getUserDetails();
        if(userData!=null&&userData.get("flashnews")!=null) {
            // Each placeholder is replaced only when its session value exists; missing values
            // leave the bracketed tag in the text. For example, "[nama] - [saldo]" with nama "A"
            // and saldo "100" becomes "A - 100".
            String initText = userData.get("flashnews").toString();
            if(userData.get("idmem")!=null) {
                initText = initText.replace("[idmember]", userData.get("idmem").toString());
            }
            if(userData.get("saldo")!=null) {
                initText = initText.replace("[saldo]", userData.get("saldo").toString());
            }
            if(userData.get("komisi")!=null) {
                initText = initText.replace("[komisi]", userData.get("komisi").toString());
            }
            if(userData.get("poin")!=null) {
                initText = initText.replace("[poin]", userData.get("poin").toString());
            }
            if(userData.get("nama")!=null) {
                initText = initText.replace("[nama]", userData.get("nama").toString());
            }
            flashNewsText.setText(initText);
            // Marking the view selected starts marquee scrolling when the view's layout uses
            // marquee ellipsizing; an unselected view stays still.
            flashNewsText.setSelected(true);

            if(userData.get("level")!=null) {
                memberLevel = userData.get("level").toString();
            }
        }

        // LiveData delivers its current value to a new observer, so a menu code already stored in
        // the shared view model is dispatched as soon as this view is created.
        newsViewModel.getMenuCode().observe(getViewLifecycleOwner(), this::openMenuByCode);

        newsViewModel.getAutoScroll().observe(getViewLifecycleOwner(), this::toggleAutoScrollBanner);

    }


    /**
     * Only inflates the layout. All view lookups and wiring wait for onViewCreated, which receives
     * this root view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_content3 , container, false);
        sessionManager = SessionManager.getInstance(getActivity());
        userData = sessionManager.getUserDetails();
        return rootView;
    }

    /**
     * Builds the fragment with its "home" index in the arguments. onCreate reads that index back.
     */
    public static HomeFragment3 newInstance(int i) {

        HomeFragment3 fragment = new HomeFragment3();
        Bundle b = new Bundle();
        b.putInt("home", i);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onClick(View view) {}

    /**
     * Pauses movement without removing callbacks, so onResume can switch it back on and the
     * running loops pick it up at their next step.
     */
    @Override
    public void onPause() {
        super.onPause();
        autoScrollEnabled = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        autoScrollEnabled = false;
        // Removes every callback posted on mainHandler, which ends all the banner and pager loops,
        // and any queued resume. onViewCreated starts them again.
        mainHandler.removeCallbacksAndMessages(null);
        // Dropping the handler after clearing it lets the toggle observers of the next view create
        // a fresh one when needed.
        if (this.autoScrollHandler != null) {
            this.autoScrollHandler.removeCallbacksAndMessages(null);
            this.autoScrollHandler = null;
        }
    }

    /**
     * Runs after every return to the screen. It re-reads the session, rebuilds the news line with
     * the same placeholder rules as onViewCreated, refreshes the three amounts, and reapplies
     * button visibility. Scrolling is re-enabled here because onPause and onStop turned it off.
     */
    @Override
    public void onResume() {
        super.onResume();
        autoScrollEnabled = true;
        sessionManager = SessionManager.getInstance(getActivity());
        userData = sessionManager.getUserDetails();
        if(userData!=null&&userData.get("flashnews")!=null) {
            String initText = userData.get("flashnews").toString();
            if(userData.get("idmem")!=null) {
                initText = initText.replace("[idmember]", userData.get("idmem").toString());
            }
            if(userData.get("saldo")!=null) {
                initText = initText.replace("[saldo]", userData.get("saldo").toString());
            }
            if(userData.get("komisi")!=null) {
                initText = initText.replace("[komisi]", userData.get("komisi").toString());
            }
            if(userData.get("poin")!=null) {
                initText = initText.replace("[poin]", userData.get("poin").toString());
            }
            if(userData.get("nama")!=null) {
                initText = initText.replace("[nama]", userData.get("nama").toString());
            }
            flashNewsText.setText(initText);
            flashNewsText.setSelected(true);

            if(userData.get("level")!=null) {
                memberLevel = userData.get("level").toString();
            }
        }
        if(userData!=null&&userData.get("saldo")!=null) {
            balanceText.setText(userData.get("saldo").toString());
        }
        if(userData!=null&&userData.get("komisi")!=null){
            commissionText.setText(userData.get("komisi").toString());
        }
        if(userData!=null&&userData.get("poin")!=null) {
            pointsText.setText(userData.get("poin").toString());
        }

        // Visibility is reapplied only when a level is stored. Without one, every button keeps the
        // visibility it had before.
        if(userData!=null&&userData.get("level")!=null) {
            memberLevel = userData.get("level").toString();
            for(int i=0;i<menuItems.size();i++){
                MenuEntry menuEntry = (MenuEntry) (menuItems.get(i));
                boolean hidden = ApiClient2.matches(menuEntry.getKey(), "|" + memberLevel + "|");
                View menuView = menuEntry.getView();
                if (hidden) {
                    menuView.setVisibility(View.GONE);
                } else {
                    menuView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Rebuilds the whole dot row from scratch: 25 by 25 px dots with 10 px margins, all unselected
     * except the one at selectedPage. selectedPage must lie between 0 and totalPages minus 1; a
     * totalPages of 0 just clears the row. Each dot's click listener captures its own index in
     * page, so a tap selects that page.
     */
    final void buildPagerDots(LinearLayout dotLayout, int totalPages, int selectedPage, ViewPager viewPager) {
        ImageView[] imageViews = new ImageView[totalPages];
        dotLayout.removeAllViews();
        int paramPx = 25;
        for (int i = 0; i < totalPages; i++) {
            imageViews[i] = new ImageView(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(paramPx, paramPx));
            layoutParams.setMargins(10, 10, 10, 10);
            imageViews[i].setLayoutParams(layoutParams);
            imageViews[i].setImageResource(R.drawable.item_unselected);
            final int page = i;
            imageViews[i].setOnClickListener(view -> onDotClicked(viewPager, page, dotLayout, totalPages, view));
            dotLayout.addView(imageViews[i]);
        }
        if (totalPages > 0) {
            imageViews[selectedPage].setImageResource(R.drawable.item_selected);
        }
    }

    // Requests the banner list for a menu code, adding GSM cell details when the permissions are granted
    class DataLoader implements Callable {
        /**
         * Request code passed to the API call; it is fixed when the loader is built.
         */
        private String rqmenu_;

        public DataLoader(String rqmenu) {
            rqmenu_ = rqmenu;
        }
        /**
         * Collects the stored member id, the "regID" preference, which is null when never saved,
         * and GSM cell details, then sends them in one request and returns the parsed reply. It
         * calls getActivity() throughout, so it needs the fragment attached while it runs.
         */
        @Override
        public JSONObject call() {
            JSONObject result;
            HashMap userData;
            // This assigns the fragment's own sessionManager field, while userData here is a local
            // map that shadows the fragment field of the same name.
            sessionManager = SessionManager.getInstance(getActivity());
            userData = sessionManager.getUserDetails();
            String idmem = "";
            if(userData!=null&&userData.get("idmem")!=null) {
                idmem = userData.get("idmem").toString();
            }
            ApiClient2 apiClient2 = new ApiClient2();
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            String regidapps = prefs.getString("regID", null);

            String mnc = "";
            String mcc = "";
            int lac = 0;
            int cellid = 0;
            String networkOperator = "";
            int permissionCheck1 = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
            int permissionCheck2 = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE);
            // Cell details are read only when both coarse location and phone state are granted.
            // Otherwise cellid and lac stay 0 and mcc and mnc stay empty strings, and those values
            // are sent.
            if(permissionCheck1== PackageManager.PERMISSION_GRANTED&&permissionCheck2== PackageManager.PERMISSION_GRANTED) {
                TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
                if(telephonyManager.getPhoneType()==TelephonyManager.PHONE_TYPE_GSM) {
                    networkOperator = telephonyManager.getNetworkOperator();
                    if(networkOperator!=null&&!networkOperator.equals("")) {
                        // The cast is reached only on a GSM phone type with a non-empty operator
                        // code; a null cell location leaves every value at its default.
                        GsmCellLocation cell = (GsmCellLocation) telephonyManager.getCellLocation();
                        if(cell!=null) {
                            // Masking keeps the low 16 bits, so an unknown area code of -1 becomes
                            // 65535, and a normal value such as 4321 is unchanged.
                            lac = cell.getLac() & 0xffff;
                            cellid = cell.getCid();
                            if (networkOperator.length() >= 3) {
                                // The first three characters of the operator code go to mcc and
                                // the rest to mnc: "310260" gives "310" and "260", while a bare
                                // "310" leaves mnc empty. Codes shorter than 3 characters set
                                // neither.
                                mcc = networkOperator.substring(0, 3);
                                mnc = networkOperator.substring(3);
                            }
                        }
                    }
                }
            }
            // The numeric cell values are sent as decimal strings, so a missing cell sends "0" for
            // both.
            String cid_ = Integer.toString(cellid);
            String lac_ = Integer.toString(lac);
            result = apiClient2.request(idmem,regidapps, "sldr2", "", "paralel",rqmenu_, "", cid_, lac_, mcc, mnc);
            return result;
        }
    }
}
