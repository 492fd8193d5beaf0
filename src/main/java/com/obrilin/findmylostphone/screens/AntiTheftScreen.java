package com.obrilin.findmylostphone.screens;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;

import com.obrilin.findmylostphone.R;
import com.obrilin.findmylostphone.models.AntiTheftModel;
import com.obrilin.findmylostphone.prefrences.PreferencesMethods;
import com.obrilin.findmylostphone.utils.Utils;

/**
 * Screen for editing the anti-theft numbers, alert message and enabled flag stored as an
 * AntiTheftModel in preferences. Saving also records the SIM card in the phone now, which
 * BootStart compares against at each boot.
 */
public class AntiTheftScreen extends AppCompatActivity {

    private EditText phone1Et;
    private EditText phone2Et;
    private EditText customMsgEt;
    private SwitchCompat enableSw;
    private AntiTheftModel antiTheftModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anti_theft_screen);
        Utils.hideKeyboard(this);

        phone1Et = findViewById(R.id.phone1Et);
        phone2Et = findViewById(R.id.phone2Et);
        customMsgEt = findViewById(R.id.customMsgEt);
        enableSw = findViewById(R.id.enableSw);

        antiTheftModel = PreferencesMethods.getAntitheftModel(this);
        phone1Et.setText(antiTheftModel.getPhone1());
        phone2Et.setText(antiTheftModel.getPhone2());
        customMsgEt.setText(antiTheftModel.getCustomMsg());
        enableSw.setChecked(antiTheftModel.getEnabled());
    }

    public void onClick(View v) {
        // phone1 is required; phone2 and the message may stay empty.
        if (Utils.hasText(this, phone1Et)) {
            antiTheftModel.setPhone1(phone1Et.getText().toString());
            antiTheftModel.setPhone2(phone2Et.getText().toString());
            antiTheftModel.setCustomMsg(customMsgEt.getText().toString());
            antiTheftModel.setEnabled(enableSw.isChecked());
            antiTheftModel.setSimIMEI(Utils.getSimId(this));
            PreferencesMethods.saveAntitheftModel(this, antiTheftModel);
            finish();
        }
    }
}
