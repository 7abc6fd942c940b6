/*
 * Shows a home screen with four image buttons and a scrolling flash-news line, and passes menu
 * codes to a MenuDispatcher. Each button is paired with its menu code in menuButtons during
 * onViewCreated, and onResume then hides or shows every paired button by the member's stored
 * level. The flash text and level come from SessionManager's user details, which are reread in
 * several lifecycle steps. An activity-scoped HomeViewModel carries two values: a pending menu
 * code, which is dispatched and then cleared, and an auto-scroll flag that, once false, a 3-second
 * timer sets back to true. isVisible follows both that flag and the lifecycle.
 */
package app.home;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Insets;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.exlusoft.otoreport.R;
import com.exlusoft.otoreport.library.ApiClient2;
import com.exlusoft.otoreport.library.MenuEntry;
import com.exlusoft.otoreport.library.SessionManager;
import com.exlusoft.otoreport.library.setting;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeFragment4 extends Fragment implements View.OnClickListener {
    public HomeFragment4() {
    }

    SessionManager database;
    HashMap memberData;
    setting settings;
    TextView flashNews;
    private ArrayList menuButtons;
    private String level;
    /**
     * True after the view is created or resumed and while auto-scroll is on; onPause, onStop,
     * onDestroyView and a false auto-scroll flag clear it.
     */
    boolean isVisible = false;
    private HomeViewModel viewModel;
    private Handler mainHandler;
    private int homeIndex;
    /**
     * Timer that turns auto-scroll back on; it stays non-null while a restore may be pending, so a
     * second false value does not queue another.
     */
    private Handler delayHandler;
    int pendingCount = 0;
    HashMap cache = new HashMap();
    /**
     * Pixel width from getScreenWidth, halved on low-memory devices; halfWidth is half of whatever
     * screenWidth ends up holding, by integer division.
     */
    int screenWidth;
    int halfWidth;

    /**
     * Puts the home index in the argument bundle, which Android keeps when it re-creates the
     * fragment, so onCreate can read it back.
     */
    public static HomeFragment4 newInstance(int home) {
        HomeFragment4 fragment = new HomeFragment4();
        Bundle args = new Bundle();
        args.putInt("home", home);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance, because without arguments getArguments() returns
        // null.
        homeIndex = getArguments().getInt("home");
        screenWidth = getScreenWidth(getActivity());
        // Example: a 1080 px window on a device with memory class 256 gives screenWidth 1080 and
        // halfWidth 540; on a low-RAM device it gives 540 and 270.
        if (hasLargeMemory()) halfWidth = screenWidth / 2;
        else {
            // low-memory devices work with half the screen width
            screenWidth = screenWidth / 2;
            halfWidth = screenWidth / 2;
        }
        database = SessionManager.getInstance(getActivity());
        memberData = database.getUserDetails();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home4, container,  false);
        database = SessionManager.getInstance(getActivity());
        memberData = database.getUserDetails();
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        settings = new setting(getActivity());
        isVisible = true;
        // The view model is scoped to the activity, so a menu code or auto-scroll flag set
        // elsewhere in that activity reaches this fragment.
        viewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
        mainHandler = new Handler(Looper.getMainLooper());

        // One dispatcher serves all four buttons and the view-model menu code, bound to the member
        // data read before this line.
        MenuDispatcher menuDispatcher = new MenuDispatcher(getActivity(),memberData);

        menuButtons = new ArrayList();
        database = SessionManager.getInstance(getActivity());
        memberData = database.getUserDetails();

        // Each button follows the same pattern: Glide loads its drawable into the paired image, a
        // click sends a fixed menu code, and a MenuEntry records that code with the button for the
        // level check in onResume.
        com.bumptech.glide.Glide.with(getActivity()).load(R.drawable.cmnh1).into((ImageView)view.findViewById(R.id.hm_img1));
        LinearLayout btn1 = (LinearLayout) view.findViewById(R.id.hm_btn1);
        btn1.setOnClickListener((view1)-> {
            openFirstMenu(menuDispatcher, view1);
        });

        // The key stored here is the same code the click sends; onResume tests this key against
        // the level to hide or show btn1.
        menuButtons.add(new MenuEntry("332592", "", btn1));

        com.bumptech.glide.Glide.with(getActivity()).load(R.drawable.cmnh2).into((ImageView)view.findViewById(R.id.hm_img2));
        LinearLayout btn2 = (LinearLayout) view.findViewById(R.id.hm_btn2);
        btn2.setOnClickListener((view1)->openSecondMenu(menuDispatcher, view1));

        menuButtons.add(new MenuEntry("332590","",btn2));

        com.bumptech.glide.Glide.with(getActivity()).load(R.drawable.cmnh3).into((ImageView)view.findViewById(R.id.hm_img3));
        LinearLayout btn3 = (LinearLayout) view.findViewById(R.id.hm_btn3);
        btn3.setOnClickListener((view1)->openThirdMenu(menuDispatcher, view1));

        menuButtons.add(new MenuEntry("332593", "",btn3));

        com.bumptech.glide.Glide.with(getActivity()).load(R.drawable.cmnh4).into((ImageView)view.findViewById(R.id.hm_img4));
        LinearLayout btn4 = (LinearLayout) view.findViewById(R.id.hm_btn4);
        btn4.setOnClickListener((view1)->openFourthMenu(menuDispatcher, view1));

        menuButtons.add(new MenuEntry("332594", "",btn4));

        flashNews = (TextView) view.findViewById(R.id.hm_txtFlashNews);
        database=SessionManager.getInstance(getActivity());
        memberData=database.getUserDetails();
        // Placeholders in the stored flash text are replaced by member values, and a placeholder
        // whose value is missing stays as written. Example: "Saldo [saldo]" with saldo 5000
        // becomes "Saldo 5000".
        if(memberData != null){
            if(memberData.get("flashnews")!=null){
                String flash = memberData.get("flashnews").toString();
                if(memberData.get("idmem")!=null)
                    flash = flash.replace("[idmember]", memberData.get("idmem").toString());
                if(memberData.get("saldo")!=null)
                    flash = flash.replace("[saldo]", memberData.get("saldo").toString());
                if(memberData.get("komisi")!=null)
                    flash = flash.replace("[komisi]", memberData.get("komisi").toString());
                if(memberData.get("poin")!=null)
                    flash = flash.replace("[poin]", memberData.get("poin").toString());
                if(memberData.get("nama")!=null)
                    flash = flash.replace("[nama]", memberData.get("nama").toString());
                flashNews.setText(flash);
                // Selecting the view is what lets a TextView set to marquee ellipsizing scroll its
                // text.
                flashNews.setSelected(true);
                // level is only taken here when flash text exists; onResume reads it in either
                // case.
                if(memberData.get("level") != null)
                    level = memberData.get("level").toString();
            }
        }
        // Both observers are tied to the view lifecycle, so they stop with onDestroyView and are
        // added again for each new view.
        viewModel.getMenuCode().observe(getViewLifecycleOwner(), (obj) -> openMenuByCode(menuDispatcher, obj));
        viewModel.getAutoScroll().observe(getViewLifecycleOwner(), (obj) -> onAutoScrollChanged(obj));
    }

    /**
     * The four click handlers differ only in the menu code they send; the clicked view is not
     * used.
     */
    private static void openFirstMenu(MenuDispatcher menuDispatcher, View view) {
        menuDispatcher.onMenuSelected("332592");
    }
    private static void openSecondMenu(MenuDispatcher menuDispatcher, View view) {
        menuDispatcher.onMenuSelected("332590");
    }
    private static void openThirdMenu(MenuDispatcher menuDispatcher, View view) {
        menuDispatcher.onMenuSelected("332593");
    }
    private static void openFourthMenu(MenuDispatcher menuDispatcher, View view) {
        menuDispatcher.onMenuSelected("332594");
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * On API 30 and newer, the width is the window bounds minus the left and right system-bar
     * insets, counted even when the bars are hidden. Older versions read widthPixels of the
     * default display. Example: bounds of 1080 with no side insets give 1080.
     */
    public static int getScreenWidth(Activity activity) {
        int width;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
            Insets insets = windowMetrics.getWindowInsets().getInsetsIgnoringVisibility(
                    WindowInsets.Type.systemBars());
            width = windowMetrics.getBounds().width() - insets.left - insets.right;
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            width = displayMetrics.widthPixels;
        }
        return width;
    }

    /**
     * Ignores null and empty codes. The code is cleared before dispatching, so a later delivery of
     * the stored value finds it empty and the same menu does not open twice.
     */
    private void openMenuByCode(MenuDispatcher menuDispatcher, String menuId) {
        if(menuId != null && !menuId.equals("")) {
            viewModel.setMenuCode("");
            menuDispatcher.onMenuSelected(menuId);
        }
    }

    /**
     * Large means the system does not flag the device as low-RAM and its per-app memory class is
     * at least 128 MB. A class of 256 on a normal device passes, and 96 fails.
     */
    boolean hasLargeMemory() {
        ActivityManager am = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = am.getMemoryClass();
        boolean isLowRam = am.isLowRamDevice();
        return !isLowRam && (memoryClass >= 128);
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisible = true;
        database = SessionManager.getInstance(getActivity());
        memberData = database.getUserDetails();
        // Repeats the flash-text substitution from onViewCreated, so values that changed while the
        // screen was away show when it returns.
        if(memberData != null){
            if(memberData.get("flashnews")!=null){
                String flash = memberData.get("flashnews").toString();
                if(memberData.get("idmem")!=null)
                    flash = flash.replace("[idmember]", memberData.get("idmem").toString());
                if(memberData.get("saldo")!=null)
                    flash = flash.replace("[saldo]", memberData.get("saldo").toString());
                if(memberData.get("komisi")!=null)
                    flash = flash.replace("[komisi]", memberData.get("komisi").toString());
                if(memberData.get("poin")!=null)
                    flash = flash.replace("[poin]", memberData.get("poin").toString());
                if(memberData.get("nama")!=null)
                    flash = flash.replace("[nama]", memberData.get("nama").toString());
                flashNews.setText(flash);
                flashNews.setSelected(true);
                if(memberData.get("level") != null)
                    level = memberData.get("level").toString();
            }
        }
        // Hides each menu button whose key ApiClient2.matches against the level wrapped in pipes
        // (level 3 becomes "|3|") and shows the rest. With no stored level, visibilities stay as
        // they were.
        if(memberData != null){
            if(memberData.get("level") != null){
                level = memberData.get("level").toString();
                for(int i=0;i<menuButtons.size();i++){
                    MenuEntry entry = (MenuEntry) menuButtons.get(i);
                    boolean remove = ApiClient2.matches(entry.getKey(), "|" + level + "|");
                    View element = entry.getView();
                    if (remove) {
                        element.setVisibility(View.GONE);
                    } else {
                        element.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Setting the flag to true reaches onAutoScrollChanged through the observer, which then drops
     * the timer reference.
     */
    private void resumeAutoScroll() {
        viewModel.setAutoScroll(true);
    }

    /**
     * When the flag turns false, a single timer sets it back to true after 3000 ms; turning it true
     * cancels any pending timer.
     */
    private void onAutoScrollChanged(Boolean enabled) {
        if(enabled){
            isVisible = true;
            // Removing callbacks drops a timer that has not fired yet, so a true value set
            // elsewhere is not followed by a second, late true.
            if(delayHandler != null){
                delayHandler.removeCallbacksAndMessages(null);
                delayHandler = null;
            }
        } else {
            isVisible = false;
            // The null check keeps repeated false values from queueing more timers; the first
            // timer still fires 3000 ms after the first false.
            if(delayHandler==null) {
                delayHandler = new Handler(Looper.getMainLooper());
                delayHandler.postDelayed(()->{
                    resumeAutoScroll();
                },3000);
            }

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isVisible = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisible = false;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isVisible = false;
        // A queued auto-scroll resume goes too; the flag's observer queues it again for a new view.
        mainHandler.removeCallbacksAndMessages(null);
        // Clearing delayHandler here lets the first false flag after a new view start a fresh
        // timer.
        if(delayHandler != null){
            delayHandler.removeCallbacksAndMessages(null);
            delayHandler = null;
        }
    }
}
