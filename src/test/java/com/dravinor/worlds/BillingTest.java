/*
 * Robolectric tests of the premium screen in its two modes: as launch paywall, with no extra and
 * the close button hidden, and as opened from the main screen, with the extra false and the close
 * button shown. They press the premium button with and without an owned subscription, use the
 * close popup, tap the clickable phrase, switch the text tabs and check the texts stored in the
 * repository's preferences.
 */
package com.dravinor.worlds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.dravinor.vrchat.worolds.online.R;
import com.dravinor.worlds.ui.activity.billing.BillingActivity;
import com.dravinor.worlds.ui.activity.main.MainActivity;

import billing.sku.BillingClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class BillingTest extends Host {

    /**
     * With no extra the screen acts as the paywall; the extra set to false gives the mode opened
     * from the main screen.
     */
    BillingActivity open(boolean asPaywall) {
        Intent intent = new Intent(Host.app(), BillingActivity.class);
        if (!asPaywall) intent.putExtra("zendedor_activity_billing_startForResult_from", false);
        return Robolectric.buildActivity(BillingActivity.class, intent).setup().get();
    }

    /**
     * Reads the raw text through the repository, so the expected value comes from the same source
     * the screen uses.
     */
    String raw(int id) {
        return Host.app().getRepository().readRawResource(id);
    }

    @Test
    public void unpaidThePremiumButtonOpensNothing() {
        BillingActivity billing = open(true);
        billing.findViewById(R.id.billing_btn_premium).performClick();
        // Idling 200 ms lets any late billing result reach the main looper before the test checks
        // that nothing opened and the screen stays.
        Host.idle(200);
        assertNull(shadowOf(billing).getNextStartedActivity());
        assertFalse(billing.isFinishing());
    }

    @Test
    public void ownedTheCheckFromThePaywallOpensTheMainScreen() {
        // The SKU is marked owned before the screen opens; the assertions follow the click with no
        // idling, so the owned check must answer at once.
        BillingClient.setOwned("com.animeworldssuubss", true);
        BillingActivity billing = open(true);
        billing.findViewById(R.id.billing_btn_premium).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(billing).getNextStartedActivity().getComponent().getClassName());
        assertTrue(billing.isFinishing());
    }

    @Test
    public void ownedTheCheckFromTheMainScreenSetsItsResult() {
        BillingClient.setOwned("com.animeworldssuubss", true);
        BillingActivity billing = open(false);
        assertEquals(View.VISIBLE, billing.closeButton.getVisibility());
        billing.findViewById(R.id.billing_btn_premium).performClick();
        // Opened from the main screen, the owned check sets result code 321 and finishes instead
        // of starting MainActivity.
        assertEquals(321, shadowOf(billing).getResultCode());
        assertNull(shadowOf(billing).getNextStartedActivity());
        assertTrue(billing.isFinishing());
    }

    @Test
    public void thePopupsCloseLeavesTheScreen() {
        BillingActivity billing = open(false);
        // The close button first opens a popup; only the popup's own close button finishes the
        // screen, without starting another.
        billing.closeButton.performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.popup_btn_close).performClick();
        assertNull(shadowOf(billing).getNextStartedActivity());
        assertTrue(billing.isFinishing());
    }

    @Test
    public void theTapablePhraseOfThePaywallOpensTheMainScreen() {
        BillingActivity billing = open(true);
        assertEquals(View.INVISIBLE, billing.closeButton.getVisibility());
        Spanned text = (Spanned) billing.infoText.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly one clickable span must exist, covering the text_clickable string; onClick is
        // called directly, with no touch event.
        assertEquals(1, spans.length);
        assertEquals(billing.getString(R.string.text_clickable),
                text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        spans[0].onClick(billing.infoText);
        assertEquals(MainActivity.class.getName(), shadowOf(billing).getNextStartedActivity().getComponent().getClassName());
        assertTrue(billing.isFinishing());
    }

    @Test
    public void eachTabShowsItsRawText() {
        BillingActivity billing = open(false);
        // The info text starts with the subscription info, and each tab click swaps in its raw
        // text.
        assertEquals(raw(R.raw.subscription_info), billing.infoText.getText().toString());
        billing.findViewById(R.id.billing_text_privacy_polity).performClick();
        assertEquals(raw(R.raw.privacy_policy), billing.infoText.getText().toString());
        billing.findViewById(R.id.billing_text_terms_of_use).performClick();
        assertEquals(raw(R.raw.terms_of_use), billing.infoText.getText().toString());
    }

    @Test
    public void storedTextsReplaceTheLayouts() {
        Host.app().getRepository().preferences.edit()
                .putString("repository_text_premium", "Stored premium")
                .putString("repository_text_sub_button_premium", "Stored button").commit();
        BillingActivity billing = open(true);
        assertEquals("Stored premium", billing.premiumText.getText().toString());
        assertEquals("Stored button", billing.subButtonText.getText().toString());
        assertEquals(billing.getString(R.string.text_sub_premium), ((TextView) billing.subPremiumText).getText().toString());
    }
}
