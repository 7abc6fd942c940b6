/*
 * Supplies a ListView with news rows from a list of HashMaps. getView reuses the recycled row or
 * inflates list_row_news. It then writes the item's "judul", "tanggal", "isicrop" and "link"
 * strings into four text views and starts a Glide load of the "img" address into lrnp_image.
 * getItem returns the row's HashMap itself, so callers read its fields by key.
 */
package app.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.exlusoft.otoreport.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The news list: each row shows an item's title, date, summary and image, and holds its link in
 * lrnp_link.
 */
public class NewsAdapter extends BaseAdapter {
    private final Activity activity;
    private final ArrayList news;

    public NewsAdapter(Activity activity, ArrayList news) {
        this.activity = activity;
        this.news = news;
    }

    @Override
    public int getCount() {
        return news.size();
    }

    @Override
    public Object getItem(int position) {
        return news.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not stay tied to an item if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every field is rewritten below, so a reused row keeps nothing from its earlier item.
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.list_row_news, parent, false);
        HashMap item = (HashMap) news.get(position);
        ((TextView) row.findViewById(R.id.lrnp_title)).setText((String) item.get("judul"));
        ((TextView) row.findViewById(R.id.lrnp_date)).setText((String) item.get("tanggal"));
        ((TextView) row.findViewById(R.id.lrnp_summary)).setText((String) item.get("isicrop"));
        ((TextView) row.findViewById(R.id.lrnp_link)).setText((String) item.get("link"));
        Glide.with(activity).load((String) item.get("img")).into((ImageView) row.findViewById(R.id.lrnp_image));
        return row;
    }
}
