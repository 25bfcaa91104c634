/*
 * Runs the notifications screen's network calls: loading a page of notifications, marking one or
 * all as read, and fetching an invoice. Each call is queued with Retrofit using headers from
 * FrontEngine. The callback turns the response body back into a JSON string with Gson and reads it
 * with org.json. Results go to the view, which is cast to FragmentNotifications, so the view
 * passed in must be one. Error bodies are read as an "error" object with "message", an "error"
 * string, or a top-level "message". HTTP 419 shows an alert whose OK logs the user out;
 * markAllAsReadFunction and markAsRead's 419 path also need the context to be a MainActivity.
 */
package com.app.zapp.ui.notificationsVP;

import android.content.Context;

import androidx.annotation.NonNull;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.NetWork.APIService;
import com.app.zapp.NetWork.HttpResponses;
import com.app.zapp.NetWork.RetrofitClient;
import com.app.zapp.R;
import com.app.zapp.models.Invoice;
import com.app.zapp.models.Notification;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.ui.fragments.FragmentNotifications;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.WeakHashMap;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class notificationPresenterImpl {

    public final Context context;
    public final APIService apiService;
    public final notificationsView notificationsView;
    /**
     * Pretty-printing only changes the whitespace of the intermediate string that org.json parses;
     * it does not change the values read.
     */
    public Gson gson = null;

    /**
     * Last total reported by getNotifications; it keeps its previous value when a response has
     * neither the X-Total header nor "total_records".
     */
    public int totalrecords = 0;
    /**
     * Set from "unread_notifications_count" when a page arrives and reset to 0 by
     * markAllAsReadFunction; this class never passes it to the view.
     */
    public int totalUnreadNotifications = 0;

    public notificationPresenterImpl(notificationsView notificationsView, Context context) {
        this.notificationsView = notificationsView;
        this.context = context;
        // One API client per presenter, built from FrontEngine.ApiUrl and reused by every request
        // below.
        this.apiService = RetrofitClient.getAPIService(FrontEngine.ApiUrl);

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();
        gson = gsonBuilder.create();
    }

    /**
     * Sends the request body built by HttpResponses for this id. A successful body passes its
     * "message", or "" if absent, to the fragment; other errors stay silent except 419.
     */
    public void markAsRead(int id) {

        JsonObject jsonObject = HttpResponses.getInstance().getMarktReadObject(id);

        HashMap<String, String> header = FrontEngine.getInstance().getHeaders(context, true);
        Call<Object> call = apiService.markAsRead(jsonObject, header);
        call.enqueue(new Callback<Object>() {
            // A field of this one callback object rather than a local, so both branches of
            // onResponse write to the same string; it starts empty.
            String message = "";
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // The body arrives as a generic Object, so it is serialized again to get a
                        // string that JSONObject can parse.
                        String responseStr = gson.toJson(response.body());
                        JSONObject resultJson;
                        try {
                            resultJson = new JSONObject(responseStr);
                            if (resultJson.has("message")) {
                                message = resultJson.getString("message");
                            }

                            ((FragmentNotifications) notificationsView).onSuccessMarkAsReadResponse(message);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Reset so an error with no recognised key shows an empty alert text.
                    message = "";
                    JSONObject resultJson;
                    JSONObject jsonObject1;

                    try {

                        if (response.errorBody() != null) {
                            // errorBody().string() consumes the body and can throw IOException,
                            // which is caught at the end of this branch.
                            jsonObject1 = new JSONObject(response.errorBody().string());

                            if (jsonObject1.has("error")) {
                                try {

                                    // "error" may be an object or a plain string; getJSONObject
                                    // throws on a string, and the catch then reads it as text,
                                    // e.g. {"error":"Session expired"} gives "Session expired".
                                    resultJson = jsonObject1.getJSONObject("error");
                                    message = resultJson.getString("message");
                                } catch (JSONException e) {
                                    message = jsonObject1.getString("error");

                                    e.printStackTrace();
                                }
                            } else if (jsonObject1.has("message")) {
                                message = jsonObject1.getString("message");
                            }

                            // The 419 check sits inside the errorBody null check, so this method
                            // shows the alert only when an error body was present; its OK calls
                            // MainActivity.logout.
                            if (response.raw().code() == 419) {

                                CustomDialog customDialog = new CustomDialog(context, 0, context.getString(R.string.ok),
                                        "", context.getString(R.string.alert), message);
                                customDialog.setConfirmListener(new CustomDialog.OnCustomClickListener() {
                                    @Override
                                    public void onClick(CustomDialog customDialog) {
                                        ((MainActivity) context).logout();
                                    }
                                });

                                customDialog.show();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                // mark-as-read failures are not reported to the user
            }
        });
    }

    /**
     * Loads one page of 20 notifications. The total comes from the X-Total header, or from
     * "total_records" in the body; the view pages with it.
     */
    public void getNotifications(int page) {
        // Query parameters: the requested page and a fixed page size of 20.
        WeakHashMap<String, String> params = new WeakHashMap<>();
        params.put("page", String.valueOf(page));
        params.put("page_size", "20");
        HashMap<String, String> header = FrontEngine.ourInstance.getHeaders(context, true);
        apiService.fetchNotifications(params, header).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                // The default text is kept unless an error body supplies a message; successful
                // responses that fail to parse also report it.
                String message = context.getResources().getString(R.string.alert_network_error);
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        JSONObject resultJson = new JSONObject(gson.toJson(response.body()));
                        ArrayList<Notification> notifications = new ArrayList<>();
                        // A body without "notifications" still counts as success and yields an
                        // empty list.
                        if (resultJson.has("notifications")) {
                            JSONArray jsonArray = resultJson.getJSONArray("notifications");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                notifications.add(new Notification(jsonArray.getJSONObject(i)));
                            }
                        }
                        Headers headers = response.raw().headers();
                        // The header wins over the body: X-Total: 45 with "total_records": 50
                        // stores 45. With a page size of 20, that is 3 pages.
                        if (headers.names().contains("X-Total")) {
                            totalrecords = Integer.parseInt(headers.get("X-Total"));
                        } else if (resultJson.has("total_records")) {
                            totalrecords = resultJson.getInt("total_records");
                        }
                        // Only updated when present; otherwise the previous count remains.
                        if (resultJson.has("unread_notifications_count")) {
                            totalUnreadNotifications = resultJson.getInt("unread_notifications_count");
                        }
                        ((FragmentNotifications) notificationsView).onSuccessResponse(notifications, totalrecords);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ((FragmentNotifications) notificationsView).onErrorResponse(message);
                    }
                } else if (response.isSuccessful()) {
                    ((FragmentNotifications) notificationsView).onErrorResponse(message);
                } else {
                    // The error text is read the same way as in markAsRead: the "error" object's
                    // message, else the "error" string, else "message".
                    try {
                        if (response.errorBody() != null) {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            if (jsonObject.has("error")) {
                                try {
                                    message = jsonObject.getJSONObject("error").getString("message");
                                } catch (JSONException e) {
                                    message = jsonObject.getString("error");
                                }
                            } else if (jsonObject.has("message")) {
                                message = jsonObject.getString("message");
                            }
                        }
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                    // 419 is an expired session: the alert's OK logs out, as in getInvoice.
                    if (response.raw().code() == 419) {
                        CustomDialog customDialog = new CustomDialog(context, 0, context.getString(R.string.ok),
                                "", context.getString(R.string.alert), message);
                        customDialog.setConfirmListener(new CustomDialog.OnCustomClickListener() {
                            @Override
                            public void onClick(CustomDialog customDialog) {
                                // The dialog is closed before Utils.logoutUser runs.
                                customDialog.dismiss();
                                Utils.logoutUser(context);
                            }
                        });
                        customDialog.show();
                    } else {
                        ((FragmentNotifications) notificationsView).onErrorResponse(message);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                ((FragmentNotifications) notificationsView).onErrorResponse(context.getResources().getString(R.string.alert_network_error));
            }
        });
    }

    /**
     * Marks every notification as read and clears the unread badges. Like markAsRead it is
     * fire-and-forget: failures are not reported.
     */
    public void markAllAsReadFunction() {
        HashMap<String, String> header = FrontEngine.ourInstance.getHeaders(context, true);
        // Needs no request body; only the headers identify the user.
        apiService.markAllAsRead(header).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                // Both counters are cleared only on success with a logged-in user; with no user,
                // even totalUnreadNotifications keeps its value.
                if (response.isSuccessful() && FrontEngine.ourInstance.user != null) {
                    totalUnreadNotifications = 0;
                    // Updates the shared user object so that MainActivity.updateNotificationCount
                    // reads 0 for the badge.
                    FrontEngine.ourInstance.user.unReadNotificationCount = 0;
                    ((MainActivity) context).updateNotificationCount();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                // mark-all-as-read failures are not reported to the user
            }
        });
    }

    /**
     * Shows the fragment's progress dialog before queuing the request. A parsed success hides it
     * and passes the Invoice to the view.
     */
    public void getInvoice(String invoice_no) {

        ((FragmentNotifications) notificationsView).helper.AlertProgressDialogue(((FragmentNotifications) notificationsView).weakReference.get(), "show");
        HashMap<String, String> header = FrontEngine.getInstance().getHeaders(context, true);
        Call<Object> call = apiService.fetchInvoice(header, invoice_no);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                String message = context.getResources().getString(R.string.alert_network_error);

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        String responseStr = gson.toJson(response.body());
                        JSONObject jsonObject;
                        JSONObject resultJson;

                        // Stays null when the body has no "invoice" key, and the view then
                        // receives null.
                        Invoice invoiceResult = null;
                        try {

                            resultJson = new JSONObject(responseStr);
                            if (resultJson.has("message")) {
                                // On this path the message matters only if a later parse step
                                // throws and onErrorResponse is called.
                                message = resultJson.getString("message");

                            }

                            if (resultJson.has("invoice")) {
                                jsonObject = resultJson.getJSONObject("invoice");
                                invoiceResult = new Invoice(jsonObject);

                            }


                            ((FragmentNotifications) notificationsView).hideProgress();
                            ((FragmentNotifications) notificationsView).onSuccessFetchInvoiceResponse(invoiceResult);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            ((FragmentNotifications) notificationsView).onErrorResponse(message);
                        }
                    } else {
                        ((FragmentNotifications) notificationsView).onErrorResponse(message);
                    }
                } else {
                    // Starts from the network-error text, which is shown when the error body has
                    // no recognised key.
                    message = context.getResources().getString(R.string.alert_network_error);
                    JSONObject resultJson;
                    JSONObject jsonObject;

                    try {

                        if (response.errorBody() != null) {
                            jsonObject = new JSONObject(response.errorBody().string());

                            if (jsonObject.has("error")) {
                                try {

                                    resultJson = jsonObject.getJSONObject("error");
                                    message = resultJson.getString("message");
                                } catch (JSONException e) {
                                    message = jsonObject.getString("error");

                                    e.printStackTrace();
                                }
                            } else if (jsonObject.has("message")) {
                                message = jsonObject.getString("message");
                            }

                            // As in markAsRead, the 419 alert depends on an error body being
                            // present; other codes send the parsed message to the view.
                            if (response.raw().code() == 419) {

                                CustomDialog customDialog = new CustomDialog(context, 0, context.getString(R.string.ok),
                                        "", context.getString(R.string.alert), message);
                                customDialog.setConfirmListener(new CustomDialog.OnCustomClickListener() {
                                    @Override
                                    public void onClick(CustomDialog customDialog) {
                                        customDialog.dismiss();
                                        Utils.logoutUser(context);
                                    }
                                });

                                customDialog.show();
                            } else {
                                ((FragmentNotifications) notificationsView).onErrorResponse(message);
                            }

                        }
                    } catch (JSONException e) {
                        // A malformed error body reports whatever message was read before the
                        // parse failed, or the default text.
                        e.printStackTrace();
                        ((FragmentNotifications) notificationsView).onErrorResponse(message);
                    } catch (IOException e) {
                        // Reading the error body failed; the view gets the current message.
                        e.printStackTrace();
                        ((FragmentNotifications) notificationsView).onErrorResponse(message);
                    }
                }
            }

            // Same generic network-error report as the notifications request.
            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                ((FragmentNotifications) notificationsView).onErrorResponse(context.getResources().getString(R.string.alert_network_error));
            }
        });
    }

}
