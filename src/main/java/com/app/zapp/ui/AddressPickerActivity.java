package com.app.zapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.zapp.R;
import com.app.zapp.adapters.AddressListAdapter;
import com.app.zapp.models.AddressModel;
import com.app.zapp.ui.Base.BaseActivity;
import com.app.zapp.utils.FrontEngine;

import java.util.ArrayList;

/**
 * Lists the user's saved addresses; the one tapped becomes the selected delivery address and goes
 * back to the caller as the "MODEL" extra with TYPE_FLOW "AUTO" and RESULT_OK. Back returns
 * RESULT_CANCELED.
 */
public class AddressPickerActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_picker);
        findViewById(R.id.address_picker_back).setOnClickListener(v -> onBackPressed());

        // the home and work addresses are kept apart from the others
        final ArrayList<AddressModel> addresses = new ArrayList<>();
        // Home comes first, then work, then the other saved addresses; the list shows them in this
        // order.
        if (FrontEngine.ourInstance.user.homeAddress != null) addresses.add(FrontEngine.ourInstance.user.homeAddress);
        if (FrontEngine.ourInstance.user.workAddress != null) addresses.add(FrontEngine.ourInstance.user.workAddress);
        addresses.addAll(FrontEngine.ourInstance.user.getAddressModels());
        ListView listView = findViewById(R.id.address_picker_list);
        TextView emptyView = findViewById(R.id.address_picker_empty);
        emptyView.setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
        listView.setAdapter(new AddressListAdapter(this, addresses));
        listView.setOnItemClickListener((adapterView, view, position, id) -> {
            // The picked address becomes the one delivered to: the caller reads it back on resume.
            FrontEngine.ourInstance.user.selectedAddress = addresses.get(position);
            Intent data = new Intent();
            // position indexes addresses, the same list given to the adapter, so it must not
            // change after setAdapter.
            data.putExtra("MODEL", addresses.get(position));
            data.putExtra("TYPE_FLOW", "AUTO");
            setResult(RESULT_OK, data);
            finish();
            // Called after finish() so it sets this activity's exit animation.
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        });
    }

    @Override
    public void onBackPressed() {
        // Set before super so the caller gets RESULT_CANCELED with no data.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
