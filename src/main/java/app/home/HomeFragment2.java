/*
 * Shows a home screen of icon buttons and a flash-news line, and each button sends a fixed menu
 * code to a MenuDispatcher when tapped. onViewCreated loads every icon with Glide, wires the
 * clicks and records each button as a MenuEntry. When a level is stored, onResume later walks
 * those entries and hides or shows each one by the user's level read from the SessionManager. The
 * flash-news text comes from stored user details, with bracketed placeholders filled in. An
 * activity-scoped HomeViewModel carries two shared values: a menu code that is dispatched and then
 * cleared when non-empty, and an auto-scroll flag that, once false, schedules a three-second
 * delayed switch back to true.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.exlusoft.otoreport.R;
import com.exlusoft.otoreport.library.ApiClient2;
import com.exlusoft.otoreport.library.MenuEntry;
import com.exlusoft.otoreport.library.SessionManager;
import com.exlusoft.otoreport.library.setting;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Handles user interface.
 */
public class HomeFragment2 extends Fragment implements View.OnClickListener{

	/**
	 * Session store, reassigned from SessionManager.getInstance in onCreate, onCreateView,
	 * onViewCreated and onResume, so each of these reads the current instance before loading user
	 * details.
	 */
	SessionManager dataStore;
	/**
	 * User details map loaded from dataStore; it is reloaded at each lifecycle step so that the
	 * flash news and level checks use whatever the session holds at that moment.
	 */
	HashMap userData, cache = new HashMap();
	private String userLevel;

	/**
	 * screenWidth and columnWidth are computed once in onCreate from the window width and the
	 * device memory check.
	 */
	int screenWidth,columnWidth,counter = 0;

	/**
	 * Value passed to newInstance under the "home" key and read back in onCreate.
	 */
	private int homeType;
	/**
	 * One MenuEntry per home button, rebuilt in onViewCreated; onResume iterates it to set each
	 * button's visibility from the user level.
	 */
	private ArrayList menuItems;
	setting settings;
	private TextView flashNewsView;

	/**
	 * Stores the value in the argument bundle, which survives fragment re-creation. onCreate calls
	 * getArguments().getInt("home") without a null check, so the fragment needs its arguments set
	 * as they are here.
	 */
	public static HomeFragment2 newInstance(int nilai) {
		HomeFragment2 fragment = new HomeFragment2();
        Bundle args = new Bundle();
        args.putInt("home", nilai);
        fragment.setArguments(args);
        return fragment;
	}

	/**
	 * Each openMenu helper forwards one fixed code to MenuDispatcher.onMenuSelected. The clicked
	 * view parameter is not used; it only matches the shape of the listener lambda.
	 */
	private static void openMenu332584(MenuDispatcher menu, View clicked) {
		menu.onMenuSelected("332584");
	}

	private static void openMenu332566(MenuDispatcher menu, View clicked) {
		menu.onMenuSelected("332566");
	}

	private static void openMenu375568(MenuDispatcher menu, View clicked) {
		menu.onMenuSelected("375568");
	}

	private static void openMenu332567(MenuDispatcher menu, View clicked) {
		menu.onMenuSelected("332567");
	}

	private static void openMenu332568(MenuDispatcher menu, View clicked) {
		menu.onMenuSelected("332568");
	}

	private static void openMenu332583(MenuDispatcher menu, View clicked) {
		menu.onMenuSelected("332583");
	}

	private static void openMenu332564(MenuDispatcher menu, View clicked) {
		menu.onMenuSelected("332564");
	}

	private static void openMenu332576(MenuDispatcher menu, View clicked) {
		menu.onMenuSelected("332576");
	}

	private static void openMenu332585(MenuDispatcher menu, View clicked) {
		menu.onMenuSelected("332585");
	}

	private static void openMenu332579(MenuDispatcher menu, View clicked) {
		menu.onMenuSelected("332579");
	}

	private static void openMenu332582(MenuDispatcher menu, View clicked) {
		menu.onMenuSelected("332582");
	}

	private static void openMenu333473(MenuDispatcher menu, View clicked) {
		menu.onMenuSelected("333473");
	}

	private static void openMenu332570(MenuDispatcher menu, View clicked) {
		menu.onMenuSelected("332570");
	}

	private static void openMenu332572(MenuDispatcher menu, View clicked) {
		menu.onMenuSelected("332572");
	}

	private static void openMenu332573(MenuDispatcher menu, View clicked) {
		menu.onMenuSelected("332573");
	}

	private static void openMenu332571(MenuDispatcher menu, View clicked) {
		menu.onMenuSelected("332571");
	}

	private static void openMenu332574(MenuDispatcher menu, View clicked) {
		menu.onMenuSelected("332574");
	}

	/**
	 * Obtained from the activity's ViewModelProvider, so the same instance is shared with other
	 * fragments of that activity.
	 */
	private HomeViewModel viewModel;

	/**
	 * Null or empty codes are skipped. The shared code is reset to empty before dispatching, and
	 * the guard above filters out that empty value if it reaches this observer.
	 */
	private void openLink(MenuDispatcher menu, String link) {
		if (link != null && !link.equals("")) {
			viewModel.setMenuCode("");
			menu.onMenuSelected(link);
		}
	}

	/**
	 * Created in onViewCreated; onDestroyView clears its queue.
	 */
	private Handler mainHandler;     // di onViewCreated (mainLooper)
	/**
	 * Non-null from the moment a refresh is scheduled until setRefreshing(true) or onDestroyView
	 * clears it; setRefreshing reads null as no timer pending.
	 */
	private Handler delayHandler;    // dipakai untuk postDelayed

	/**
	 * Set true in onViewCreated, onResume and setRefreshing(true); set false in onPause, onStop,
	 * onDestroyView and setRefreshing(false).
	 */
	boolean resumed = false;   // status fragment aktif/foreground

	/**
	 * Sets the shared auto-scroll flag back to true. The observer registered in onViewCreated then
	 * calls setRefreshing(true), which cancels and drops delayHandler.
	 */
	private void refreshNews() {
		viewModel.setAutoScroll(true);
	}

	/**
	 * Driven by the auto-scroll observer. Example: the flag becomes false, a refresh is posted
	 * 3000 ms ahead, refreshNews sets the flag true, and the true branch clears the handler. The
	 * Boolean is unboxed, so a null value throws.
	 */
	private void setRefreshing(Boolean refreshing) {
		if (refreshing) {
			resumed = true;

			if (delayHandler != null) {
				// Cancels a refresh that is still waiting, so it cannot flip the flag after
				// scrolling has already resumed.
				delayHandler.removeCallbacksAndMessages(null);
				delayHandler = null;
			}

		} else {

			resumed = false;

			// Schedules only when no handler exists, so repeated false values start one timer
			// instead of stacking several.
			if (delayHandler == null) {
				delayHandler = new Handler(Looper.getMainLooper());
				delayHandler.postDelayed(() -> refreshNews(), 3000);
			}

		}
	}

	@Override
	public void onPause() {
		super.onPause();
		resumed = false;
	}

	/**
	 * Runs each time the fragment returns to the foreground and re-reads the session, so the news
	 * text and button visibility follow the latest stored details.
	 */
	@Override
	public void onResume() {
		super.onResume();
		resumed = true;

		dataStore = SessionManager.getInstance(getActivity());

		userData = dataStore.getUserDetails();
		if (userData != null){
			// Run cache
			if (userData.get("flashnews") != null) {
				// Each bracketed placeholder is replaced only when its key is stored, and
				// String.replace changes every occurrence. For example, "Points: [poin]" with poin
				// 50 becomes "Points: 50", while a missing key leaves the placeholder visible.
				String flashNewsText = userData.get("flashnews").toString();
				if(userData.get("idmem") != null){
					flashNewsText  = flashNewsText.replace("[idmember]",userData.get("idmem").toString());
				}
				if(userData.get("saldo") != null){
					flashNewsText = flashNewsText.replace("[saldo]",userData.get("saldo").toString());
				}
				if(userData.get("komisi") != null){
					flashNewsText = flashNewsText.replace("[komisi]",userData.get("komisi").toString());
				}
				if(userData.get("poin") != null){
					flashNewsText =   flashNewsText.replace("[poin]",userData.get("poin").toString());
				}
				if(userData.get("nama") != null){
					flashNewsText = flashNewsText.replace("[nama]",userData.get("nama").toString());
				}

				// flashNewsView is assigned in onViewCreated, which runs before onResume.
				// setSelected(true) gives the TextView the selected state that a marquee ellipsize
				// needs in order to scroll.
				flashNewsView.setText(flashNewsText);
				flashNewsView.setSelected(true);
				// The level is read here only when flashnews exists; the block below reads it on
				// its own.
				if (userData.get("level") != null) {
					userLevel	= 	userData.get("level").toString();
				}
			}
			// endrun cache
		}

		if (userData != null){
			// Run cache
			if (userData.get("level") != null) {
				// menuItems is filled in onViewCreated before onResume runs. The level is wrapped
				// in pipes, so level 3 is passed as "|3|". A true result from ApiClient2.matches
				// hides the button with GONE, and false shows it.
				userLevel	= 	userData.get("level").toString();

				for (int i = 0; i < menuItems.size(); i++) {
					MenuEntry entry = (MenuEntry) menuItems.get(i);
					boolean cekLevel	=	ApiClient2.matches(entry.getKey(), "|"+userLevel+"|");
					View layout = entry.getView();
					if (cekLevel) {
						layout.setVisibility(View.GONE);
					} else {
						layout.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		resumed = false;
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments from newInstance; the value comes back from the "home" key.
        homeType = getArguments().getInt("home");

        screenWidth = getScreenWidth(getActivity());

        // Example with a 1080 px window: a high-end device keeps screenWidth 1080 and gets
        // columnWidth 540; any other device ends with screenWidth 540 and columnWidth 270.
        if(isHighEndDevice())
        {
        	columnWidth = (screenWidth / 2);
        }
        else
        {
			screenWidth = (screenWidth / 2);
			columnWidth = (screenWidth / 2);

        }

		dataStore = SessionManager.getInstance(getActivity());

		userData = dataStore.getUserDetails();

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		  
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view =	inflater.inflate(R.layout.home_fragment_4, container, false);
		
		dataStore = SessionManager.getInstance(getActivity());
		userData = dataStore.getUserDetails();
		
        return view;
        
    }

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		// Order matters: viewModel and mainHandler are created here, before the observers at the
		// end register callbacks that use them.
		settings	=	new setting(getActivity());
		resumed = true;

		viewModel = new ViewModelProvider(requireActivity())
				.get(HomeViewModel.class);

		mainHandler = new Handler(Looper.getMainLooper());

		// The dispatcher keeps the map that userData references at this moment; reassigning the
		// field on the following lines does not change what it holds.
		MenuDispatcher menu = new MenuDispatcher(getActivity(), userData);

		// A fresh list on each view creation drops entries that point to views from a previous
		// layout.
		menuItems	=	new ArrayList();
		dataStore = SessionManager.getInstance(getActivity());

		userData = dataStore.getUserDetails();


		// Each block below follows one pattern: Glide loads the icon at 144 by 144 pixels, the
		// button layout gets a lambda that calls its fixed code, and a MenuEntry records the
		// layout for the level filter. Icon ids and button ids are paired only here, for example
		// home_menu_332564 with button9.
		ImageView imageView1	=	(ImageView) view.findViewById(R.id.home_menu_332564);
		Glide.with(this.getActivity()).load(R.drawable.ic_access_332564).override(144, 144).into(imageView1);
		LinearLayout menuLayout9	=	(LinearLayout) view.findViewById(R.id.button9);
		menuLayout9.setOnClickListener(v -> openMenu332564(menu, v));
		
		menuItems.add(new MenuEntry("332564", "", menuLayout9));


		ImageView imageView2	=	(ImageView) view.findViewById(R.id.home_menu_332576);
		Glide.with(this.getActivity()).load(R.drawable.ic_access_332576).override(144, 144).into(imageView2);
		LinearLayout menuLayout18	=	(LinearLayout) view.findViewById(R.id.button18);
		menuLayout18.setOnClickListener(v -> openMenu332576(menu, v));

		menuItems.add(new MenuEntry("332576", "", menuLayout18));


		ImageView imageView3	=	(ImageView) view.findViewById(R.id.home_menu_332571);
		Glide.with(this.getActivity()).load(R.drawable.ic_access_332571).override(144, 144).into(imageView3);
		LinearLayout menuLayout13	=	(LinearLayout) view.findViewById(R.id.button13);
		menuLayout13.setOnClickListener(v -> openMenu332571(menu, v));

		menuItems.add(new MenuEntry("332571", "", menuLayout13));


		ImageView imageView4	=	(ImageView) view.findViewById(R.id.home_menu_332574);
		Glide.with(this.getActivity()).load(R.drawable.ic_access_332574).override(144, 144).into(imageView4);
		LinearLayout menuLayout16	=	(LinearLayout) view.findViewById(R.id.button16);
		menuLayout16.setOnClickListener(v -> openMenu332574(menu, v));

		menuItems.add(new MenuEntry("332574", "", menuLayout16));


		ImageView imageView5	=	(ImageView) view.findViewById(R.id.home_menu_332584);
		Glide.with(this.getActivity()).load(R.drawable.ic_access_332584).override(144, 144).into(imageView5);
		LinearLayout menuLayout23	=	(LinearLayout) view.findViewById(R.id.button23);
		menuLayout23.setOnClickListener(v -> openMenu332584(menu, v));

		menuItems.add(new MenuEntry("332584", "", menuLayout23));


		ImageView imageView6	=	(ImageView) view.findViewById(R.id.home_menu_332566);
		Glide.with(this.getActivity()).load(R.drawable.ic_access_332566).override(144, 144).into(imageView6);
		LinearLayout menuLayout10	=	(LinearLayout) view.findViewById(R.id.button10);
		menuLayout10.setOnClickListener(v -> openMenu332566(menu, v));

		menuItems.add(new MenuEntry("332566", "", menuLayout10));


		ImageView imageView7	=	(ImageView) view.findViewById(R.id.home_menu_375568);
		Glide.with(this.getActivity()).load(R.drawable.ic_access_375568).override(144, 144).into(imageView7);
		LinearLayout menuLayout26	=	(LinearLayout) view.findViewById(R.id.button26);
		menuLayout26.setOnClickListener(v -> openMenu375568(menu, v));

		menuItems.add(new MenuEntry("375568", "", menuLayout26));


		ImageView imageView8	=	(ImageView) view.findViewById(R.id.home_menu_332567);
		Glide.with(this.getActivity()).load(R.drawable.ic_access_332567).override(144, 144).into(imageView8);
		LinearLayout menuLayout11	=	(LinearLayout) view.findViewById(R.id.button11);
		menuLayout11.setOnClickListener(v -> openMenu332567(menu, v));

		menuItems.add(new MenuEntry("332567", "", menuLayout11));


		ImageView imageView9	=	(ImageView) view.findViewById(R.id.home_menu_332568);
		Glide.with(this.getActivity()).load(R.drawable.ic_access_332568).override(144, 144).into(imageView9);
		LinearLayout menuLayout12	=	(LinearLayout) view.findViewById(R.id.button12);
		menuLayout12.setOnClickListener(v -> openMenu332568(menu, v));

		menuItems.add(new MenuEntry("332568", "", menuLayout12));


		ImageView imageView10	=	(ImageView) view.findViewById(R.id.home_menu_332583);
		Glide.with(this.getActivity()).load(R.drawable.ic_access_332583).override(144, 144).into(imageView10);
		LinearLayout menuLayout22	=	(LinearLayout) view.findViewById(R.id.button22);
		menuLayout22.setOnClickListener(v -> openMenu332583(menu, v));

		menuItems.add(new MenuEntry("332583", "", menuLayout22));


		ImageView imageView11	=	(ImageView) view.findViewById(R.id.home_menu_332585);
		Glide.with(this.getActivity()).load(R.drawable.ic_access_332585).override(144, 144).into(imageView11);
		LinearLayout menuLayout24	=	(LinearLayout) view.findViewById(R.id.button24);
		menuLayout24.setOnClickListener(v -> openMenu332585(menu, v));

		menuItems.add(new MenuEntry("332585", "", menuLayout24));


		ImageView imageView12	=	(ImageView) view.findViewById(R.id.home_menu_332579);
		Glide.with(this.getActivity()).load(R.drawable.ic_access_332579).override(144, 144).into(imageView12);
		LinearLayout menuLayout14	=	(LinearLayout) view.findViewById(R.id.button14);
		menuLayout14.setOnClickListener(v -> openMenu332579(menu, v));

		menuItems.add(new MenuEntry("332579", "", menuLayout14));


		ImageView imageView13	=	(ImageView) view.findViewById(R.id.home_menu_332582);
		Glide.with(this.getActivity()).load(R.drawable.ic_access_332582).override(144, 144).into(imageView13);
		LinearLayout menuLayout21	=	(LinearLayout) view.findViewById(R.id.button21);
		menuLayout21.setOnClickListener(v -> openMenu332582(menu, v));

		menuItems.add(new MenuEntry("332582", "", menuLayout21));


		ImageView imageView14	=	(ImageView) view.findViewById(R.id.home_menu_333473);
		Glide.with(this.getActivity()).load(R.drawable.ic_access_333473).override(144, 144).into(imageView14);
		LinearLayout menuLayout27	=	(LinearLayout) view.findViewById(R.id.button27);
		menuLayout27.setOnClickListener(v -> openMenu333473(menu, v));

		menuItems.add(new MenuEntry("333473", "", menuLayout27));


		ImageView imageView15	=	(ImageView) view.findViewById(R.id.home_menu_332570);
		Glide.with(this.getActivity()).load(R.drawable.ic_access_332570).override(144, 144).into(imageView15);
		LinearLayout menuLayout15	=	(LinearLayout) view.findViewById(R.id.button15);
		menuLayout15.setOnClickListener(v -> openMenu332570(menu, v));

		menuItems.add(new MenuEntry("332570", "", menuLayout15));


		ImageView imageView16	=	(ImageView) view.findViewById(R.id.home_menu_332572);
		Glide.with(this.getActivity()).load(R.drawable.ic_access_332572).override(144, 144).into(imageView16);
		LinearLayout menuLayout17	=	(LinearLayout) view.findViewById(R.id.button17);
		menuLayout17.setOnClickListener(v -> openMenu332572(menu, v));

		menuItems.add(new MenuEntry("332572", "", menuLayout17));


		ImageView imageView17	=	(ImageView) view.findViewById(R.id.home_menu_332573);
		Glide.with(this.getActivity()).load(R.drawable.ic_access_332573).override(144, 144).into(imageView17);
		LinearLayout menuLayout19	=	(LinearLayout) view.findViewById(R.id.button19);
		menuLayout19.setOnClickListener(v -> openMenu332573(menu, v));

		menuItems.add(new MenuEntry("332573", "", menuLayout19));


		// Assigned before the news text is set below and before onResume reads it.
		flashNewsView	=	(TextView) view.findViewById(R.id.flashNews);

		dataStore = SessionManager.getInstance(getActivity());

		userData = dataStore.getUserDetails();
		// Same placeholder substitution as in onResume; a change to the placeholders has to be
		// made in both places.
		if (userData != null){
			// Run cache
			if (userData.get("flashnews") != null) {
				String flashNewsText = userData.get("flashnews").toString();
				if(userData.get("idmem") != null){
					flashNewsText  = flashNewsText.replace("[idmember]",userData.get("idmem").toString());
				}
				if(userData.get("saldo") != null){
					flashNewsText = flashNewsText.replace("[saldo]",userData.get("saldo").toString());
				}
				if(userData.get("komisi") != null){
					flashNewsText = flashNewsText.replace("[komisi]",userData.get("komisi").toString());
				}
				if(userData.get("poin") != null){
					flashNewsText =   flashNewsText.replace("[poin]",userData.get("poin").toString());
				}
				if(userData.get("nama") != null){
					flashNewsText = flashNewsText.replace("[nama]",userData.get("nama").toString());
				}

				flashNewsView.setText(flashNewsText);
				flashNewsView.setSelected(true);
				if (userData.get("level") != null) {
					userLevel	= 	userData.get("level").toString();
				}
			}
			// endrun cache
		}

		// Observers are bound to the view lifecycle, so they stop at onDestroyView, and a
		// re-created view registers fresh ones instead of stacking duplicates.
		viewModel.getMenuCode().observe(getViewLifecycleOwner(), link -> openLink(menu, link));
		viewModel.getAutoScroll().observe(getViewLifecycleOwner(), refresh -> setRefreshing(refresh));
	}

	/**
	 * Buttons get their own lambda listeners in onViewCreated, so clicks on them do not reach this
	 * method.
	 */
	@Override
	public void onClick(View view) {


	}


	/**
	 * Returns true only when the system does not flag the device as low-RAM and getMemoryClass,
	 * the per-app heap limit in megabytes, is at least 128. For example, 256 gives true and 96
	 * gives false.
	 */
	boolean isHighEndDevice() {

		ActivityManager actManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);

		boolean isLowRamDevice = false;
		// Below API 19 isLowRamDevice is not queried and stays false, which leaves the memory
		// class alone to decide.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) // API Level 19
		{
			isLowRamDevice = actManager.isLowRamDevice();
		}

		int minimumPhysicalMemoryMB = 128;

		int physMemMBytes = actManager.getMemoryClass();

		if (!isLowRamDevice && (physMemMBytes >= minimumPhysicalMemoryMB)) {
			return true;
		} else {
			return false;

		}
	}



	/**
	 * On API 30 and later, the width is the window bounds minus the left and right system-bar
	 * insets, counted even when the bars are hidden; a 1080 px window with a 126 px right
	 * navigation bar gives 954. Earlier versions return the display's widthPixels.
	 */
	public static int getScreenWidth(Activity activity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			final WindowMetrics metrics = activity.getWindowManager().getCurrentWindowMetrics();
			final Insets windowInsets = metrics.getWindowInsets().getInsetsIgnoringVisibility(
					WindowInsets.Type.systemBars());
			return metrics.getBounds().width() - windowInsets.left
					- windowInsets.right;
		} else {
			final DisplayMetrics displayMetrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			return displayMetrics.widthPixels;
		}
	}


	/**
	 * Removes pending callbacks so that a delayed refresh cannot run after the view and its
	 * observers are gone. mainHandler is set in onViewCreated, which comes before this call.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		resumed = false;
		mainHandler.removeCallbacksAndMessages(null);
		if (delayHandler != null) {
			delayHandler.removeCallbacksAndMessages(null);
			delayHandler = null;
		}
	}

}
