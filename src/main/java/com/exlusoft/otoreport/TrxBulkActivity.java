package com.exlusoft.otoreport;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;

/**
 * Bulk transactions: up to three lists of destination numbers, one a line.
 */
public class TrxBulkActivity extends Activity {

    /**
     * Counts the numbers in each input into its total view, and their sum into the grand total.
     */
    public static void handleBulkClick(TrxBulkActivity activity, EditText w1InputText, EditText w2InputText, EditText w3InputText,
                                       TextView w1TotalText, TextView w2TotalText, TextView w3TotalText, HashMap resType, TextView ttlText, View v) {
        int w1 = countNumbers(w1InputText), w2 = countNumbers(w2InputText), w3 = countNumbers(w3InputText);
        w1TotalText.setText(String.valueOf(w1));
        w2TotalText.setText(String.valueOf(w2));
        w3TotalText.setText(String.valueOf(w3));
        ttlText.setText(String.valueOf(w1 + w2 + w3));
    }

    private static int countNumbers(EditText input) {
        int count = 0;
        // Splits on \n only; a trailing \r from pasted text is removed by trim. Blank lines don't
        // count, so "0812\n\n  \n0813" gives 2.
        for (String line : input.getText().toString().split("\n")) {
            if (!line.trim().isEmpty()) {
                count++;
            }
        }
        return count;
    }
}
