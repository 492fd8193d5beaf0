package com.obrilin.findmylostphone.screens;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;

import com.obrilin.findmylostphone.R;
import com.obrilin.findmylostphone.models.LockPhoneModel;
import com.obrilin.findmylostphone.prefrences.PreferencesMethods;
import com.obrilin.findmylostphone.utils.Utils;

/**
 * Screen for editing the get-lost-phone SMS command, the lock code and the enabled flag stored as
 * a LockPhoneModel in preferences.
 */
public class LockPhoneScreen extends AppCompatActivity {

    private EditText commandEt;
    private EditText lockCodeEt;
    private SwitchCompat enableSw;
    private LockPhoneModel lockPhoneModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_phone_screen);
        Utils.hideKeyboard(this);

        commandEt = findViewById(R.id.commandEt);
        lockCodeEt = findViewById(R.id.lockCodeEt);
        enableSw = findViewById(R.id.enableSw);

        // Never null: with nothing saved, the model's defaults are shown.
        lockPhoneModel = PreferencesMethods.getLockPhoneModel(this);
        commandEt.setText(lockPhoneModel.getCommand());
        lockCodeEt.setText(lockPhoneModel.getLockCode());
        enableSw.setChecked(lockPhoneModel.getEnabled());
    }

    public void onClick(View v) {
        // Nothing is saved or closed unless both the command and the code have text.
        if (Utils.hasText(this, commandEt) && Utils.hasText(this, lockCodeEt)) {
            lockPhoneModel.setCommand(commandEt.getText().toString());
            lockPhoneModel.setLockCode(lockCodeEt.getText().toString());
            lockPhoneModel.setEnabled(enableSw.isChecked());
            PreferencesMethods.saveLockPhoneModel(this, lockPhoneModel);
            finish();
        }
    }
}
