/*
 * Feeds a RecyclerView with banners whose images are bundled resources. Each holder comes from the
 * given layout and keeps only its iv_bannf image, with a pixel height worked out from size in dp.
 * Binding loads the resource id parsed from "gambar" with Glide, then hands the view to
 * PromoPagerAdapter.bindBanner, which reports taps and touches through the shared HomeViewModel.
 */
package app.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.exlusoft.otoreport.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The fixed banners, in the given item layout, size dp high; each "gambar" holds a resource id. Taps
 * and touches act as in PromoPagerAdapter.
 */
public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.Holder> {
    private final Activity activity;
    private final ArrayList banners;
    private final int layout;
    private final int size;
    private final HomeViewModel viewModel;

    public BannerAdapter(Activity activity, ArrayList banners, int layout, int size, HomeViewModel viewModel) {
        this.activity = activity;
        this.banners = banners;
        this.layout = layout;
        this.size = size;
        this.viewModel = viewModel;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(ImageView image) {
            super(image);
            this.image = image;
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = (ImageView) LayoutInflater.from(activity).inflate(layout, parent, false).findViewById(R.id.iv_bannf);
        // Converts dp to px: a size of 120 on a density-2.0 screen gives 240, and the int cast
        // drops any fraction.
        image.getLayoutParams().height = (int) (size * activity.getResources().getDisplayMetrics().density);
        return new Holder(image);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        HashMap banner = (HashMap) banners.get(position);
        // Integer.parseInt throws NumberFormatException when "gambar" is missing or not all
        // digits.
        Glide.with(activity).load(Integer.parseInt((String) banner.get("gambar"))).into(holder.image);
        // This runs on every bind, so a recycled holder's listeners are replaced with ones for
        // this row's link.
        PromoPagerAdapter.bindBanner(holder.image, banner, viewModel);
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }
}
