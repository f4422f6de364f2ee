/*
 * Shows the premium purchase screen and serves as the PremiumView its PurchasePresenter drives.
 * onCreate binds the views, builds the presenter over the app's repository and a LoadStateHolder,
 * fills the GIF and headline texts from the repository's stored preferences, opens on the
 * subscription-info tab and starts the glare and button animations. The premium button and the
 * exit popup's yes button both ask the presenter to verify a purchase, passing startedForResult.
 * The PremiumView callbacks set result 321, open MainActivity, show an error message or finish,
 * and showInfoText decides whether the close button shows or a clickable phrase replaces it.
 */
package com.dravinor.worlds.ui.activity.billing;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.zendedor.RepositoryImpl;
import app.listeners.LoadStateHolder;
import app.text.LinkSpan;
import app.worlds.ui.premium.GlareAnimator;
import app.worlds.ui.premium.PremiumView;
import app.worlds.ui.premium.PurchasePresenter;
import app.worlds.ui.premium.ViewHandle;
import app.util.AppUtils;

import com.bumptech.glide.Glide;

import com.dravinor.vrchat.worolds.online.R;
import com.dravinor.worlds.App;
import com.dravinor.worlds.ui.activity.main.MainActivity;

import pl.droidsonroids.gif.GifImageView;

public class BillingActivity extends AppCompatActivity implements PremiumView {

    public TextView premiumText;
    public TextView subPremiumText;
    public TextView subButtonText;
    public GifImageView gifImage;
    public TextView infoText;
    public ImageButton closeButton;

    /**
     * Declared as ViewHandle but only ever assigned a PurchasePresenter in onCreate; every use
     * casts it back, so it must stay that type.
     */
    public ViewHandle presenter;
    public boolean startedForResult;
    /**
     * Created in onCreate on the main thread; onDestroy removes the glare runnable from this same
     * handler.
     */
    public Handler handler;
    public Runnable glareRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing);

        closeButton         = findViewById(R.id.billing_btn_close);
        LinearLayout premiumButton      = findViewById(R.id.billing_btn_premium);
        gifImage            = findViewById(R.id.billing_gif);
        premiumText         = findViewById(R.id.tv_text_premium);
        subPremiumText      = findViewById(R.id.tv_text_sub_premium);
        subButtonText       = findViewById(R.id.tv_text_sub_btn_premium);
        infoText            = findViewById(R.id.tv_billing_info);
        handler             = new Handler();

        // Defaults to true when the extra is absent. In that case showInfoText hides the close
        // button, so callers must pass false to keep it.
        startedForResult = getIntent().getBooleanExtra(
                "zendedor_activity_billing_startForResult_from", true);

        // The application object must be App, since the repository comes from its lazily built
        // RepositoryImpl.
        RepositoryImpl repository = ((App)getApplicationContext()).getRepository();
        LoadStateHolder loadStateHolder = new LoadStateHolder(this);
        presenter = new PurchasePresenter(this,repository,loadStateHolder);

        // default gif first, then the stored one if there is any
        PurchasePresenter purchasePresenter = (PurchasePresenter) presenter;
        purchasePresenter.view.showDefaultGif();
        // The cast needs the presenter's billing field to hold a RepositoryImpl; a null result
        // means no URL was stored.
        String gifUrl = ((RepositoryImpl) purchasePresenter.billing).preferences
                .getString("zendedor_repository_gif_url", null);
        if (gifUrl != null) {
            purchasePresenter.view.showGif(gifUrl);
        }

        TextView privacyPolicyText      = findViewById(R.id.billing_text_privacy_polity);
        TextView subInfoText            = findViewById(R.id.billing_text_subscription_info);
        TextView termsOfUseText         = findViewById(R.id.billing_text_terms_of_use);

        // The three links act as tabs: the tapped one turns accent-coloured, the other two white,
        // and its raw text resource is loaded through the presenter.
        privacyPolicyText.setOnClickListener(v -> {
            privacyPolicyText.setTextColor(getResources().getColor(R.color.colorAccent));
            subInfoText.setTextColor(getResources().getColor(android.R.color.white));
            termsOfUseText.setTextColor(getResources().getColor(android.R.color.white));

            ((PurchasePresenter) presenter).loadInfoText(R.raw.privacy_policy);
        });

        subInfoText.setOnClickListener(v -> {
            privacyPolicyText.setTextColor(getResources().getColor(android.R.color.white));
            subInfoText.setTextColor(getResources().getColor(R.color.colorAccent));
            termsOfUseText.setTextColor(getResources().getColor(android.R.color.white));

            ((PurchasePresenter) presenter).loadInfoText(R.raw.subscription_info);
        });
        // Simulates a tap so the screen opens on subscription info with that link highlighted.
        subInfoText.callOnClick();

        termsOfUseText.setOnClickListener(v -> {
            subInfoText.setTextColor(getResources().getColor(android.R.color.white));
            privacyPolicyText.setTextColor(getResources().getColor(android.R.color.white));
            termsOfUseText.setTextColor(getResources().getColor(R.color.colorAccent));

            ((PurchasePresenter) presenter).loadInfoText(R.raw.terms_of_use);
        });

        // Texts missing from preferences arrive as null, and showDetails then leaves the layout's
        // own text in that view.
        String premium = ((RepositoryImpl) purchasePresenter.billing).preferences
                .getString("repository_text_premium", null);
        String subPremium = ((RepositoryImpl) purchasePresenter.billing).preferences
                .getString("repository_text_sub_premium", null);
        String subButtonPremium = ((RepositoryImpl) purchasePresenter.billing).preferences
                .getString("repository_text_sub_button_premium", null);
        purchasePresenter.view.showDetails(premium, subPremium, subButtonPremium);

        closeButton.setOnClickListener(v -> showPopup());

        // The popup's yes button starts the same verification with the same startedForResult flag.
        premiumButton.setOnClickListener((v) -> ((PurchasePresenter) presenter).verifyPurchase(startedForResult));

        ImageView glareImage = findViewById(R.id.billing_glare);
        glareRunnable = new GlareAnimator(this, glareImage);
        // The glare runnable is posted once here; onDestroy removes any pending post of it.
        handler.post(glareRunnable);

        CardView cardView = findViewById(R.id.billing_card_btn_premium);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.button);
        cardView.setAnimation(animation);
        cardView.animate().setDuration(3000).start();
    }

    @Override
    public void onDestroy() {
        // Releases the presenter's LoadStateHolder before teardown; a null holder is skipped.
        LoadStateHolder purchaseHelper = ((PurchasePresenter) presenter).purchaseHelper;
        if (purchaseHelper!=null) purchaseHelper.release();

        super.onDestroy();
        // Removing the glare runnable keeps it from running after the activity is destroyed.
        if (glareRunnable!=null) handler.removeCallbacks(glareRunnable);
    }

    @Override
    public void showUnsubscribed() {
        // Only sets result code 321; it neither finishes nor navigates.
        setResult(321);
    }

    @Override
    public void showSubscribed() {
        // Opens MainActivity without finishing this screen; the exit paths here call showContent
        // afterwards to close it.
        MainActivity.start((Context) this);
    }

    @Override
    public void showLoading() {
        // Shows the internet-connection error string through AppUtils.showMessage, passing the GIF
        // view with it.
        String errorText = getResources().getString(R.string.text_internet_connection_error);
        AppUtils.showMessage(this, gifImage, errorText);
    }

    @Override
    public void showContent() {
        // Both the popup's close button and the clickable link leave the screen through this
        // finish.
        finish();
    }

    @Override
    public void showDefaultGif() {
        Glide.with(this).asGif().load(R.raw.gif_default).into(gifImage);
    }

    @Override
    public void showGif(String gifUrl) {
        // Loads the URL into the same view, replacing the default or earlier GIF.
        Glide.with(this)
                .load(gifUrl)
                .into(gifImage);
    }

    @Override
    public void showDetails(String premium, String subPremium,
                            String subButtonPremium) {
        // Each null argument leaves its TextView's current text in place.
        if (premium!=null) premiumText.setText(premium);
        if (subPremium!=null) subPremiumText.setText(subPremium);
        if (subButtonPremium!=null) subButtonText.setText(subButtonPremium);
    }

    /**
     * Sets the loaded text; when startedForResult is true it hides the close button and turns the
     * text_clickable phrase into a link that calls showSubscribed and then showContent through the
     * presenter's view, otherwise it shows the close button.
     */
    @Override
    public void showInfoText(String text) {
        infoText.setText(text);

        if (startedForResult) {
            closeButton.setVisibility(View.INVISIBLE);
            int colorSpan = getResources().getColor(R.color.colorAccent);
            String textClick = getResources().getString(R.string.text_clickable);

            LinkSpan.OnLinkClickListener click = () -> {
                PurchasePresenter purchasePresenter = (PurchasePresenter) presenter;
                if (startedForResult) {
                    purchasePresenter.view.showSubscribed();
                }
                purchasePresenter.view.showContent();
            };
            // apply clickable span
            CharSequence currentText = infoText.getText();
            String currentString = currentText.toString();
            LinkSpan clickableSpan = new LinkSpan(click);

            // find clickable part
            int start = currentString.indexOf(textClick);
            int end = start + textClick.length();

            if (start != -1) {
                // if current textView already has spans
                if (currentText instanceof Spannable) {
                    // add our clickable span to the existing spannable
                    Spannable spanText = (Spannable) currentText;
                    // This branch adds only the click span, with no accent colour span, and edits
                    // the shown text in place.
                    spanText.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    // create new spannable with the old text and our new span
                    SpannableString newText = SpannableString.valueOf(currentText);
                    newText.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    newText.setSpan(new ForegroundColorSpan(colorSpan), start, end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // setText is needed because valueOf returns a new SpannableString here rather
                    // than changing the TextView's text.
                    infoText.setText(newText);
                }
                // Links get taps only under LinkMovementMethod, so it is set unless one is already
                // in place.
                MovementMethod m = infoText.getMovementMethod();
                if ((m == null) || !(m instanceof LinkMovementMethod)) {
                    infoText.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
            infoText.setHighlightColor(getResources().getColor(R.color.colorAccent));
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shown when the close button is tapped: the dialog's close button dismisses and leaves like
     * the link does, and its premium button starts the same purchase check as the main button.
     */
    public void showPopup(){
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_billing);

        Window window = dialog.getWindow();
        assert window != null;
        // A transparent window background lets the popup layout's own shape show instead of the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        ImageButton closeButton = dialog.findViewById(R.id.popup_btn_close);
        closeButton.setOnClickListener(v -> {
            dialog.dismiss();
            PurchasePresenter purchasePresenter = (PurchasePresenter) presenter;
            if (startedForResult) {
                purchasePresenter.view.showSubscribed();
            }
            purchasePresenter.view.showContent();
        });

        Button yesButton = dialog.findViewById(R.id.popup_btn_premium);
        yesButton.setOnClickListener(v -> ((PurchasePresenter) presenter).verifyPurchase(startedForResult));

        dialog.show();
    }

    /**
     * Opens the screen with plain startActivity, storing startForResult under the extra that
     * onCreate reads.
     */
    public static void start(Context context, boolean startForResult){
        Intent starter = new Intent(context, BillingActivity.class);
        starter.putExtra("zendedor_activity_billing_startForResult_from", startForResult);
        context.startActivity(starter);
    }

}
