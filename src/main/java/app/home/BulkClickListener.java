/*
 * Click listener for a bulk-transaction screen. It keeps that screen's three input fields, three
 * total labels, a result-type map and an overall total label. It forwards every click, together
 * with the clicked view, to the static TrxBulkActivity.handleBulkClick, so all handling lives
 * there.
 */
package app.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.exlusoft.otoreport.TrxBulkActivity;

import java.util.HashMap;

public final class BulkClickListener implements View.OnClickListener {
    public final TrxBulkActivity activity;
    public final EditText w1InputText, w2InputText, w3InputText;
    public final TextView w1TotalText, w2TotalText, w3TotalText;
    public final HashMap resType; public final TextView ttlText;

    public BulkClickListener(TrxBulkActivity activity, EditText w1InputText, EditText w2InputText, EditText w3InputText, TextView w1TotalText, TextView w2TotalText, TextView w3TotalText, HashMap resType, TextView ttlText) {
        this.activity = activity; this.w1InputText = w1InputText; this.w2InputText = w2InputText; this.w3InputText = w3InputText;
        this.w1TotalText = w1TotalText; this.w2TotalText = w2TotalText; this.w3TotalText = w3TotalText;
        this.resType = resType; this.ttlText = ttlText;
    }

    /**
     * Holds no state of its own beyond the references given at construction, so one instance can
     * serve several views.
     */
    @Override public final void onClick(View v) {
        TrxBulkActivity.handleBulkClick(activity, w1InputText, w2InputText, w3InputText, w1TotalText, w2TotalText, w3TotalText, resType, ttlText, v);
    }
}
