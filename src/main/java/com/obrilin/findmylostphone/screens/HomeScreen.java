package com.obrilin.findmylostphone.screens;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.obrilin.findmylostphone.R;
import com.obrilin.findmylostphone.utils.Dialogs;

/**
 * The main screen: it shows the PhoneSecurity menu and opens help from its options menu.
 */
public class HomeScreen extends AppCompatActivity {

    /**
     * A row of the tracked-numbers dialog opens that number's route. It uses the dialog's own
     * context, so it holds no screen.
     */
    public static AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Dialogs.INSTANCE.dismissDialog();
            parent.getContext().startActivity(new Intent(parent.getContext(), TrackMeScreen.class)
                    .putExtra("position", position)
                    .putExtra("trackingMode", "Friend"));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.help) {
            startActivity(new Intent(this, HelpScreen.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
