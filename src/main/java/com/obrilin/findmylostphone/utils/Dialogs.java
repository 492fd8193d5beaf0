/*
 * Provides one process-wide holder, the enum constant INSTANCE, for toasts, snackbars, a loading
 * dialog and two list dialogs that show stored locations. All dialog methods write to the single
 * mDialog field, so showing one dialog replaces the reference to the previous one. The track
 * dialogs call dismissDialog first, while showLoader only creates a dialog when none is showing.
 * Both track dialogs read every stored location from SQLDatabaseHandler, show them through
 * ContactsAdapter and offer an app-share button via ActivityStackManager.
 */
package com.obrilin.findmylostphone.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obrilin.findmylostphone.R;
import com.obrilin.findmylostphone.databases.SQLDatabaseHandler;
import com.obrilin.findmylostphone.models.LocationDataModel;
import com.obrilin.findmylostphone.screens.adapters.ContactsAdapter;

import java.util.ArrayList;

public enum Dialogs {

    /**
     * The single enum constant makes mDialog and the other fields shared by every caller in the
     * process.
     */
    INSTANCE;

    /**
     * Holds the most recently shown dialog, so dismissDialog closes only that one.
     */
    private Dialog mDialog;
    private SQLDatabaseHandler mDatabaseHandler;

    /**
     * Cancelled by dismissDialog whenever it is non-null.
     */
    private CountDownTimer timer;
    private int progress = 0;

    int counter = 0;
    int totalTime = 60;


    /**
     * This function shows toast message.
     *
     * @param context instance
     * @param message String message
     */

    public void showToast(final Context context, final String message) {
        // Short toast shown with the caller's context.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void showErrorDialog(Context context, String errorMessage) {
    }

    /**
     * Closes the current dialog only if it is on screen, then cancels the timer if one is set. Any
     * exception from either step is printed and swallowed, so callers never see it.
     */
    public void dismissDialog() {
        try {
            if (mDialog != null && isShowing()) {
                mDialog.dismiss();
            }
            if (timer != null) {
                try {
                    timer.cancel();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This function shows the Dialog
     *
     * @param context instance
     */


    public void showTrackFriendDialogDialog(final Context context, AdapterView.OnItemClickListener itemClickListener) {
        // Closes any earlier dialog before mDialog is overwritten, so an older dialog cannot be
        // left showing with no reference to it.
        dismissDialog();
        mDatabaseHandler = new SQLDatabaseHandler(context);
        // The actionSheetTheme style is shared by this dialog, the kids dialog and the loader.
        mDialog = new Dialog(context, R.style.actionSheetTheme);
        mDialog.setContentView(R.layout.track_friend_dialog);

        final Button cancelIv = mDialog.findViewById(R.id.cancelIv);
        Button shareBtn = mDialog.findViewById(R.id.addNewFrndbtn);

        TextView warringTv = mDialog.findViewById(R.id.warringTv);
        ListView listView = mDialog.findViewById(R.id.friendsLv);

        cancelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        // Row taps go only to the caller's listener; this method does not dismiss the dialog on a
        // row tap.
        listView.setOnItemClickListener(itemClickListener);

        cancelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismiss first, then start the share flow with the captured context.
                mDialog.dismiss();
                ActivityStackManager.shareApp(context);
            }
        });

        ArrayList<LocationDataModel> locationDataModelArrayList = mDatabaseHandler.getAllLocations();
        // A null or empty result leaves the list and warning views as the layout defines them. For
        // example, 3 stored rows make the list visible, hide the warning and fill an adapter of 3
        // items.
        if (locationDataModelArrayList != null && locationDataModelArrayList.size() != 0) {
            listView.setVisibility(View.VISIBLE);
            warringTv.setVisibility(View.GONE);
            ContactsAdapter contactsAdapter = new ContactsAdapter(context, locationDataModelArrayList);
            listView.setAdapter(contactsAdapter);
        }

        mDialog.show();
    }

    /**
     * Same flow as the friend dialog, but it uses the track_kids_dialog layout and the kidsLv
     * list, while reading the same getAllLocations data.
     */
    public void showTrackKidsDialogDialog(final Context context, AdapterView.OnItemClickListener itemClickListener) {
        dismissDialog();
        mDatabaseHandler = new SQLDatabaseHandler(context);
        mDialog = new Dialog(context, R.style.actionSheetTheme);
        mDialog.setContentView(R.layout.track_kids_dialog);

        final Button cancelIv = mDialog.findViewById(R.id.cancelIv);
        Button shareBtn = mDialog.findViewById(R.id.addNewFrndbtn);
        TextView warringTv = mDialog.findViewById(R.id.warringTv);
        ListView listView = mDialog.findViewById(R.id.kidsLv);

        cancelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        listView.setOnItemClickListener(itemClickListener);

        cancelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                ActivityStackManager.shareApp(context);
            }
        });

        ArrayList<LocationDataModel> locationDataModelArrayList = mDatabaseHandler.getAllLocations();
        if (locationDataModelArrayList != null && locationDataModelArrayList.size() != 0) {
            listView.setVisibility(View.VISIBLE);
            warringTv.setVisibility(View.GONE);
            ContactsAdapter contactsAdapter = new ContactsAdapter(context, locationDataModelArrayList);
            listView.setAdapter(contactsAdapter);
        }

        mDialog.show();
    }

    public boolean isShowing() {
        // Null-safe: returns false before any dialog has been created.
        return !(mDialog == null) && mDialog.isShowing();
    }

    /**
     * This function shows the loader
     *
     * @param context instance
     */

    public void showLoader(Context context) {
        // If any dialog, including a track dialog, is already showing, this call does nothing.
        // Otherwise it replaces mDialog with a non-cancelable loader that back cannot close, so
        // only dismissDialog removes it.
        if (mDialog == null || !mDialog.isShowing()) {
            mDialog = new Dialog(context, R.style.actionSheetTheme);
            mDialog.setContentView(R.layout.loading);
            mDialog.setCancelable(false);
            mDialog.show();
        }
    }

    /**
     * This function shows the information
     *
     * @param context instance
     * @param view    instance
     * @param message String message
     */
    public void showInfo(final Context context, View view, final String message) {
        // Long snackbar anchored to the given view, with its background set to black_transparent.
        final Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        View snackBarView = snackbar.getView();
        snackBarView
                .setBackgroundColor(ContextCompat.getColor(context, R.color.black_transparent));
        snackbar.show();
    }

    /**
     * This function shows the Success Message.
     *
     * @param context instance
     * @param view    instance
     * @param message String message
     */
    public void showSuccessMsg(final Context context, View view, final String message) {
        // Same as showInfo, but with a green background.
        final Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        View snackBarView = snackbar.getView();
        snackBarView
                .setBackgroundColor(ContextCompat.getColor(context, R.color.green));
        snackbar.show();
    }


}
