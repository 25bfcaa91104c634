/*
 * Tests for user usr-1001's addresses, built on StoreScreens' home(), main, controller and
 * current(). FragmentAddress is reached from the home screen's address sheet. When an action
 * starts AutoCompleteActivity, openPicker builds it by hand over a paused and stopped
 * MainActivity. save waits for the picker to finish with its AddressModel, and back destroys the
 * picker, restarts MainActivity, hands over the result when asked, and resumes it, in the order
 * Android uses. Each test checks both the screens and the addresses JSON kept by host.server,
 * covering adding, editing, deleting, activating and the form's checks.
 */
package com.app.zapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zapp.AppHost;
import com.app.zapp.R;
import com.app.zapp.models.AddressModel;
import com.app.zapp.ui.AddressPickerActivity;
import com.app.zapp.ui.AutoCompleteActivity;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.utils.FrontEngine;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Addresses added, edited, deleted and made active from the address sheet, FragmentAddress and AutoCompleteActivity. */
@RunWith(RobolectricTestRunner.class)
public class FragmentAddressTest extends StoreScreens {
    /**
     * The picker's controller is kept so that save and back act on the same instance that
     * openPicker built.
     */
    private ActivityController<AutoCompleteActivity> picker;

    /** The home screen's address sheet: "Add address" opens FragmentAddress. */
    private FragmentAddress addressScreen() {
        // The address spinner opens the sheet held in MainActivity.behavior, and its add button
        // swaps in FragmentAddress.
        main.findViewById(R.id.address_spinner).performClick();
        MainActivity.behavior.findViewById(R.id.add_address).performClick();
        assertTrue(AppHost.waitFor(() -> current() instanceof FragmentAddress, 5000));
        return (FragmentAddress) current();
    }

    /** Starts the AutoCompleteActivity that the app asked for over MainActivity, and waits for its map. */
    private AutoCompleteActivity openPicker(String mode, String type) {
        // nextStarted only returns the intent; the picker is built from it below after its MODE
        // and TYPE extras are checked.
        Intent intent = AppHost.nextStarted(5000);
        assertEquals(AutoCompleteActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(mode, intent.getStringExtra("MODE"));
        assertEquals(type, intent.getStringExtra("TYPE"));
        // MainActivity is paused and stopped as it would be when covered by the picker; back()
        // later reverses this.
        controller.pause().stop();
        picker = Robolectric.buildActivity(AutoCompleteActivity.class, intent).setup();
        AppHost.onTop(picker.get());
        // The map is set asynchronously, so the picker is only returned once mMap is non-null.
        assertTrue(AppHost.waitFor(() -> picker.get().mMap != null, 5000));
        return picker.get();
    }

    /** Searches the place box for the text, as typed and sent with the keyboard's action key. */
    private static void search(AutoCompleteActivity a, String text) {
        EditText box = a.findViewById(R.id.places_autocomplete_search_input);
        box.setText(text);
        // The search action key submits the text; the 200 wait with a never-true condition is only
        // a pause that lets the result arrive.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.waitFor(() -> false, 200);
    }

    private static Dialog confirm(AutoCompleteActivity a) {
        // Returns the latest dialog, which is the address form when a place is set, or a message
        // dialog when it isn't, as the last test shows.
        a.findViewById(R.id.confirm_btn).performClick();
        return AppHost.latestDialog();
    }

    private static void fill(Dialog form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private static String field(Dialog form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    /** Saves the form and waits for the picker to finish with the address it saved. */
    private AddressModel save(Dialog form) {
        // The picker finishes itself once the save succeeds; its result code and MODEL extra are
        // read from the finished activity.
        form.findViewById(R.id.yes_btn).performClick();
        assertTrue(AppHost.waitFor(() -> picker.get().isFinishing(), 10000));
        assertEquals(Activity.RESULT_OK, shadowOf(picker.get()).getResultCode());
        return (AddressModel) shadowOf(picker.get()).getResultIntent().getSerializableExtra("MODEL");
    }

    /** Android's way back to MainActivity: the picker goes, MainActivity restarts, gets the result if it asked for one, resumes. */
    private void back(boolean forResult) {
        // The picker is fully torn down before MainActivity restarts, matching Android's order
        // when an activity on top finishes.
        AutoCompleteActivity done = picker.pause().stop().destroy().get();
        controller.restart();
        if (forResult) {
            // The result is delivered only when MainActivity started the picker for one, before
            // resume, as Android does.
            shadowOf(main).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        }
        controller.resume();
        AppHost.onTop(main);
        // A short pause so that work started by the result or by onResume can finish.
        AppHost.waitFor(() -> false, 300);
    }

    private List<String> sheetNames() {
        List<String> names = new ArrayList<>();
        // Names of the addresses held by the home sheet's adapter.
        for (AddressModel a : main.getMAdapter().mData) names.add(a.name);
        return names;
    }

    private String homeLine() {
        return ((TextView) main.findViewById(R.id.address_title)).getText().toString();
    }

    private JsonObject other(int i) {
        // The i-th entry in the server's other_addresses array for usr-1001.
        return host.server.addressesOf("usr-1001").getAsJsonArray("other_addresses").get(i).getAsJsonObject();
    }

    @Test
    public void anAddedAddressShowsInTheListTheSheetTheHomeLineAndCheckoutAndTheListDeletesIt() throws Exception {
        home();
        FragmentAddress screen = addressScreen();
        assertTrue(AppHost.texts(screen.getView()).contains("12, Sea View Apartments, Khayaban-e-Ittehad, nearby Near Sea View, DHA Phase 6"));
        // The no-address notice is visible while there are no other addresses.
        assertEquals(View.VISIBLE, screen.noAddressFound.getVisibility());

        screen.getView().findViewById(R.id.add_other_address).performClick();
        AutoCompleteActivity a = openPicker("add", "others");
        // a "lat, lng" place moves the map there; the pin's drag then moves it on and clears the search box
        search(a, "24.8607, 67.0011");
        // A "lat, lng" text is read as coordinates, so the camera lands exactly on 24.8607,
        // 67.0011.
        assertEquals(new LatLng(24.8607, 67.0011), a.mMap.getCameraPosition().target);
        View map = a.findViewById(R.id.map);
        long t = SystemClock.uptimeMillis();
        // The drag goes from y 100 up to y 90; the search box is already empty after the move,
        // before the finger lifts.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 90, 0));
        assertEquals("", ((EditText) a.findViewById(R.id.places_autocomplete_search_input)).getText().toString());
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 90, 0));
        LatLng pin = a.mMap.getCameraPosition().target;
        // Dragging the map up moves the camera south, so the pin's latitude ends below 24.8607.
        assertTrue(pin.latitude < 24.8607);
        // The confirm button's tag holds the AddressModel for the pin, and its latitude matches
        // the camera exactly.
        assertEquals(pin.latitude, ((AddressModel) a.findViewById(R.id.confirm_btn).getTag()).latitude, 0);

        Dialog form = confirm(a);
        fill(form, R.id.title_et, "Gym");
        fill(form, R.id.flat_villa_et, "7");
        fill(form, R.id.street_et, "Main Road");
        fill(form, R.id.area_et, "Saddar");
        AddressModel saved = save(form);

        // users/create_address made it, then users/activate_address made it the active one
        JsonObject gym = other(0);
        // The server stored the form as entered: the flat goes into room and the area into
        // district, and the id matches the one returned to the app.
        assertEquals(saved.queryID, gym.get("query_id").getAsString());
        assertEquals("Gym", gym.get("name").getAsString());
        assertEquals("7", gym.get("room").getAsString());
        assertEquals("Saddar", gym.get("district").getAsString());
        assertEquals(pin.latitude, gym.get("lat").getAsDouble(), 0);
        assertEquals("active", gym.get("status").getAsString());

        // FragmentAddress started the picker for a result, so the result is delivered on the way
        // back.
        back(true);
        assertEquals(View.GONE, screen.noAddressFound.getVisibility());
        assertTrue(AppHost.texts(screen.addressListView).contains("7, Main Road, Saddar"));
        assertTrue(sheetNames().contains("Gym"));
        assertEquals("Gym", homeLine());
        // checkout's address picker lists it too
        Activity checkoutPicker = Robolectric.buildActivity(AddressPickerActivity.class).setup().get();
        assertTrue(AppHost.texts(checkoutPicker.getWindow().getDecorView()).contains("Gym"));

        // the list's swipe menu deletes it, after its "are you sure" dialog
        screen.addressListView.clickMenuItem(0, 0);
        AppHost.latestDialog().findViewById(R.id.yes_btn).performClick();
        assertTrue(AppHost.waitFor(() -> screen.adapter.getCount() == 0, 5000));
        // The server's other_addresses is empty once the list is.
        assertEquals(0, host.server.addressesOf("usr-1001").getAsJsonArray("other_addresses").size());
    }

    @Test
    public void editingFromTheSheetAndFromTheAddressScreenSavesTheNewDetails() throws Exception {
        home();
        // the sheet's edit icon: the form comes filled with the saved address
        main.findViewById(R.id.address_spinner).performClick();
        RecyclerView rows = MainActivity.behavior.findViewById(R.id.address_recycler);
        // The sheet holds the home and office rows, in no fixed order, so the office row is found
        // by its text.
        assertTrue(AppHost.waitFor(() -> rows.getChildCount() == 2, 5000));
        View office = AppHost.texts(rows.getChildAt(0)).contains("Office") ? rows.getChildAt(0) : rows.getChildAt(1);
        office.findViewById(R.id.editIcon).performClick();
        AutoCompleteActivity a = openPicker("update", "work");
        assertTrue(AppHost.waitFor(() -> a.findViewById(R.id.confirm_btn).getTag() != null, 5000));
        // In update mode the map opens on the saved office coordinates.
        assertEquals(new LatLng(24.8279, 67.0334), a.mMap.getCameraPosition().target);
        Dialog form = confirm(a);
        assertEquals("Office", field(form, R.id.title_et));
        assertEquals("901", field(form, R.id.flat_villa_et));
        assertEquals("Clifton", field(form, R.id.area_et));
        fill(form, R.id.flat_villa_et, "902");
        save(form);
        JsonObject work = host.server.addressesOf("usr-1001").getAsJsonObject("work_address");
        assertEquals("902", work.get("room").getAsString());
        // The id stays adr-2, so the edit updated the existing work address rather than creating a
        // new one.
        assertEquals("adr-2", work.get("query_id").getAsString());
        // The sheet's edit does not expect a result, yet its rows show the new flat number.
        back(false);
        assertTrue(AppHost.texts(rows).contains("902, Ocean Tower, Khayaban-e-Iqbal, nearby Ocean Mall, Clifton"));

        // FragmentAddress's "Update address": the form starts from the map's place and the slot's label
        MainActivity.behavior.dismiss();
        FragmentAddress screen = addressScreen();
        screen.addHomeAddress.performClick();
        AutoCompleteActivity b = openPicker("update", "home");
        assertTrue(AppHost.waitFor(() -> b.findViewById(R.id.confirm_btn).getTag() != null, 5000));
        form = confirm(b);
        // This form starts from the map's place and the slot's label, so the label is Home and the
        // flat is empty.
        assertEquals("Home", field(form, R.id.title_et));
        assertEquals("", field(form, R.id.flat_villa_et));
        fill(form, R.id.flat_villa_et, "14");
        fill(form, R.id.area_et, "DHA Phase 8");
        save(form);
        assertEquals("DHA Phase 8", host.server.addressesOf("usr-1001").getAsJsonObject("home_address").get("district").getAsString());
        back(true);
        // The home slot shows the flat and area just entered.
        assertEquals("14, DHA Phase 8", screen.homeAddressTv.getText().toString());
    }

    @Test
    public void deletingFromTheSheetAndActivatingFromTheAddressScreen() throws Exception {
        home();
        // the work slot of FragmentAddress makes the office the active address; the home line follows
        FragmentAddress screen = addressScreen();
        // Tapping the work slot activates the office on the server and returns to FragmentMainTop.
        screen.workAddressTv.performClick();
        assertTrue(AppHost.waitFor(() -> current() instanceof FragmentMainTop, 5000));
        assertEquals("active", host.server.addressesOf("usr-1001").getAsJsonObject("work_address").get("status").getAsString());
        assertEquals("Office", homeLine());

        // the sheet's delete icon asks first; its confirm button deletes the office on the server
        main.findViewById(R.id.address_spinner).performClick();
        RecyclerView rows = MainActivity.behavior.findViewById(R.id.address_recycler);
        assertTrue(AppHost.waitFor(() -> rows.getChildCount() == 2, 5000));
        View office = AppHost.texts(rows.getChildAt(0)).contains("Office") ? rows.getChildAt(0) : rows.getChildAt(1);
        office.findViewById(R.id.deleteIcon).performClick();
        Dialog ask = AppHost.latestDialog();
        assertTrue(AppHost.texts(ask.getWindow().getDecorView()).contains(main.getString(R.string.would_you_like_to_delete_this_address)));
        ask.findViewById(R.id.yes_btn).performClick();
        // Deletion is done once the user's work address is null and the sheet has one row left.
        assertTrue(AppHost.waitFor(() -> FrontEngine.ourInstance.user.workAddress == null && rows.getChildCount() == 1, 5000));
        assertFalse(host.server.addressesOf("usr-1001").has("work_address"));
        // the home address is chosen in its place, here and on the server
        assertEquals("Home", homeLine());
        // The home address is activated on the server after the delete, so this waits rather than
        // reading once.
        assertTrue(AppHost.waitFor(() -> "active".equals(host.server.addressesOf("usr-1001").getAsJsonObject("home_address").get("status").getAsString()), 5000));
    }

    @Test
    public void theFormRefusesAMissingPlaceAndEmptyRequiredFields() throws Exception {
        home();
        addressScreen().getView().findViewById(R.id.add_other_address).performClick();
        AutoCompleteActivity a = openPicker("add", "others");
        // no place found yet: the form doesn't open, a message says so
        assertNull(a.findViewById(R.id.confirm_btn).getTag());
        Dialog message = confirm(a);
        assertTrue(AppHost.texts(message.getWindow().getDecorView()).contains(a.getString(R.string.unable_to_find_address)));
        message.dismiss();

        search(a, "24.8607, 67.0011");
        Dialog form = confirm(a);
        fill(form, R.id.flat_villa_et, "7");
        // Saving with only the flat filled leaves the label and the area empty.
        form.findViewById(R.id.yes_btn).performClick();
        // the label and the area are required: their titles turn red and nothing is sent
        int red = ContextCompat.getColor(a, R.color.colorRed);
        assertEquals(red, ((TextView) form.findViewById(R.id.address_title)).getCurrentTextColor());
        assertEquals(red, ((TextView) form.findViewById(R.id.area_title)).getCurrentTextColor());
        // The flat's title keeps its color because the flat was filled.
        assertTrue(((TextView) form.findViewById(R.id.flat_villa_title)).getCurrentTextColor() != red);
        assertTrue(form.isShowing());
        // A pause, then the server still has no other address, so nothing was sent for the refused
        // form.
        AppHost.waitFor(() -> false, 300);
        assertEquals(0, host.server.addressesOf("usr-1001").getAsJsonArray("other_addresses").size());

        fill(form, R.id.title_et, "Gym");
        fill(form, R.id.area_et, "Saddar");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With the label and area filled the same form now saves, and exactly one other address
        // exists.
        assertEquals("Gym", save(form).name);
        assertEquals(1, host.server.addressesOf("usr-1001").getAsJsonArray("other_addresses").size());
    }
}
