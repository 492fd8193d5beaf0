/*
 * Shows a help page of ten collapsible answers and sets up an interstitial ad. onCreate sets the
 * layout, creates InitAdview for this activity, and gives the interstitial a listener that reloads
 * the ad and then calls handelAfterAd whenever it closes. It then loads the first ad and caches
 * the ten toggle icons. Each showhideQ method flips one answer panel between hidden and shown and
 * swaps its icon to match, reading the panel's current visibility instead of keeping its own
 * state.
 */
package com.obrilin.findmylostphone.screens;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.obrilin.findmylostphone.R;
import com.obrilin.findmylostphone.utils.InitAdview;

public class HelpScreen extends AppCompatActivity {

    /**
     * Starts empty and is read by handelAfterAd to choose what follows a closed ad.
     */
    private String InstaTag = "";
    /**
     * One interstitial instance serves the whole activity, and each close triggers a new load on
     * it.
     */
    InterstitialAd mInterstitialAd;
    ScrollView scrollView;

    /**
     * Toggle icons for the answers, filled once in initViews; each showhideQ method sets its icon
     * to a close or plus image.
     */
    ImageView showQuestionEight;

    ImageView showQuestionFive;

    ImageView showQuestionFour;

    ImageView showQuestionNine;

    ImageView showQuestionOne;

    ImageView showQuestionSeven;

    ImageView showQuestionSix;

    ImageView showQuestionTen;

    ImageView showQuestionThree;

    ImageView showQuestionTwo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because findViewById searches the content view.
        setContentView(R.layout.activity_help_screen);
        new InitAdview(this);
        this.mInterstitialAd = new InterstitialAd(this);
        this.mInterstitialAd.setAdUnitId(getResources().getString(R.string.insta_ad_unit_id));
        // Reloading in onAdClosed keeps a fresh ad ready, since an interstitial that has been
        // shown must be loaded again before it can show another.
        this.mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                HelpScreen.this.requestNewInterstitial();
                HelpScreen.this.handelAfterAd();
            }
        });
        // The first request is made at start so that an ad can finish loading before anything asks
        // to show it.
        requestNewInterstitial();
        initViews();
    }

    /**
     * Every tag value, the four named ones and any other, reaches the same return, so after an ad
     * closes the only effect is the reload done first in the listener.
     */
    private void handelAfterAd() {
        switch (this.InstaTag) {
            case "PhoneSecurity":
            case "AddPlace":
            case "Alerts":
            case "SavedPlaces":
            default:
                return;
        }
    }

    private void requestNewInterstitial() {
        // Each request registers two test devices whose identifiers come from string resources, so
        // those devices receive test ads instead of live ones.
        this.mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice(getResources().getString(R.string.deviceTestIdAnwar)).addTestDevice(getResources().getString(R.string.deviceTestIdAbd)).build());
    }

    private void initViews() {
        // Runs after setContentView; an id absent from the layout would leave its field null, and
        // the matching toggle would then fail on its first tap.
        this.scrollView = findViewById(R.id.scrollView);
        this.showQuestionOne = findViewById(R.id.showQuestionOne);
        this.showQuestionTwo = findViewById(R.id.showQuestionTwo);
        this.showQuestionThree = findViewById(R.id.showQuestionThree);
        this.showQuestionFour = findViewById(R.id.showQuestionFour);
        this.showQuestionFive = findViewById(R.id.showQuestionFive);
        this.showQuestionSix = findViewById(R.id.showQuestionSix);
        this.showQuestionSeven = findViewById(R.id.showQuestionSeaven);
        this.showQuestionEight = findViewById(R.id.showQuestionEight);
        this.showQuestionNine = findViewById(R.id.showQuestionNine);
        this.showQuestionTen = findViewById(R.id.showQuestionTen);
    }

    /**
     * Public, with a View parameter, which is the form a layout onClick attribute calls. A GONE
     * panel becomes VISIBLE with a close icon, while a VISIBLE or INVISIBLE one becomes GONE with
     * a plus icon.
     */
    public void showhideQ1(View view) {
        // The panel is looked up on every call, while its icon comes from the cached field.
        if (findViewById(R.id.questionOne).getVisibility() == View.GONE) {
            this.showQuestionOne.setImageResource(R.drawable.ic_close_black_24dp);
            findViewById(R.id.questionOne).setVisibility(View.VISIBLE);
            // Returning here stops the collapse steps below from undoing the expansion just made.
            return;
        }
        this.showQuestionOne.setImageResource(R.drawable.ic_plus);
        findViewById(R.id.questionOne).setVisibility(View.GONE);
    }

    /**
     * Same toggle as showhideQ1, for the second panel and its icon.
     */
    public void showhideQ2(View view) {
        if (findViewById(R.id.questionTwo).getVisibility() == View.GONE) {
            this.showQuestionTwo.setImageResource(R.drawable.ic_close_black_24dp);
            findViewById(R.id.questionTwo).setVisibility(View.VISIBLE);
            return;
        }
        this.showQuestionTwo.setImageResource(R.drawable.ic_plus);
        findViewById(R.id.questionTwo).setVisibility(View.GONE);
    }

    public void showhideQ3(View view) {
        if (findViewById(R.id.questionThree).getVisibility() == View.GONE) {
            this.showQuestionThree.setImageResource(R.drawable.ic_close_black_24dp);
            findViewById(R.id.questionThree).setVisibility(View.VISIBLE);
            return;
        }
        this.showQuestionThree.setImageResource(R.drawable.ic_plus);
        findViewById(R.id.questionThree).setVisibility(View.GONE);
    }

    public void showhideQ4(View view) {
        if (findViewById(R.id.questionFour).getVisibility() == View.GONE) {
            this.showQuestionFour.setImageResource(R.drawable.ic_close_black_24dp);
            findViewById(R.id.questionFour).setVisibility(View.VISIBLE);
            return;
        }
        this.showQuestionFour.setImageResource(R.drawable.ic_plus);
        findViewById(R.id.questionFour).setVisibility(View.GONE);
    }

    public void showhideQ5(View view) {
        if (findViewById(R.id.questionFive).getVisibility() == View.GONE) {
            this.showQuestionFive.setImageResource(R.drawable.ic_close_black_24dp);
            findViewById(R.id.questionFive).setVisibility(View.VISIBLE);
            return;
        }
        this.showQuestionFive.setImageResource(R.drawable.ic_plus);
        findViewById(R.id.questionFive).setVisibility(View.GONE);
    }

    public void showhideQ6(View view) {
        if (findViewById(R.id.questionSix).getVisibility() == View.GONE) {
            this.showQuestionSix.setImageResource(R.drawable.ic_close_black_24dp);
            findViewById(R.id.questionSix).setVisibility(View.VISIBLE);
            return;
        }
        this.showQuestionSix.setImageResource(R.drawable.ic_plus);
        findViewById(R.id.questionSix).setVisibility(View.GONE);
    }

    /**
     * Panel questionSeven pairs with the icon that initViews found under the id
     * showQuestionSeaven.
     */
    public void showhideQ7(View view) {
        if (findViewById(R.id.questionSeven).getVisibility() == View.GONE) {
            this.showQuestionSeven.setImageResource(R.drawable.ic_close_black_24dp);
            findViewById(R.id.questionSeven).setVisibility(View.VISIBLE);
            return;
        }
        this.showQuestionSeven.setImageResource(R.drawable.ic_plus);
        findViewById(R.id.questionSeven).setVisibility(View.GONE);
    }

    public void showhideQ8(View view) {
        if (findViewById(R.id.questionEight).getVisibility() == View.GONE) {
            this.showQuestionEight.setImageResource(R.drawable.ic_close_black_24dp);
            findViewById(R.id.questionEight).setVisibility(View.VISIBLE);
            return;
        }
        this.showQuestionEight.setImageResource(R.drawable.ic_plus);
        findViewById(R.id.questionEight).setVisibility(View.GONE);
    }

    public void showhideQ9(View view) {
        if (findViewById(R.id.questionnine).getVisibility() == View.GONE) {
            this.showQuestionNine.setImageResource(R.drawable.ic_close_black_24dp);
            findViewById(R.id.questionnine).setVisibility(View.VISIBLE);
            return;
        }
        this.showQuestionNine.setImageResource(R.drawable.ic_plus);
        findViewById(R.id.questionnine).setVisibility(View.GONE);
    }

    /**
     * The last of the ten toggles, pairing panel questionTen with its icon.
     */
    public void showhideQ10(View view) {
        if (findViewById(R.id.questionTen).getVisibility() == View.GONE) {
            this.showQuestionTen.setImageResource(R.drawable.ic_close_black_24dp);
            findViewById(R.id.questionTen).setVisibility(View.VISIBLE);
            return;
        }
        this.showQuestionTen.setImageResource(R.drawable.ic_plus);
        findViewById(R.id.questionTen).setVisibility(View.GONE);
    }
}
