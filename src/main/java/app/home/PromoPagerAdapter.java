package app.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The server's banners, one image a page from its "gambar" address, size dp high. Tapping a page with
 * a "link" opens that menu; touching one pauses the timed scrolling.
 */
public class PromoPagerAdapter extends PagerAdapter {
    private final Activity activity;
    private final ArrayList banners;
    private final int size;
    private final HomeViewModel viewModel;

    public PromoPagerAdapter(Activity activity, ArrayList banners, int size, HomeViewModel viewModel) {
        this.activity = activity;
        this.banners = banners;
        this.size = size;
        this.viewModel = viewModel;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so the key and the view are the same
        // object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        HashMap banner = (HashMap) banners.get(position);
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // This is a minimum, not a fixed height, so the pager may make the page taller. 150 dp at
        // density 3.0 gives 450 px.
        image.setMinimumHeight((int) (size * activity.getResources().getDisplayMetrics().density));
        Glide.with(activity).load((String) banner.get("gambar")).into(image);
        bindBanner(image, banner, viewModel);
        // PagerAdapter requires the page to be added to the container before it is returned.
        container.addView(image);
        return image;
    }

    /**
     * A tap on a banner with a link sets the menu code to it; a touch pauses the scrolling.
     */
    @SuppressLint("ClickableViewAccessibility")
    static void bindBanner(View view, HashMap banner, HomeViewModel viewModel) {
        // The link is read once, at bind time; later changes to the map don't reach the listener.
        String link = (String) banner.get("link");
        view.setOnClickListener(v -> {
            if (link != null && !link.isEmpty()) {
                viewModel.setMenuCode(link);
            }
        });
        view.setOnTouchListener((v, event) -> {
            // Returning false leaves the event unconsumed, so the click listener still fires after
            // the touch.
            viewModel.setAutoScroll(false);
            return false;
        });
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added; without this, pages pile up in the pager.
        container.removeView((View) object);
    }
}
