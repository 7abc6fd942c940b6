/*
 * Maps a menu id string to the screen to open and starts it from the wrapped Activity.
 * onMenuSelected builds one Intent in a single switch and passes it to startActivity once at the
 * end. Product screens get a fixed set of string extras plus the schedule mode given at
 * construction. Two settings ids read the default SharedPreferences first, and when app lock is on
 * with a stored password they show showPasswordDialog instead. That dialog hands the typed text to
 * verifyPassword, which opens SettingsActivity or shows an error dialog whose buttons reopen the
 * prompt or restart MainActivity as a fresh task carrying the "keluar" extra.
 */
package app.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.preference.PreferenceManager;

import com.exlusoft.otoreport.CekSaldoActivity;
import com.exlusoft.otoreport.DaftarkanAgenActivity;
import com.exlusoft.otoreport.HistoryInboxActivity;
import com.exlusoft.otoreport.HistoryMutasiActivity;
import com.exlusoft.otoreport.HistoryTrxActivity;
import com.exlusoft.otoreport.IsiPulsaActivity;
import com.exlusoft.otoreport.ListDownlineActivity;
import com.exlusoft.otoreport.ListPengirim;
import com.exlusoft.otoreport.MainActivity;
import com.exlusoft.otoreport.PilihKategoriActivity;
import com.exlusoft.otoreport.PilihProdukActivity;
import com.exlusoft.otoreport.PriceListActivity;
import com.exlusoft.otoreport.R;
import com.exlusoft.otoreport.Settings2Activity;
import com.exlusoft.otoreport.SettingsActivity;
import com.exlusoft.otoreport.StrukActivity;
import com.exlusoft.otoreport.SubKategoriActivity;
import com.exlusoft.otoreport.TiketDepositActivity;
import com.exlusoft.otoreport.TransaksiDownlineActivity;
import com.exlusoft.otoreport.TransferSaldoActivity;
import com.exlusoft.otoreport.TukarKomisiActivity;
import com.exlusoft.otoreport.TukarPoinActivity;
import com.exlusoft.otoreport.VerifikasiAkunActivity;
import com.exlusoft.otoreport.WebViewActivity;

import java.util.HashMap;

/**
 * Holds only the three fields set by a constructor, and no method changes them afterwards. Each
 * call to onMenuSelected is independent of earlier calls and starts at most one activity; the
 * password path instead shows a dialog and finishes its work later in button callbacks. Every
 * method uses the same activity, so all calls belong on that activity's main thread while it is
 * still showing.
 */
public class MenuDispatcher {

    /**
     * Context for every Intent, preference read, layout inflation and dialog in this class.
     * AlertDialog needs an Activity rather than an application context to get a window, so passing
     * anything that is not a live activity breaks the password and error dialogs, though plain
     * menu launches would still build their Intents.
     */
    Activity activity;
    HashMap extras;
    /**
     * Copied into the "modejadwal" extra of every product-flow Intent and of no other. The
     * two-argument constructor sets it to "0"; the three-argument one stores whatever the caller
     * passes, null included, and putExtra forwards that value unchanged to the target screen.
     */
    String scheduleMode;

    /**
     * Handler for the error dialog's "Cancel" button, which returns the user to MainActivity as
     * the root of a new task. makeRestartActivityTask already marks the Intent with NEW_TASK and
     * CLEAR_TASK, so the activities in the current task, including the calling screen, are
     * removed. The added flags keep MainActivity out of the back stack once the user leaves it.
     * The body is the same as relaunchMainOnCancel and the "sidemenu26201" case, so a change to
     * flags or extras has to be made in all three places.
     */
    private void relaunchMain(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Only the ComponentName of this throwaway explicit Intent is used.
        // makeRestartActivityTask builds a fresh main-action Intent aimed at that component, so
        // any extras put on the inner Intent would be lost; the "keluar" extra is added afterwards
        // for that reason.
        Intent i = Intent.makeRestartActivityTask(new Intent(
                activity, MainActivity.class).getComponent());
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NO_HISTORY means that once the user moves from MainActivity to another activity,
        // MainActivity is finished instead of staying in the stack. Back from a later screen
        // therefore does not return to this relaunched instance.
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // The boolean "keluar" extra is the only data this relaunch carries. It is what sets it
        // apart from the plain MainActivity start in the "sidemenu26200" case, which puts "logout"
        // instead.
        i.putExtra("keluar", true);
        activity.startActivity(i);
    }

    /**
     * Shows a brand-new password dialog instead of reusing the one that failed, so the field
     * starts empty. The standard AlertDialog button has already dismissed the error dialog by the
     * time this runs, so only the new prompt is left on screen.
     */
    private void retryPasswordPrompt(DialogInterface dialog, int which) {
        showPasswordDialog();
    }

    /**
     * Compares the typed text with the "setpassword" preference, read fresh on each attempt, so a
     * password changed in settings applies to the very next try. A null or empty stored value
     * never matches, so with no password stored, every attempt, even an empty one, ends in the
     * error dialog. It does not look at "gunakanapplock"; whenever it is called it guards
     * SettingsActivity by the stored password alone.
     */
    private void verifyPassword(EditText input, DialogInterface dialog, int which) {
        // Read once when the INPUT button is pressed. The comparison below is exact and
        // case-sensitive with no trimming: stored "abc" and typed "abc" opens settings, while
        // typed "abc " or "ABC" fails.
        String typedPassword = input.getText().toString();
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(activity);

        String applockPw = prefs.getString("setpassword", null);
        // The null check has to come before isEmpty to avoid a NullPointerException, and both come
        // before equals so that an unset or empty password can never count as a match.
        // typedPassword is never null because toString on the editor text always returns a string.
        if (applockPw != null && !applockPw.isEmpty() && typedPassword.equals(applockPw)) {
            // Success dismisses the prompt and starts SettingsActivity on top of the current
            // screen. No task flags are used here, so Back from settings returns to the screen
            // that opened the menu.
            dialog.dismiss();
            Intent i2 = new Intent(activity, SettingsActivity.class);
            activity.startActivity(i2);
        } else {
            // The error text comes from resources and is localised. The title "Error" and the
            // "Cancel" label are fixed literals and stay in the same language whatever the device
            // locale.
            String message = activity.getString(R.string.pw_salah);

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Error");
            builder.setMessage(message);
            // The positive button, labelled "Cancel", does more than close the error: it restarts
            // MainActivity as a new task through relaunchMain, so the calling screen and the rest
            // of its task are cleared.
            builder.setPositiveButton("Cancel", (d, w) -> {
                relaunchMain(d, w);
            });
            // The negative button, labelled by the coba_lagi resource, goes back to the password
            // prompt. Each retry builds a new dialog, so any number of attempts is allowed and no
            // count is kept.
            builder.setNegativeButton(activity.getString(R.string.coba_lagi),
                    (dialog1, which1) -> {
                        retryPasswordPrompt(dialog1, which1);
                    });
            // The error dialog keeps the builder's default cancelable setting, unlike the password
            // prompt. Back closes it without retrying or relaunching, which leaves the user on the
            // screen that opened the menu, with settings still closed.
            builder.create().show();
        }
    }

    /**
     * Handler for the password prompt's "Cancel" button, with the same body as relaunchMain.
     * Leaving the prompt therefore always restarts MainActivity as a fresh task carrying "keluar",
     * instead of simply returning to the calling screen.
     */
    private void relaunchMainOnCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent i = Intent.makeRestartActivityTask(new Intent(
                activity, MainActivity.class).getComponent());
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        i.putExtra("keluar", true);
        activity.startActivity(i);
    }

    /**
     * Two-argument form that fixes the schedule mode at "0". The product-flow cases then send "0"
     * as "modejadwal" for every menu selection made through this instance.
     */
    public MenuDispatcher(Activity activity, HashMap extras) {
        this.activity = activity;
        this.extras = extras;
        scheduleMode = "0";
    }

    /**
     * Stores the schedule mode exactly as given, with no validation. Any string, or null, reaches
     * the product screens unchanged in the "modejadwal" extra.
     */
    public MenuDispatcher(Activity activity, HashMap extras, String scheduleMode) {
        this.activity = activity;
        this.extras = extras;
        this.scheduleMode = scheduleMode;
    }

    // Opens the screen that belongs to the given menu id; unknown ids are ignored.
    public void onMenuSelected(String menuId) {
        // An empty id returns without starting anything or showing a dialog. menuId must be
        // non-null, because equals is called on it directly and a null id would throw before any
        // case is tested.
        if (!menuId.equals("")) {
            // Null only until a case assigns it. Every case label either assigns i or returns, as
            // does default, so the startActivity call at the end never receives null.
            Intent i = null;
            // Matching is exact String equality. An id with extra spaces or different letter case
            // reaches default and is ignored. Ids come as plain digit strings or with a "sidemenu"
            // prefix; both are just keys here, and the order of the labels has no effect. The
            // compiler rejects duplicate labels, so each id can map to only one screen.
            switch (menuId) {

                // Each product case builds a fresh Intent and puts only string extras, so nothing
                // from an earlier selection carries over. This id sends both "grupkategori" and
                // "jenis" as "PULSA", "flowmenu" "8", and the "<br>" form of "textnoenduser".
                // "subkategori" "0", an empty "tujuan" and "modejadwal" from scheduleMode appear
                // in every product case. The key spellings must match what the target screen
                // reads.
                case "332520":
                    i = new Intent(activity, IsiPulsaActivity.class);
                    i.putExtra("grupkategori", "PULSA");
                    i.putExtra("jenis", "PULSA");
                    i.putExtra("title", "Pulsa");
                    i.putExtra("descnotujuan", "Nomor Tujuan:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "8");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // Same target and "flowmenu" "8" as "332520", but here "grupkategori"
                // "PAKETINTERNET" and "jenis" "INTERNET" differ, while the previous case sends one
                // value under both keys. Swapping them would change which group and which type the
                // target receives.
                case "332521":
                    i = new Intent(activity, IsiPulsaActivity.class);
                    i.putExtra("grupkategori", "PAKETINTERNET");
                    i.putExtra("jenis", "INTERNET");
                    i.putExtra("title", "Paket Data");
                    i.putExtra("descnotujuan", "Nomor Tujuan:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "8");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // Unlike the two cases above, no "grupkategori" extra is put, so the target gets
                // no value under that key rather than an empty string. "flowmenu" is "5", the only
                // case that uses that value.
                case "332522":
                    i = new Intent(activity, IsiPulsaActivity.class);
                    i.putExtra("jenis", "TELPSMS");
                    // The "&amp;" is kept as written in the title text. Changing it changes what
                    // the target screen receives.
                    i.putExtra("title", "Telpon &amp; SMS");
                    i.putExtra("descnotujuan", "Nomor Tujuan:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "5");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // This id and the next two keep IsiPulsaActivity with no "grupkategori" but use
                // "flowmenu" "1". Their "textnoenduser" has a plain space where the earlier cases
                // have "<br>"; the target receives whichever form is written.
                case "333817":
                    i = new Intent(activity, IsiPulsaActivity.class);
                    i.putExtra("jenis", "SAKTICOMBO");
                    i.putExtra("title", "Paket Combo Sakti Telkomsel");
                    i.putExtra("descnotujuan", "Nomor Tujuan:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "1");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // Differs from "333817" only in the "jenis" and "title" values; every other extra,
                // including "flowmenu" "1", is the same.
                case "333822":
                    i = new Intent(activity, IsiPulsaActivity.class);
                    i.putExtra("jenis", "SAKTINET");
                    i.putExtra("title", "Paket Internet Sakti Telkomsel");
                    i.putExtra("descnotujuan", "Nomor Tujuan:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "1");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // Last of the three "flowmenu" "1" cases. Like the two before it, it changes only
                // "jenis" and "title".
                case "333823":
                    i = new Intent(activity, IsiPulsaActivity.class);
                    i.putExtra("jenis", "SAKTINELP");
                    i.putExtra("title", "Paket Nelpon Sakti Telkomsel");
                    i.putExtra("descnotujuan", "Nomor Tujuan:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "1");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // Most ids from here on target PilihKategoriActivity with "flowmenu" "4" and no
                // "grupkategori". Between those cases only "jenis", "title" and sometimes
                // "descnotujuan" or the "textnoenduser" separator change, so adding a similar id
                // means copying one of them and editing just those values.
                case "333270":
                    i = new Intent(activity, PilihKategoriActivity.class);
                    i.putExtra("jenis", "GRAB");
                    i.putExtra("title", "Top Up Grab");
                    i.putExtra("descnotujuan", "Nomor Tujuan:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "4");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // Same shape as "333270", with "flowmenu" "4" and "descnotujuan" "Nomor Tujuan:";
                // only "jenis" and "title" differ.
                case "333269":
                    i = new Intent(activity, PilihKategoriActivity.class);
                    i.putExtra("jenis", "MAXIM");
                    i.putExtra("title", "Top Up Maxim");
                    i.putExtra("descnotujuan", "Nomor Tujuan:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "4");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // Same shape as "333270"; only "jenis" and "title" differ.
                case "333271":
                    i = new Intent(activity, PilihKategoriActivity.class);
                    i.putExtra("jenis", "LINKAJA");
                    i.putExtra("title", "Top Up Link Aja");
                    i.putExtra("descnotujuan", "Nomor Tujuan:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "4");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // Same shape as "333270"; only "jenis" and "title" differ. The "textnoenduser"
                // keeps the space-separated form.
                case "333273":
                    i = new Intent(activity, PilihKategoriActivity.class);
                    i.putExtra("jenis", "BRIZZI");
                    i.putExtra("title", "Top Up Brizzi");
                    i.putExtra("descnotujuan", "Nomor Tujuan:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "4");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // From this id through "333278", "descnotujuan" becomes "Nomor Pembayaran:". Apart
                // from "jenis" and "title", that is the only extra that differs from the "333270"
                // pattern.
                case "333274":
                    i = new Intent(activity, PilihKategoriActivity.class);
                    i.putExtra("jenis", "INDIHOME");
                    i.putExtra("title", "INDIHOME");
                    i.putExtra("descnotujuan", "Nomor Pembayaran:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "4");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // Second of the five "Nomor Pembayaran:" cases. Its "jenis" and "title" carry the
                // same text.
                case "333275":
                    i = new Intent(activity, PilihKategoriActivity.class);
                    i.putExtra("jenis", "HALO");
                    i.putExtra("title", "HALO");
                    i.putExtra("descnotujuan", "Nomor Pembayaran:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "4");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // Third "Nomor Pembayaran:" case. "jenis" is written without the space that
                // "title" contains, and each value is sent exactly as written.
                case "333276":
                    i = new Intent(activity, PilihKategoriActivity.class);
                    i.putExtra("jenis", "HOMECREDIT");
                    i.putExtra("title", "Home Credit");
                    i.putExtra("descnotujuan", "Nomor Pembayaran:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "4");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // Fourth "Nomor Pembayaran:" case. "jenis" and "title" differ only by a space in
                // the title.
                case "333277":
                    i = new Intent(activity, PilihKategoriActivity.class);
                    i.putExtra("jenis", "MNCFINANCE");
                    i.putExtra("title", "MNC FINANCE");
                    i.putExtra("descnotujuan", "Nomor Pembayaran:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "4");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // Last "Nomor Pembayaran:" case in this run. "jenis" and "title" are the same
                // string.
                case "333278":
                    i = new Intent(activity, PilihKategoriActivity.class);
                    i.putExtra("jenis", "FIF");
                    i.putExtra("title", "FIF");
                    i.putExtra("descnotujuan", "Nomor Pembayaran:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "4");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // Goes to SubKategoriActivity, which in this switch always gets a "grupkategori"
                // extra. Here it equals "jenis", and "flowmenu" is "6", a value shared only with
                // "333243" and "397096".
                case "346257":
                    i = new Intent(activity, SubKategoriActivity.class);
                    i.putExtra("grupkategori", "STREAMING");
                    i.putExtra("jenis", "STREAMING");
                    i.putExtra("title", "Pilihan Paket Streaming");
                    i.putExtra("descnotujuan", "Nomor Tujuan:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "6");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // Back to PilihKategoriActivity with "flowmenu" "4". This id and the following
                // PilihKategoriActivity cases up to "332550" use the "<br>" form of
                // "textnoenduser". The "jenis" value contains a hyphen and a space and is sent
                // exactly as written.
                case "332532":
                    i = new Intent(activity, PilihKategoriActivity.class);
                    i.putExtra("jenis", "E-COMMERCE DANA");
                    i.putExtra("title", "Dana");
                    i.putExtra("descnotujuan", "Nomor Tujuan:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "4");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // Same as "332532" apart from "jenis" and "title".
                case "332545":
                    i = new Intent(activity, PilihKategoriActivity.class);
                    i.putExtra("jenis", "E-COMMERCE SHOPEE");
                    i.putExtra("title", "Shopee Pay");
                    i.putExtra("descnotujuan", "Nomor Tujuan:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "4");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // Same as "332532" apart from "jenis" and "title".
                case "332531":
                    i = new Intent(activity, PilihKategoriActivity.class);
                    i.putExtra("jenis", "E-COMMERCE GOJEK");
                    i.putExtra("title", "Gojek");
                    i.putExtra("descnotujuan", "Nomor Tujuan:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "4");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // SubKategoriActivity with "flowmenu" "7". "grupkategori" "EMONEY" and "jenis"
                // "DOMLAIN" differ, so the group and the type reach the target as separate values.
                case "332537":
                    i = new Intent(activity, SubKategoriActivity.class);
                    i.putExtra("grupkategori", "EMONEY");
                    i.putExtra("jenis", "DOMLAIN");
                    i.putExtra("title", "Isi Dompet Digital Lainnya");
                    i.putExtra("descnotujuan", "Nomor Tujuan:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "7");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // Same as "332532" apart from "jenis" and "title".
                case "332536":
                    i = new Intent(activity, PilihKategoriActivity.class);
                    i.putExtra("jenis", "E-COMMERCE OVO");
                    i.putExtra("title", "OVO");
                    i.putExtra("descnotujuan", "Nomor Tujuan:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "4");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // "descnotujuan" is "ID Pelanggan:" here and for "332543" and "332524"; everything
                // else follows the "332532" pattern.
                case "332539":
                    i = new Intent(activity, PilihKategoriActivity.class);
                    i.putExtra("jenis", "BPJS");
                    i.putExtra("title", "BPJS");
                    i.putExtra("descnotujuan", "ID Pelanggan:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "4");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // Same as "332539" apart from "jenis" and "title".
                case "332543":
                    i = new Intent(activity, PilihKategoriActivity.class);
                    i.putExtra("jenis", "PDAM");
                    i.putExtra("title", "PDAM");
                    i.putExtra("descnotujuan", "ID Pelanggan:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "4");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // "descnotujuan" here is "ID Pelanggan/ Nomor Meter:", with a space after the
                // slash but none before it, and the target receives it verbatim. "title" does not
                // match "jenis".
                case "332541":
                    i = new Intent(activity, PilihKategoriActivity.class);
                    i.putExtra("jenis", "PLNPASCA");
                    i.putExtra("title", "PLNPASCABAYAR");
                    i.putExtra("descnotujuan", "ID Pelanggan/ Nomor Meter:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "4");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // This label is out of numeric order among its neighbours, which has no effect on
                // matching. It uses "ID Pelanggan:" like "332539".
                case "332524":
                    i = new Intent(activity, PilihKategoriActivity.class);
                    i.putExtra("jenis", "PLNPRABAYAR");
                    i.putExtra("title", "Token PLN");
                    i.putExtra("descnotujuan", "ID Pelanggan:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "4");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // SubKategoriActivity with "flowmenu" "7" and equal "grupkategori" and "jenis".
                // Its "descnotujuan" is the shorter "No Pembayaran:" rather than the "Nomor
                // Pembayaran:" used above.
                case "332542":
                    i = new Intent(activity, SubKategoriActivity.class);
                    i.putExtra("grupkategori", "MULTIFINANCE");
                    i.putExtra("jenis", "MULTIFINANCE");
                    i.putExtra("title", "MULTI FINANCE");
                    i.putExtra("descnotujuan", "No Pembayaran:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "7");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // One of only two cases that set "styleinput" to "1"; the other is "333472".
                // "grupkategori" "TAGIHAN" and "jenis" "TAGLAIN" differ, and "flowmenu" is "7".
                case "332544":
                    i = new Intent(activity, SubKategoriActivity.class);
                    i.putExtra("grupkategori", "TAGIHAN");
                    i.putExtra("jenis", "TAGLAIN");
                    i.putExtra("title", "Tagihan Lainnya");
                    i.putExtra("descnotujuan", "Nomor Pembayaran:");
                    i.putExtra("styleinput", "1");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "7");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // From this id through "332552", "descnotujuan" is "No Rekening Tujuan:". The four
                // PilihKategoriActivity cases in that run keep "flowmenu" "4".
                case "332546":
                    i = new Intent(activity, PilihKategoriActivity.class);
                    i.putExtra("jenis", "BCA");
                    i.putExtra("title", "Bank BCA");
                    i.putExtra("descnotujuan", "No Rekening Tujuan:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "4");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // Same as "332546" apart from "jenis" and "title".
                case "332550":
                    i = new Intent(activity, PilihKategoriActivity.class);
                    i.putExtra("jenis", "BRI");
                    i.putExtra("title", "BRI");
                    i.putExtra("descnotujuan", "No Rekening Tujuan:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "4");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // Same as "332546" apart from "jenis" and "title"; the label order again has no
                // effect.
                case "332549":
                    i = new Intent(activity, PilihKategoriActivity.class);
                    i.putExtra("jenis", "MANDIRI");
                    i.putExtra("title", "MANDIRI");
                    i.putExtra("descnotujuan", "No Rekening Tujuan:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "4");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // Same as "332546" apart from "jenis" and "title".
                case "332548":
                    i = new Intent(activity, PilihKategoriActivity.class);
                    i.putExtra("jenis", "BNI");
                    i.putExtra("title", "BNI");
                    i.putExtra("descnotujuan", "No Rekening Tujuan:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "4");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // SubKategoriActivity with "flowmenu" "7". "grupkategori" is "BANKLAINYA" while
                // "jenis" is "BANKLAIN", so the two keys are not interchangeable.
                case "332552":
                    i = new Intent(activity, SubKategoriActivity.class);
                    i.putExtra("grupkategori", "BANKLAINYA");
                    i.putExtra("jenis", "BANKLAIN");
                    i.putExtra("title", "Bank Lain");
                    i.putExtra("descnotujuan", "No Rekening Tujuan:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "7");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // Only this id and "sidemenu26203" open PilihProdukActivity, and both use
                // "flowmenu" "2" with "jenis" "MEMBER". A change to one should be reflected in the
                // other if they are to stay the same.
                case "332583":
                    i = new Intent(activity, PilihProdukActivity.class);
                    i.putExtra("jenis", "MEMBER");
                    i.putExtra("title", "Upgrade Status Membership");
                    i.putExtra("descnotujuan", "Masukkan No HP Terdaftar:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "2");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // Opens a fixed web address through ACTION_VIEW instead of an app screen, and puts
                // no extras. uri is declared in this case but is in scope for every later label,
                // because a switch body is one block; "332573" and "sidemenu26194" assign it
                // without redeclaring. Removing or moving this declaration therefore breaks
                // compilation.
                case "333473":
                    Uri uri = Uri.parse("https://wa.me/6280000000001");
                    i = new Intent(Intent.ACTION_VIEW, uri);
                    break;
                // SubKategoriActivity with "flowmenu" "6", equal "grupkategori" and "jenis", and
                // the space-separated "textnoenduser".
                case "333243":
                    i = new Intent(activity, SubKategoriActivity.class);
                    i.putExtra("grupkategori", "FLASHSALE");
                    i.putExtra("jenis", "FLASHSALE");
                    i.putExtra("title", "FLASH SALE!!!");
                    i.putExtra("descnotujuan", "Nomor Tujuan:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "6");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // SubKategoriActivity with "flowmenu" "7". "grupkategori" "GEBYARPOIN" and "jenis"
                // "POIN" differ.
                case "386037":
                    i = new Intent(activity, SubKategoriActivity.class);
                    i.putExtra("grupkategori", "GEBYARPOIN");
                    i.putExtra("jenis", "POIN");
                    i.putExtra("title", "GEBYAR POIN");
                    i.putExtra("descnotujuan", "Nomor Tujuan:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "7");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // The only case with "flowmenu" "3"; otherwise it follows the
                // PilihKategoriActivity pattern with "Nomor Tujuan:".
                case "375568":
                    i = new Intent(activity, PilihKategoriActivity.class);
                    i.putExtra("jenis", "DEPOVA");
                    i.putExtra("title", "Virtual Account");
                    i.putExtra("descnotujuan", "Nomor Tujuan:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "3");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // PilihKategoriActivity with "flowmenu" "4". Its "jenis" starts with the "ACTV"
                // prefix used by the "333462"-"333467" series, though it sits apart from them.
                case "378994":
                    i = new Intent(activity, PilihKategoriActivity.class);
                    i.putExtra("jenis", "ACTVV");
                    i.putExtra("title", "Voucher Kosong Tri");
                    i.putExtra("descnotujuan", "Nomor Tujuan:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "4");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // SubKategoriActivity with "flowmenu" "6" and equal "grupkategori" and "jenis",
                // the same shape as "346257".
                case "397096":
                    i = new Intent(activity, SubKategoriActivity.class);
                    i.putExtra("grupkategori", "OMNI");
                    i.putExtra("jenis", "OMNI");
                    i.putExtra("title", "OMNI");
                    i.putExtra("descnotujuan", "Nomor Tujuan:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "6");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // This id through "333459" form a series of PilihKategoriActivity cases with
                // "flowmenu" "4". Their "jenis" values contain spaces, and one of them contains a
                // slash. All are sent exactly as written, so they must match the target's keys
                // character for character.
                case "333454":
                    i = new Intent(activity, PilihKategoriActivity.class);
                    i.putExtra("jenis", "VOUCHER XL/AXIS");
                    i.putExtra("title", "Voucher Fisik Axis");
                    i.putExtra("descnotujuan", "Nomor Tujuan:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "4");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                case "333455":
                    i = new Intent(activity, PilihKategoriActivity.class);
                    i.putExtra("jenis", "VOUCHER TELKOMSEL");
                    i.putExtra("title", "Voucher Fisik Telkomsel");
                    i.putExtra("descnotujuan", "Nomor Tujuan:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "4");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // The only "jenis" in this series written in mixed case instead of all capitals.
                // Since it is passed verbatim, the letter case reaches the target as written.
                case "333456":
                    i = new Intent(activity, PilihKategoriActivity.class);
                    i.putExtra("jenis", "Voucher Three");
                    i.putExtra("title", "Voucher Fisik Three");
                    i.putExtra("descnotujuan", "Nomor Tujuan:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "4");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // Same series pattern; only "jenis" and "title" differ.
                case "333457":
                    i = new Intent(activity, PilihKategoriActivity.class);
                    i.putExtra("jenis", "VOUCHER SMARTFREN");
                    i.putExtra("title", "Voucher Fisik SMARTFREN");
                    i.putExtra("descnotujuan", "Nomor Tujuan:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "4");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // Same series pattern; only "jenis" and "title" differ.
                case "333458":
                    i = new Intent(activity, PilihKategoriActivity.class);
                    i.putExtra("jenis", "VOUCHER XL");
                    i.putExtra("title", "Voucher Fisik XL");
                    i.putExtra("descnotujuan", "Nomor Tujuan:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "4");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // Last of the "333454"-"333459" series.
                case "333459":
                    i = new Intent(activity, PilihKategoriActivity.class);
                    i.putExtra("jenis", "VOUCHER INDOSAT");
                    i.putExtra("title", "Voucher Fisik Indosat");
                    i.putExtra("descnotujuan", "Nomor Tujuan:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "4");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // This id through "333467" form an activation series that shares the "ACTV" prefix
                // in "jenis" and the PilihKategoriActivity pattern with "flowmenu" "4".
                case "333462":
                    i = new Intent(activity, PilihKategoriActivity.class);
                    i.putExtra("jenis", "ACTVAX");
                    i.putExtra("title", "Aktivasi Voucher Kosong Axis");
                    i.putExtra("descnotujuan", "Nomor Tujuan:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "4");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // Same activation pattern; only "jenis" and "title" differ.
                case "333463":
                    i = new Intent(activity, PilihKategoriActivity.class);
                    i.putExtra("jenis", "ACTVTSEL");
                    i.putExtra("title", "Aktivasi Voucher Kosong Telkomsel");
                    i.putExtra("descnotujuan", "Nomor Tujuan:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "4");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // Same activation pattern; only "jenis" and "title" differ.
                case "333464":
                    i = new Intent(activity, PilihKategoriActivity.class);
                    i.putExtra("jenis", "ACTVTRI");
                    i.putExtra("title", "Aktivasi Voucher Kosong Three");
                    i.putExtra("descnotujuan", "Nomor Tujuan:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "4");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // Same activation pattern; only "jenis" and "title" differ.
                case "333465":
                    i = new Intent(activity, PilihKategoriActivity.class);
                    i.putExtra("jenis", "ACTVSMART");
                    i.putExtra("title", "Aktivasi Voucher Kosong Smartfren");
                    i.putExtra("descnotujuan", "Nomor Tujuan:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "4");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // Same activation pattern; only "jenis" and "title" differ.
                case "333466":
                    i = new Intent(activity, PilihKategoriActivity.class);
                    i.putExtra("jenis", "ACTVXL");
                    i.putExtra("title", "Aktivasi Voucher Kosong XL");
                    i.putExtra("descnotujuan", "Nomor Tujuan:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "4");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // Last case of the activation series.
                case "333467":
                    i = new Intent(activity, PilihKategoriActivity.class);
                    i.putExtra("jenis", "ACTVINDOSAT");
                    i.putExtra("title", "Aktivasi Voucher Kosong Indosat");
                    i.putExtra("descnotujuan", "Nomor Tujuan:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "4");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // Account and utility screens from here on get only "title" and an empty "jenis",
                // with no "modejadwal". scheduleMode therefore never reaches them, whichever
                // constructor was used.
                case "332564":
                    i = new Intent(activity, CekSaldoActivity.class);
                    i.putExtra("title", "Info Akun");
                    i.putExtra("jenis", "");
                    break;
                // Same two-extra pattern as "332564", with its own target and title.
                case "332576":
                    i = new Intent(activity, PriceListActivity.class);
                    i.putExtra("title", "Daftar Harga");
                    i.putExtra("jenis", "");
                    break;
                // Same two-extra pattern; the downline list screen gets only a title and an empty
                // "jenis".
                case "332571":
                    i = new Intent(activity, ListDownlineActivity.class);
                    i.putExtra("title", "List Downline");
                    i.putExtra("jenis", "");
                    break;
                case "332574":
                    i = new Intent(activity, TransaksiDownlineActivity.class);
                    i.putExtra("title", "Trx Downline");
                    i.putExtra("jenis", "");
                    break;
                // VerifikasiAkunActivity is also opened by "sidemenu26193" with a different title.
                // The two ids differ only in the "title" string.
                case "332584":
                    i = new Intent(activity, VerifikasiAkunActivity.class);
                    i.putExtra("title", "Status Verifikasi");
                    i.putExtra("jenis", "");
                    break;
                // Same two-extra pattern; no schedule mode or product data is passed.
                case "332566":
                    i = new Intent(activity, TiketDepositActivity.class);
                    i.putExtra("title", "Tambah Saldo via Bank");
                    i.putExtra("jenis", "");
                    break;
                // Same two-extra pattern as the other account screens.
                case "332585":
                    i = new Intent(activity, TukarPoinActivity.class);
                    i.putExtra("title", "Tukar Poin Hadiah");
                    i.putExtra("jenis", "");
                    break;
                // Same two-extra pattern as the other account screens.
                case "332579":
                    i = new Intent(activity, TukarKomisiActivity.class);
                    i.putExtra("title", "Tukar Komisi");
                    i.putExtra("jenis", "");
                    break;
                // TransferSaldoActivity is also opened by "sidemenu26195", which sends a shorter
                // title and is otherwise the same.
                case "332567":
                    i = new Intent(activity, TransferSaldoActivity.class);
                    i.putExtra("title", "Transfer Saldo ke Agen");
                    i.putExtra("jenis", "");
                    break;
                // DaftarkanAgenActivity is also opened by "sidemenu26196" with a different title.
                // The title literal here is split over two lines only in the source.
                case "332568":
                    i = new Intent(activity, DaftarkanAgenActivity.class);
                    i.putExtra("title",
                            "Daftar Downline Baru");
                    i.putExtra("jenis", "");
                    break;
                // Same target screen and extras as "332583". Its "descnotujuan" text contains a
                // double space.
                case "sidemenu26203":
                    i = new Intent(activity, PilihProdukActivity.class);
                    i.putExtra("jenis", "MEMBER");
                    i.putExtra("title", "Upgrade Status Membership");
                    i.putExtra("descnotujuan", "Masukkan  No HP Terdaftar:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "2");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // The only case with both "styleinput" and "styleinputenduser" set to "1", and the
                // only one whose "titleqty" differs from "Tentukan Jumlah". "titlenoenduser"
                // repeats the "descnotujuan" text, while "textnoenduser" keeps the phone-number
                // message used elsewhere. The title contains a literal "&amp;", as in "332522".
                case "333472":
                    i = new Intent(activity, SubKategoriActivity.class);
                    i.putExtra("grupkategori", "GAMELAINNYA");
                    i.putExtra("jenis", "GAMELAIN");
                    i.putExtra("title", "TOP UP &amp; VOUCHER GAME");
                    i.putExtra("descnotujuan", "ID GAME / PLAYER TAG");
                    i.putExtra("styleinput", "1");
                    i.putExtra("titlenoenduser", "ID GAME / PLAYER TAG");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "1");
                    i.putExtra("titleqty", "ID SERVER");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "7");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // SubKategoriActivity with "flowmenu" "7"; "grupkategori" "VOUCHER" and "jenis"
                // "VOUCHERGAME" differ.
                case "355282":
                    i = new Intent(activity, SubKategoriActivity.class);
                    i.putExtra("grupkategori", "VOUCHER");
                    i.putExtra("jenis", "VOUCHERGAME");
                    i.putExtra("title", "VOUCHER GAME DLL");
                    i.putExtra("descnotujuan", "Nomor Tujuan:");
                    i.putExtra("styleinput", "0");
                    i.putExtra("titlenoenduser", "Nomor HP Pembeli");
                    i.putExtra("textnoenduser",
                            "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                    i.putExtra("styleinputenduser", "0");
                    i.putExtra("titleqty", "Tentukan Jumlah");
                    i.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                    i.putExtra("styleinputqty", "0");
                    i.putExtra("flowmenu", "7");
                    i.putExtra("subkategori", "0");
                    i.putExtra("tujuan", "");
                    i.putExtra("modejadwal", scheduleMode);
                    break;
                // Same two-extra pattern as the account screens, for the receipt screen.
                case "332570":
                    i = new Intent(activity, StrukActivity.class);
                    i.putExtra("title", "Cetak Struk");
                    i.putExtra("jenis", "");
                    break;
                // Settings are locked only when "gunakanapplock" is true and a non-empty password
                // is stored. With the flag on but no password, or a password with the flag off,
                // SettingsActivity opens directly. Both preferences are read on every selection,
                // so a change takes effect on the next tap.
                case "332572":
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(
                            activity);

                    boolean gunakanapplock = prefs
                            .getBoolean("gunakanapplock", false);
                    String applockPw = prefs.getString("setpassword", null);

                    // The null check must come before isEmpty. Both conditions must hold together
                    // with the flag for the prompt to appear.
                    if (gunakanapplock && applockPw != null && !applockPw.isEmpty()) {
                        showPasswordDialog();
                        // return skips the shared startActivity below. SettingsActivity is opened
                        // later, if at all, from verifyPassword after a matching password.
                        return;
                    } else {
                        i = new Intent(activity, SettingsActivity.class);
                    }
                    break;
                // Repeats the "332572" check exactly, so any change to the locking rule has to be
                // made in both cases. prefs, gunakanapplock and applockPw are the variables
                // declared in that earlier case and are reassigned here, because all labels share
                // the switch block's scope; the declarations must stay in "332572" for this case
                // to compile.
                case "sidemenu26198":
                    prefs = PreferenceManager.getDefaultSharedPreferences(
                            activity);

                    gunakanapplock = prefs
                            .getBoolean("gunakanapplock", false);
                    applockPw = prefs.getString("setpassword", null);

                    if (gunakanapplock && applockPw != null && !applockPw.isEmpty()) {
                        showPasswordDialog();
                        return;
                    } else {
                        i = new Intent(activity, SettingsActivity.class);
                    }
                    break;
                // Opens Settings2Activity with no extras and without the app-lock check that
                // guards SettingsActivity.
                case "sidemenu26199":
                    i = new Intent(activity, Settings2Activity.class);
                    break;
                // The only case that uses the "target" and "modekhusus" keys, with the address
                // given as a fixed string and "modekhusus" "1".
                case "sidemenu30393":
                    i = new Intent(activity, WebViewActivity.class);
                    i.putExtra("target", "https://portal.example/privacypolicy/mobile/");
                    i.putExtra("modekhusus", "1");
                    break;
                case "332573":
                    // Reuses the uri variable declared in "333473" and opens the same address as
                    // "sidemenu26194". If that address changes, both cases need the new value.
                    uri = Uri.parse("https://wa.me/6280000000002");
                    i = new Intent(Intent.ACTION_VIEW, uri);
                    break;
                // Every history screen gets an empty "title". The three HistoryMutasiActivity ids
                // that follow differ only in "jenis": "tukarkomisi", "tambahsaldo" or
                // "transfersaldo".
                case "332592":
                    i = new Intent(activity, HistoryTrxActivity.class);
                    i.putExtra("title", "");
                    i.putExtra("jenis", "");
                    break;
                // Same target as "332593" and "332594"; "jenis" "tukarkomisi" is what sets this id
                // apart.
                case "332590":
                    i = new Intent(activity, HistoryMutasiActivity.class);
                    i.putExtra("title", "");
                    i.putExtra("jenis", "tukarkomisi");
                    break;
                // Same target as "332590"; only "jenis" differs.
                case "332593":
                    i = new Intent(activity, HistoryMutasiActivity.class);
                    i.putExtra("title", "");
                    i.putExtra("jenis", "tambahsaldo");
                    break;
                // Same target as "332590"; only "jenis" differs.
                case "332594":
                    i = new Intent(activity, HistoryMutasiActivity.class);
                    i.putExtra("title", "");
                    i.putExtra("jenis", "transfersaldo");
                    break;
                // Unlike the other history ids, this one sends a non-empty title.
                case "332582":
                    i = new Intent(activity, HistoryInboxActivity.class);
                    i.putExtra("title", "Trx via Messenger");
                    i.putExtra("jenis", "");
                    break;
                // Same target as "332584"; only the "title" text differs.
                case "sidemenu26193":
                    i = new Intent(activity, VerifikasiAkunActivity.class);
                    i.putExtra("title", "Verifikasi Akun");
                    i.putExtra("jenis", "");
                    break;
                case "sidemenu26194":
                    // Again assigns the uri declared in "333473" and opens the same address as
                    // "332573".
                    uri = Uri.parse("https://wa.me/6280000000002");
                    i = new Intent(Intent.ACTION_VIEW, uri);
                    break;
                // Same target as "332568" with a different title.
                case "sidemenu26196":
                    i = new Intent(activity, DaftarkanAgenActivity.class);
                    i.putExtra("title", "Daftarkan Agen");
                    i.putExtra("jenis", "");
                    break;
                // Same target as "332567" with a shorter title.
                case "sidemenu26195":
                    i = new Intent(activity, TransferSaldoActivity.class);
                    i.putExtra("title", "Transfer Saldo");
                    i.putExtra("jenis", "");
                    break;
                // Same two-extra pattern; ListPengirim gets a title and an empty "jenis".
                case "sidemenu26197":
                    i = new Intent(activity, ListPengirim.class);
                    i.putExtra("title", "Pengirim Terdaftar");
                    i.putExtra("jenis", "");
                    break;
                // Starts MainActivity with a "logout" extra but none of the task flags used by
                // "sidemenu26201". Where the new instance lands therefore follows MainActivity's
                // declared launch mode, and the calling screen is not cleared by this code.
                case "sidemenu26200":
                    i = new Intent(activity, MainActivity.class);
                    i.putExtra("logout", true);
                    break;
                // Builds the same restart Intent as relaunchMain and relaunchMainOnCancel, with
                // the same flags and "keluar" extra. It has no dialog to dismiss, so it reaches
                // the shared startActivity like the other cases.
                case "sidemenu26201":
                    i = Intent.makeRestartActivityTask(new Intent(
                            activity, MainActivity.class).getComponent());
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    i.putExtra("keluar", true);
                    break;
                // Unknown ids return without starting anything, so a menu entry with no case here
                // does nothing when tapped.
                default:
                    return;
            }
            // Single launch point for every case that did not return. For the ACTION_VIEW cases,
            // startActivity throws ActivityNotFoundException if no installed app can open the
            // address, and this method does not catch it.
            activity.startActivity(i);
        }
    }

    /**
     * Public, so it can be called directly as well as from the two settings cases and from
     * retryPasswordPrompt. It only shows the dialog and returns at once; the result is handled
     * later in the button callbacks. Each call inflates a new alert_dialog_password layout, so no
     * typed text survives between attempts.
     */
    public void showPasswordDialog() {
        // A null parent is passed because the dialog attaches the view itself. As a result, any
        // layout attributes on the root element of alert_dialog_password are not applied.
        View dialogView = LayoutInflater.from(activity).inflate(
                R.layout.alert_dialog_password, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialogView);

        // The layout must contain an EditText with id etPassword. If it does not, findViewById
        // returns null and pressing the INPUT button throws when verifyPassword reads the text.
        final EditText input = (EditText) dialogView
                .findViewById(R.id.etPassword);

        // Not cancelable, so Back and outside taps do nothing and the prompt ends only through its
        // two buttons. The roles are swapped from the usual ones: the negative button, labelled by
        // the INPUT resource, checks the password, and the positive "Cancel" restarts
        // MainActivity. Keep that pairing if the labels are changed.
        builder
                .setCancelable(false)
                .setNegativeButton(activity.getString(R.string.INPUT),
                        (dialog, which) -> {

                            // input is captured when the dialog is built, so this reads whatever
                            // the user has typed at the moment of pressing. The button click has
                            // already dismissed the prompt before verifyPassword runs.
                            verifyPassword(input, dialog, which);
                        })
                .setPositiveButton("Cancel",
                        (dialog, which) -> relaunchMainOnCancel(dialog, which));
        // create alert dialog
        AlertDialog alertDialog = builder.create();

        // show it
        alertDialog.show();
    }
}
