/*
 * Shows a form for suggesting a store, checks that the store name and location are filled in, and
 * posts the suggestion to the server through the presenter's API service. onCreateView must run
 * first: it binds the views, keeps the hosting activity in weakReference and builds the presenter
 * that onDoneClick later reaches into for its view, context and apiService. A progress dialog is
 * shown before the request is queued, and hideProgress dismisses it. Each onResume reshapes the
 * host MainActivity's toolbar, footer and address bar for this screen.
 */
package com.app.zapp.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.NetWork.HttpResponses;
import com.app.zapp.R;
import com.app.zapp.ui.Base.BaseFragment;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.ui.suggestStoreVp.SuggestStoreImpl;
import com.app.zapp.ui.suggestStoreVp.SuggestStoreCallback;
import com.app.zapp.ui.suggestStoreVp.SuggestStoreView;
import com.app.zapp.utils.FrontEngine;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.HashMap;

@SuppressWarnings("unused")
public class FragmentSuggestStore extends BaseFragment implements SuggestStoreView {

    @BindView(R.id.store_name_et)
    EditText storeNameEt;
    @BindView(R.id.location_et)
    EditText locationEt;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.reason_et)
    EditText reasonEt;
    @BindView(R.id.store_title)
    TextView storeTitleTv;
    @BindView(R.id.location_title)
    TextView locationTitleTv;
    @BindView(R.id.done_btn)
    Button doneBtn;
    public View rootView;
    /**
     * The hosting activity; onResume casts it to MainActivity, so this fragment only works inside
     * that activity.
     */
    public WeakReference<Context> weakReference;
    public SuggestStoreImpl suggestStorePresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_suggest_store, container, false);
        ButterKnife.bind(this, rootView);
        weakReference = new WeakReference<>(getActivity());
        // The presenter gets this fragment as its view, which is why onDoneClick can cast
        // suggestStoreView back to FragmentSuggestStore.
        suggestStorePresenter = new SuggestStoreImpl(FragmentSuggestStore.this, weakReference.get());
        return rootView;
    }

    @OnClick(R.id.done_btn)
    public void onDoneClick() {
        // Only the first missing field is reported, name before location; TextUtils.isEmpty checks
        // length only, so text made of spaces passes.
        if (TextUtils.isEmpty(storeNameEt.getText().toString())) {
            new CustomDialog(weakReference.get(),
                    getString(R.string.ok),
                    "",
                    "",
                    getString(R.string.title_cannot_be_empty)).show();
        } else if (TextUtils.isEmpty(locationEt.getText().toString())) {
            new CustomDialog(weakReference.get(),
                    getString(R.string.ok),
                    "",
                    "",
                    getString(R.string.location_cannot_be_empty)).show();
        } else {
            String title = storeNameEt.getText().toString();
            String location = locationEt.getText().toString();
            // The phone number sent comes from the user held by FrontEngine, not from phoneEt.
            String phoneNumber = FrontEngine.ourInstance.user.getUserMobileNumber();
            String reason;
            // A blank reason is sent as "N/A", so the reason field is present in every request.
            if (reasonEt.getText().toString().equals("")) {
                reason = "N/A";
            } else {
                reason = reasonEt.getText().toString();
            }
            HttpResponses.getInstance();

            // request body: { "suggestion": { ... } }
            JsonObject body = new JsonObject();
            // For example, name "Corner Shop", location "Main St" and no reason give suggestion
            // fields title, location, name (the user's full name), phone_number and reason "N/A".
            JsonObject suggestion = new JsonObject();
            suggestion.addProperty("title", title);
            suggestion.addProperty("location", location);
            suggestion.addProperty("name", FrontEngine.ourInstance.user.fullName);
            suggestion.addProperty("phone_number", phoneNumber);
            if (!TextUtils.isEmpty(reason)) {
                suggestion.addProperty("reason", reason);
            }
            body.add("suggestion", suggestion);

            FragmentSuggestStore suggestStoreView = (FragmentSuggestStore) suggestStorePresenter.suggestStoreView;
            // The dialog stays up until hideProgress runs; the request below is asynchronous, so
            // this method returns while the dialog is still showing.
            suggestStoreView.helper.AlertProgressDialogue(suggestStoreView.weakReference.get(), "show");
            HashMap headers = FrontEngine.ourInstance.getHeaders(suggestStorePresenter.context, true);
            // SuggestStoreCallback is handed the presenter so the response can be routed back
            // through it to this view.
            suggestStorePresenter.apiService.suggestStore(body, headers)
                    .enqueue(new SuggestStoreCallback(suggestStorePresenter));
        }
    }

    @Override
    public void onResume() {
        // Runs on every resume, so returning from another screen restores this screen's toolbar:
        // its title, the cross icon on the right with its listener, and the footer and address bar
        // hidden.
        super.onResume();
        ((MainActivity) weakReference.get()).toolbarCartVisibility();
        ((MainActivity) weakReference.get()).toolbarTitleVisibility(getString(R.string.suggest_to_zapp));
        ((MainActivity) weakReference.get()).setToolbarBackground(false);
        ((MainActivity) weakReference.get()).footerLayoutVisibility(false);
        ((MainActivity) weakReference.get()).setActionBarLeftResource();
        ((MainActivity) weakReference.get()).toolbarWithRightBtnVisibility();
        ((MainActivity) weakReference.get()).searchBarVisibility();
        ((MainActivity) weakReference.get()).setActionBarRightResource(R.mipmap.cross_updated);
        ((MainActivity) weakReference.get()).rightActionBarListner();
        ((MainActivity) weakReference.get()).showAddressLinearLayout(false);

        resetAppSearchIDs();
    }

    public void hideProgress() {
        helper.AlertProgressDialogue(weakReference.get(), "dismiss");
    }
}
