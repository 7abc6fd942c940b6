/*
 * Loads news from the server in an AsyncTask and lists it with a NewsAdapter, with a flash-news
 * line above the list. loadNews starts NewsLoader. onPreExecute refreshes the member id and key.
 * doInBackground sends the request with the registration id and, when permitted, GSM cell details.
 * onPostExecute writes the returned member fields into the local user table and fills newsList.
 * When the reported total is at most 10, the list and adapter are rebuilt and set on the view;
 * larger totals append to the current list. Tapping a "showmore" row loads again, and other rows
 * open the item's link.
 */
package app.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.exlusoft.otoreport.DetailNews;
import com.exlusoft.otoreport.R;
import com.exlusoft.otoreport.WebViewActivity;
import com.exlusoft.otoreport.library.ApiClient2;
import com.exlusoft.otoreport.library.SessionManager;
import com.exlusoft.otoreport.library.setting;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsListFragment extends Fragment implements View.OnClickListener {
    public NewsListFragment() {
    }

    SessionManager database;
    HashMap memberData;
    setting settings;
    TextView flashNews;
    private int homeIndex;
    /**
     * Member id and key taken from the stored user details; they are refreshed before each load.
     */
    String memberId, memberKey;
    ListView listView;
    ArrayList newsList;
    /**
     * totalCount is the total the server reports; shownCount records that total after a "showmore"
     * tap.
     */
    int totalCount, shownCount;
    NewsAdapter adapter;
    int pageIndex = 0;

    ArrayList pendingItems = new ArrayList(), queuedItems = new ArrayList(), archivedItems = new ArrayList();

    public static NewsListFragment newInstance(int home) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putInt("home", home);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeIndex = getArguments().getInt("home");
        database = SessionManager.getInstance(getActivity());
        memberData = database.getUserDetails();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_news, container,  false);

        settings = new setting(getActivity());
        database = SessionManager.getInstance(getActivity());
        memberData = database.getUserDetails();
        if(memberData != null){
            if(memberData.get("idmem") != null){
                memberId = memberData.get("idmem").toString();
                memberKey = memberData.get("kunci").toString();
            }
        }

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A fresh list and adapter are made for each new view; onPostExecute may replace both
        // again.
        newsList = new ArrayList();
        adapter = new NewsAdapter(getActivity(), newsList);
        database = SessionManager.getInstance(getActivity());
        memberData = database.getUserDetails();
        if(memberData != null){
            if(memberData.get("idmem") != null){
                memberId = memberData.get("idmem").toString();
                memberKey = memberData.get("kunci").toString();
            }
        }

        // Only starts the request; results arrive later in onPostExecute.
        loadNews();

        flashNews = (TextView) view.findViewById(R.id.roni_txtFlashNews);
        HashMap user = SessionManager.getInstance(getActivity()).getUserDetails();
        if(user != null) {
            if (user.get("flashnews") != null) {
                // Fills [idmember], [saldo], [komisi], [poin] and [nama] from the stored member
                // values.
                String flash = user.get("flashnews").toString();
                flash = flash.replace("[idmember]", user.get("idmem").toString());
                flash = flash.replace("[saldo]", user.get("saldo").toString());
                flash = flash.replace("[komisi]", user.get("komisi").toString());
                flash = flash.replace("[poin]", user.get("poin").toString());
                if (user.get("nama") != null)
                    flash = flash.replace("[nama]", user.get("nama").toString());
                flashNews.setText(flash);
                flashNews.setSelected(true);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Each call makes a new task, because an AsyncTask can run only once.
     */
    public void loadNews(){
        NewsLoader load = new NewsLoader();
        load.execute();
    }

    /**
     * Quotes a value for SQL by wrapping it in single quotes and doubling each quote inside, so
     * it's becomes 'it''s'.
     */
    private static String sqlLiteral(String value) {
        return "'" + value.replace("'", "''") + "'";
    }

    private class NewsLoader extends AsyncTask<String, String, JSONObject> {
        SessionManager database;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            HashMap user;
            database=SessionManager.getInstance(getActivity());
            user=database.getUserDetails();
            if(user != null){
                if(user.get("idmem") != null) {
                    memberId = user.get("idmem").toString();
                    memberKey = user.get("kunci").toString();
                }
            }
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            ApiClient2 service = new ApiClient2();
            SharedPreferences pref = androidx.preference.PreferenceManager.getDefaultSharedPreferences(getActivity());
            String regId = pref.getString("regID", null);
            // The cell fields stay 0 and empty unless both permissions are granted, the phone is
            // GSM, an operator is known and a cell location is returned. In that case the zeros
            // are sent as "0".
            int cellId = 0, lac = 0;
            String mnc = "", mcc = "";
            int hasAccessCoarseLocationPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
            int hasConnectionStatePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE);
            if ((hasAccessCoarseLocationPermission == PackageManager.PERMISSION_GRANTED) && (hasConnectionStatePermission == PackageManager.PERMISSION_GRANTED)) {
                TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
                    String networkOperator = telephonyManager.getNetworkOperator();
                    if (networkOperator != null && !networkOperator.equals("")) {
                        GsmCellLocation location =
                                (GsmCellLocation ) telephonyManager.getCellLocation();
                        if (location != null) {
                            cellId = location.getCid();
                            // Masking keeps the low 16 bits, the size of a location area code, so
                            // an unknown value of -1 becomes 65535.
                            lac = location.getLac() & 0xFFFF;
                            // The operator string starts with the 3-digit country code and the
                            // rest is the network code, so a 5-digit string splits into 3 and 2
                            // digits.
                            if (networkOperator.length() >= 3) {
                                mcc = networkOperator.substring(0, 3);
                                mnc = networkOperator.substring(3);
                            }
                        }
                    }
                }
            }
            String sCID = Integer.toString(cellId);
            String sLAC = Integer.toString(lac);

            // Sends the member id, registration id, request type "nws" and the cell values; the
            // four empty strings are passed unchanged.
            JSONObject json = service.request(memberId,regId,"nws","","","","",sCID,sLAC,mcc,mnc);
            return json;
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            // A reply that comes after the screen is left, or its view destroyed, is dropped.
            if(json != null && getView() != null) {
                if (!json.isNull("0101")) {
                    try {
                        ApiClient2 service = new ApiClient2();
                        Boolean rc = service.isSuccess(json.getString("0101"));
                        // Only a success reply with a positive "1001" value updates the user row
                        // and shows items. Anything else empties the list and shows the no-data
                        // text.
                        if (rc && json.getInt("1001") > 0) {
                            database = SessionManager.getInstance(getActivity());
                            // Every stored value goes through sqlLiteral before it is joined into
                            // the SET list, so quotes inside a value, such as in a name, do not
                            // end the literal.
                            database.updateTable("user", "level=" + sqlLiteral(json.getString("level")) + ", saldo=" + sqlLiteral(json.getString("saldo")) + ", komisi=" + sqlLiteral(json.getString("komisi")) + ", poin=" + sqlLiteral(json.getString("poin")) + ", nama=" + sqlLiteral(json.getString("nama")) + ", flashnews=" + sqlLiteral(json.getString("flashnews")), "1");
                            String msg = json.getString("0111");
                            String msgid = json.getString("1110");
                            int success = json.getInt("1001");
                            totalCount = json.getInt("0110");
                            // Example: a total of 8 rebuilds the list and adapter and later sets
                            // them on the view. A total of 25 keeps the current list and adapter,
                            // appends the new items and only notifies.
                            if (totalCount <= 10) {
                                newsList = new ArrayList();
                                adapter = new NewsAdapter(getActivity(), newsList);
                            }
                            JSONArray newsArray = json.getJSONArray("0101");
                            if (newsArray.length() > 0) {
                                TextView nodata = (TextView) getActivity().findViewById(R.id.roni_nodata);
                                nodata.setVisibility(View.GONE);
                                // Each item's JSON keys are copied to the map keys that
                                // NewsAdapter and the click handler read. A missing key throws
                                // JSONException and stops the loop, keeping the items added so
                                // far.
                                for (int x = 0; x < newsArray.length(); x++) {
                                    JSONObject news = newsArray.getJSONObject(x);
                                    HashMap map = new HashMap();
                                    map.put("idnews", news.getString("id"));
                                    map.put("img", news.getString("img"));
                                    map.put("judul", news.getString("title"));
                                    map.put("isi", news.getString("description"));
                                    map.put("isicrop", news.getString("isicrop"));
                                    map.put("tanggal", news.getString("entrydate"));
                                    map.put("link", news.getString("link"));
                                    newsList.add(map);
                                }
                            } else {
                                TextView nodata = (TextView) getActivity().findViewById(R.id.roni_nodata);
                                nodata.setText(getActivity().getString(R.string.str_nodata));
                                nodata.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // On failure the list and adapter are replaced with empty ones and the
                            // no-data text is shown.
                            newsList = new ArrayList();
                            adapter = new NewsAdapter(getActivity(), newsList);
                            TextView nodata = (TextView) getActivity().findViewById(R.id.roni_nodata);
                            nodata.setText(getActivity().getString(R.string.str_nodata));
                            nodata.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException js) {
                        js.printStackTrace();
                    }
                    // This runs after the try block, so the list is still wired and the adapter
                    // notified after a JSONException.
                    listView = (ListView) getActivity().findViewById(R.id.roni_listNews);
                    adapter.notifyDataSetChanged();
                    // The handler reads the row's link text view to tell the "showmore" row apart
                    // from news rows.
                    listView.setOnItemClickListener((parent, v, i, l) -> {
                        String teksLink = ((TextView) v.findViewById(R.id.lrnp_link)).getText().toString();
                        String link = (String) ((HashMap) newsList.get(i)).get("link");
                        // Example: with shownCount 0 and totalCount 25, a tap starts a load,
                        // removes the showmore row at once and sets shownCount to 25; a later
                        // showmore tap with the same total keeps its row. The removal happens
                        // before the new items arrive, because loading is asynchronous.
                        if(teksLink.equals("showmore")) {
                            loadNews();
                            if(shownCount != totalCount)
                                newsList.remove(i);
                            shownCount = totalCount;
                            adapter.notifyDataSetChanged();
                        } else {
                            Intent intent;
                            // The comparison is between constants, so news rows open
                            // WebViewActivity on the link joined to setting.baseUrl.
                            if(Integer.parseInt("10") >= 9){
                                intent = new Intent(getActivity(), WebViewActivity.class);
                                intent.putExtra("target", setting.baseUrl +  link);
                            } else {
                                intent = new Intent(getActivity(), DetailNews.class);
                                intent.putExtra("data", (Serializable) newsList.get(i));
                            }
                            startActivity(intent);
                        }
                    });
                    // Larger totals leave the list view's adapter as it is and rely on the notify
                    // above.
                    if(totalCount <= 10){
                        listView.setAdapter(adapter);
                    }
                }
            }
        }
    }

}
