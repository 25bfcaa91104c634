/*
 * Exercises three menu entries against the test server, starting from the menu that AccountScreens
 * opens. The suggestion test submits the form empty, then with only a name, and checks each
 * validation dialog and that the server kept nothing. It then submits both fields and expects a
 * return to the menu, a toast and a stored JSON suggestion. The page test reads the URL each
 * FragmentWebView loaded, goes back, and fetches that URL itself to check the heading. The Support
 * row must start a VIEW intent.
 */
package com.app.zapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.app.zapp.AppHost;
import com.app.zapp.R;
import com.app.zapp.utils.FrontEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * From the menu, Suggest a store sends a suggestion that the stand-in keeps; Help and FAQ and
 * Terms and conditions load the pages that the stand-in serves (Robolectric's WebView renders
 * nothing, so the URL loaded is checked); WhatsApp support opens its link.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpAndSuggestionsTest extends AccountScreens {

    /**
     * Idling the main looper after the click lets the dialog, toast or navigation it triggers run
     * before the test looks for them.
     */
    private void tapDone(FragmentSuggestStore suggest) {
        suggest.doneBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSuggestionNeedsTheStoresNameAndLocationAndTheStandInKeepsIt() throws Exception {
        FragmentMenuTest.row(menu(), "SuggestAStore").performClick();
        assertTrue(AppHost.waitFor(() -> current() instanceof FragmentSuggestStore, 5000));
        FragmentSuggestStore suggest = (FragmentSuggestStore) current();

        tapDone(suggest);
        assertTrue(dialogSays(main.getString(R.string.title_cannot_be_empty)));
        shownDialog(main.getString(R.string.title_cannot_be_empty)).dismiss();
        suggest.storeNameEt.setText("Chai Corner");
        tapDone(suggest);
        assertTrue(dialogSays(main.getString(R.string.location_cannot_be_empty)));
        shownDialog(main.getString(R.string.location_cannot_be_empty)).dismiss();
        // An empty list here shows that neither rejected attempt reached the server.
        assertEquals("[]", host.server.suggestions());

        suggest.locationEt.setText("Boat Basin, Clifton");
        tapDone(suggest);
        // The menu reappearing marks the submission as done, so the toast and the kept suggestions
        // are read only after it.
        assertTrue(AppHost.waitFor(() -> current() instanceof FragmentMenu, 5000)); // back to the menu
        assertEquals(main.getString(R.string.we_recieved_your_request), ShadowToast.getTextOfLatestToast());
        String kept = host.server.suggestions();
        // Substring checks make the key order in the stored JSON irrelevant. Ali Khan is never
        // typed into the form, so the name comes from the logged-in account.
        assertTrue(kept, kept.contains("\"title\":\"Chai Corner\"") && kept.contains("\"location\":\"Boat Basin, Clifton\"")
                && kept.contains("\"name\":\"Ali Khan\"") && kept.contains("\"reason\":\"N/A\""));
    }

    /**
     * Returns the loaded URL and the fetched body joined by a newline, so one string carries both
     * into the asserts and their failure messages. It ends back on the menu, so it can be called
     * again for the next row.
     */
    private String openPage(String key) throws Exception {
        FragmentMenuTest.row((FragmentMenu) current(), key).performClick();
        assertTrue(AppHost.waitFor(() -> current() instanceof FragmentWebView, 5000));
        String url = shadowOf(((FragmentWebView) current()).webView).getLastLoadedUrl();
        main.onBackPressed();
        assertTrue(AppHost.waitFor(() -> current() instanceof FragmentMenu, 5000));
        // The page is fetched directly over a URL stream, and try-with-resources closes the stream
        // even if reading fails.
        try (InputStream page = new URL(url).openStream()) {
            return url + "\n" + new String(page.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void helpAndTermsLoadTheStandInsPagesAndWhatsAppSupportOpensItsLink() throws Exception {
        menu();
        String faq = openPage("FAQ");
        // startsWith with the trailing newline pins the loaded URL to exactly FrontEngine.faqURl,
        // not just to a longer URL that begins with it.
        assertTrue(faq, faq.startsWith(FrontEngine.faqURl + "\n") && faq.contains("<h1>Help and FAQ</h1>"));
        String terms = openPage("TermsConditions");
        assertTrue(terms, terms.startsWith(FrontEngine.termsAndConditionUrl + "\n") && terms.contains("<h1>Terms and conditions</h1>"));
        assertTrue(FrontEngine.faqURl.startsWith(host.rootUrl));

        FragmentMenuTest.row((FragmentMenu) current(), "Support").performClick();
        // Support opens no fragment, so its intent is caught through AppHost.nextStarted within 2
        // seconds.
        Intent whatsApp = AppHost.nextStarted(2000);
        assertEquals(Intent.ACTION_VIEW, whatsApp.getAction());
        assertEquals("https://api.whatsapp.com/send?phone=+920000000000", whatsApp.getDataString());
    }
}
