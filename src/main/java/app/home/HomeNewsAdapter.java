/*
 * Adapts a list of news-item maps for a list view and filters them by text. allItems keeps the
 * full list and visibleItems the shown one; both start as the same list. ContentFilter replaces
 * visibleItems with a matching subset or with the full list, then asks the view to refresh.
 * getView fills a recycled or newly inflated row from the item's map keys, alternates row
 * backgrounds, and loads the optional picture with Glide.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;
import com.exlusoft.otoreport.R;
import com.exlusoft.otoreport.library.setting;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeNewsAdapter extends BaseAdapter implements Filterable {
       	private Activity activity;
       	private ArrayList allItems;
       	private LayoutInflater inflater;
       	setting settings;
       	private ContentFilter filter;
       	private ArrayList visibleItems;

       	public HomeNewsAdapter(Activity act, ArrayList data) {
            activity = act;
            allItems = data;
            visibleItems = allItems;
            inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            settings = new setting(activity.getApplicationContext());
            getFilter();
       	}

        /**
         * Counts the filtered items, not the full list.
         */
        public int getCount() {
        	return visibleItems.size();
       	}

	    public HashMap getItem(int position) {
	    	return (HashMap) visibleItems.get(position);
		}

	    /**
	     * The id is the position in the visible list, so it changes whenever the filter changes.
	     */
	    public long getItemId(int position) {
	    	return position;
	    }

       	/**
       	 * Tests the low bit. Position 3 gives 3 & 1 = 1, so it is odd and uses listb3; position 4
       	 * gives 0 and uses listb2.
       	 */
       	boolean isOddPosition(int position)
        {
          return ((position & 1) != 0);
        }
        
        public View getView(int position, View convertView, ViewGroup parent) {
        	View vi = convertView;
	        // A recycled row is reused as it is, so every field below is set on each call to
	        // overwrite the earlier item's values.
	        if(convertView == null)
	        	vi = inflater.inflate(R.layout.list_home_news, null);

	        TextView itemId = (TextView) vi.findViewById(R.id.lhn_itemId);
	        TextView hasChild = (TextView) vi.findViewById(R.id.lhn_haschild);
	        TextView note = (TextView) vi.findViewById(R.id.lhn_note);
	        TextView itemName = (TextView) vi.findViewById(R.id.lhn_itemname);
	        TextView itemDesc = (TextView) vi.findViewById(R.id.lhn_itemdesc);
	        LinearLayout itemImage = (LinearLayout)vi.findViewById(R.id.lhn_image); 
	        ImageView backgroundImage = (ImageView) vi.findViewById(R.id.lhn_back); 
	        ImageView newImage = (ImageView) vi.findViewById(R.id.lhn_new); 
	        
	        View listRow = vi.findViewById(R.id.lhn_row);

	        HashMap item = getItem(position);
	        itemId.setText((CharSequence) item.get("itemId"));
	        hasChild.setText((CharSequence) item.get("haschild"));
	        itemName.setText((CharSequence) item.get("nama"));
	        itemDesc.setText((CharSequence) item.get("keterangan"));
	        note.setText((CharSequence) item.get("catatan"));
	        listRow.setBackgroundResource(isOddPosition(position) ? R.drawable.listb3 : R.drawable.listb2);
	        if(backgroundImage != null){
	        	float scale = activity.getApplicationContext().getResources().getDisplayMetrics().density;
	        	RequestBuilder iconGlide;
                if(item.get("gambar")!=null && !item.get("gambar").equals("")){
                	// The height is 70 dp converted to pixels: with density 2.0 the image becomes
                	// 140 px high.
                	backgroundImage.getLayoutParams().height = (int)(70 * scale);
                	// Any value containing "http" in any case is loaded as a URL, as it is given.
                	if(((String) item.get("gambar")).toLowerCase().contains("http")){
                		String imgUrl = (String) item.get("gambar");
	                    iconGlide = com.bumptech.glide.Glide.with(activity.getApplicationContext()).load(imgUrl);
					}else {
						// local images are looked up by name among the mipmap resources
						int id = activity.getApplicationContext().getResources().getIdentifier(
								((String) item.get("gambar")).toLowerCase(), "mipmap", activity.getApplicationContext().getPackageName());
						// getIdentifier gives 0 when no mipmap resource has that name.
						iconGlide = com.bumptech.glide.Glide.with(activity.getApplicationContext()).load(id).centerCrop();
                	}
                	iconGlide.into(backgroundImage);
        			itemImage.setVisibility(View.VISIBLE);
                }else {
                	// Clearing Glide on the image cancels any load started for the row's earlier
                	// item, so a recycled row shows no stale picture.
                	com.bumptech.glide.Glide.with(activity.getApplicationContext()).clear(backgroundImage);
        			itemImage.setVisibility(View.GONE);
                }
	        }else{
    			// When a row layout has no background image view, the whole image block is hidden.
    			itemImage.setVisibility(View.GONE);
	        }
	        
	        // The new badge shows only when "baru" is "1".
	        if(item.get("baru").equals("1"))
	        	newImage.setVisibility(View.VISIBLE);
	        else
	        	newImage.setVisibility(View.GONE);

          return vi;
         }
        
        @Override
		public android.widget.Filter getFilter() {
			// The filter is created on the first call and reused afterwards; the constructor calls
			// this so the filter exists from the start.
			if(filter == null)
				filter = new ContentFilter();

			return filter;
		}
        private class ContentFilter extends Filter {

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults results = new FilterResults();

	            if (constraint != null && constraint.length() > 0)
	            {
	                ArrayList filterList = new ArrayList();
	                for (HashMap product : (ArrayList<HashMap>) allItems)
	                {
	                	if ((((String) product.get("nama")).toLowerCase().contains(constraint.toString().toLowerCase())) || (((String) product.get("keterangan")).toLowerCase().contains(constraint.toString().toLowerCase())))
	                    {
	                        filterList.add(product);
	                    }
	                }
	                results.count = filterList.size();
	                results.values = filterList;
	            }
	            else
	            {
	                results.count = allItems.size();
	                results.values = allItems;
	            }
	            
				return results;
			}

			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				visibleItems = (ArrayList) results.values;
				notifyDataSetChanged();
			}

		}
}
