/*
 * Turns a list of HashMap rows into inbox-style list cells. getView reuses a recycled row when it
 * is given one and picks one of three looks from the row's values. An iddata of "showmore" shows
 * only a centered kode text. A jenis of "outbox" aligns the message block and icon to the left.
 * Any other jenis aligns them to the right, and a status of "9" shows the status text with a
 * distinct icon background. Because rows are recycled, each branch sets the visibility, alignment
 * and background it relies on instead of trusting the inflated defaults.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.exlusoft.otoreport.R;

import java.util.ArrayList;
import java.util.HashMap;

public class TransactionAdapter extends BaseAdapter {

	/**
	 * Each adapter keeps an inflater from its own activity.
	 */
	private LayoutInflater inflater=null;

	/**
	 * Row data, held by reference as passed in: each element must be a HashMap whose iddata, tgl,
	 * pesan and kode values are strings.
	 */
	private ArrayList items;
	private Activity activity;


	public TransactionAdapter(Activity activity, ArrayList items) {
		this.activity	=	activity;
		this.items	=	items;
		inflater   = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * Returns the position itself, not the row map; callers that want the data read items
	 * directly.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView;

		LinearLayout mainLayout,icoLayout;
		View mainOutbox;

		if(convertView	==	null)
		{
			// Inflating with a null parent means the layout root's own layout_ attributes are not
			// applied.
			rowView = inflater.inflate(R.layout.item_list_inbox, null);
		}
		else
		{
			rowView = convertView;
		}

		TextView iddata			=	(TextView) rowView.findViewById(R.id.iddata);
		TextView tanggal		=	(TextView) rowView.findViewById(R.id.tanggal);
		TextView judul			=	(TextView) rowView.findViewById(R.id.judul);
		TextView empatdigit	=	(TextView) rowView.findViewById(R.id.empatdigit);

		mainLayout			=	(LinearLayout) rowView.findViewById(R.id.mainLayout);
		icoLayout			=	(LinearLayout) rowView.findViewById(R.id.icoLayout);
		mainOutbox			=	rowView.findViewById(R.id.mainOutbox);

		mainOutbox.setPadding(
				mainOutbox.getPaddingLeft(),
				mainOutbox.getPaddingTop(),
				mainOutbox.getPaddingRight(),
				mainOutbox.getPaddingBottom()
		);

		// The casts require the text values to be CharSequence; an element that is not a HashMap
		// throws ClassCastException.
		HashMap data = (HashMap) items.get(position);


		iddata.setText((CharSequence) data.get("iddata"));
		tanggal.setText((CharSequence) data.get("tgl"));
		judul.setText((CharSequence) data.get("pesan"));

		// iddata must be a non-null String here, since equals is called on it.
		if( ((String) data.get("iddata")).equals("showmore"))
		{
			empatdigit.setGravity(Gravity.CENTER);
			empatdigit.setText((CharSequence) data.get("kode"));

			empatdigit.setGravity(Gravity.CENTER);
			empatdigit.setTextColor( ContextCompat.getColor(activity, R.color.cold_purple) );
			empatdigit.setTypeface(null, Typeface.NORMAL);
			mainOutbox.setBackgroundResource(R.drawable.show_inbox_cell_background);
			// Centering rules added here stay on the params object. When the row is later reused
			// for a normal item, empatdigit is set to GONE, so the rules have no visible effect.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) empatdigit.getLayoutParams();
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			params.addRule(RelativeLayout.CENTER_VERTICAL);

			empatdigit.setLayoutParams(params);
			empatdigit.setVisibility(View.VISIBLE);

			mainLayout.setVisibility(View.GONE);
		}
		else
		{
			empatdigit.setVisibility(View.GONE);
			mainLayout.setVisibility(View.VISIBLE);



			// jenis must be non-null for rows other than showmore.
			if(((String) data.get("jenis")).equals("outbox"))
			{

				// hide status text
				LinearLayout statusTextLayout = rowView.findViewById(R.id.statusText);
				statusTextLayout.setVisibility(View.GONE);

				// set icon background based on jenis
				icoLayout.setBackgroundResource(R.drawable.mail_out_8);

				// change icon gravity
				LinearLayout.LayoutParams icoParams = (LinearLayout.LayoutParams) icoLayout.getLayoutParams();
				icoParams.gravity = Gravity.LEFT;
				icoLayout.setLayoutParams(icoParams);

				// change main layout gravity & alignment
				RelativeLayout.LayoutParams mainParams = (RelativeLayout.LayoutParams) mainLayout.getLayoutParams();
				// Passing 0 removes an ALIGN_PARENT_RIGHT rule that a recycled inbox row may still
				// carry; keeping both rules would stretch mainLayout across the parent.
				mainParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0); // remove right rule
				mainParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				mainLayout.setLayoutParams(mainParams);

				// change date and message gravity
				LinearLayout.LayoutParams dateParams = (LinearLayout.LayoutParams) tanggal.getLayoutParams();
				dateParams.gravity = Gravity.LEFT;
				tanggal.setLayoutParams(dateParams);
				LinearLayout.LayoutParams messageParams = (LinearLayout.LayoutParams) judul.getLayoutParams();
				messageParams.gravity = Gravity.LEFT;
				judul.setLayoutParams(messageParams);


				// clear background
				mainOutbox.setBackgroundResource(0);
			}
			else{


				// status must be non-null for inbox rows; only "9" shows the status text.
				if(((String) data.get("status")).equals("9"))
				{

					icoLayout.setBackgroundResource(R.drawable.rounded_rectangle_shape_new_inbox);


					LinearLayout statusTextLayout = (LinearLayout) rowView.findViewById(R.id.statusText);
					statusTextLayout.setVisibility(View.VISIBLE);
				}
				else
				{

					icoLayout.setBackgroundResource(R.drawable.rounded_rectangle_shape_inbox);


					LinearLayout statusTextLayout = (LinearLayout) rowView.findViewById(R.id.statusText);
					statusTextLayout.setVisibility(View.GONE);

				}

				LinearLayout.LayoutParams icoParams = (LinearLayout.LayoutParams) icoLayout.getLayoutParams();
				icoParams.gravity = Gravity.RIGHT;
				icoLayout.setLayoutParams(icoParams);

				RelativeLayout.LayoutParams mainParams = (RelativeLayout.LayoutParams) mainLayout.getLayoutParams();
				// Mirrors the outbox branch: it removes a left rule a recycled outbox row may
				// carry before aligning right.
				mainParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0); // remove left rule
				mainParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				mainLayout.setLayoutParams(mainParams);

				// change date and message gravity
				LinearLayout.LayoutParams dateParams = (LinearLayout.LayoutParams) tanggal.getLayoutParams();
				dateParams.gravity = Gravity.RIGHT;
				tanggal.setLayoutParams(dateParams);
				LinearLayout.LayoutParams messageParams = (LinearLayout.LayoutParams) judul.getLayoutParams();
				messageParams.gravity = Gravity.RIGHT;
				judul.setLayoutParams(messageParams);

				mainOutbox.setBackgroundResource(0);
			}

		}


		return rowView;
	}



}
