/*
 * Builds and sends the checkout requests for the place-order screen: placing an order, validating
 * a voucher code, fetching, adding and deleting saved cards, and re-creating the invoice when the
 * delivery address changes. Each public method reads the shared FrontEngine singleton for the
 * cart, the current invoice and the request headers, builds a Gson JsonObject body, and enqueues
 * an asynchronous Retrofit call. Results go back to the screen either through separate callback
 * classes or through inline callbacks that parse the untyped body with org.json. Most methods cast
 * deliveryView to FragmentPlaceOrder, so the presenter must be built with that fragment as its
 * view.
 */
package com.app.zapp.ui.deliveryVP;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.NetWork.APIService;
import com.app.zapp.NetWork.RetrofitClient;
import com.app.zapp.R;
import com.app.zapp.models.AvailableVouchersResponse;
import com.app.zapp.models.ColorSize;
import com.app.zapp.models.CreditCard;
import com.app.zapp.models.Delivery;
import com.app.zapp.models.InvoiceItem;
import com.app.zapp.models.Item;
import com.app.zapp.models.Variations;
import com.app.zapp.ui.fragments.FragmentPlaceOrder;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.Utils;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DeliveryPresenterImpl {
  public final DeliveryView deliveryView;
  public final Context context;

  /**
   * Pretty-printing Gson, used by the inline callbacks to turn the untyped Retrofit body back into
   * a JSON string for org.json to parse.
   */
  public Gson gson = null;
  /**
   * Holds the checkout details across calls; onCheckoutProcess writes into it, and addressModel
   * and driverTip are read from it but never assigned in this class, so they must be set before
   * checkout.
   */
  public Delivery delivery;

  public final APIService apiService;

  public DeliveryPresenterImpl(final DeliveryView deliveryView, final Context context) {
    this.deliveryView = deliveryView;
    this.context = context;

    this.delivery = new Delivery();

    // One API client for all of this presenter's calls, bound to the base URL FrontEngine exposes.
    this.apiService = RetrofitClient.getAPIService(FrontEngine.ApiUrl);
    final GsonBuilder builder = new GsonBuilder();
    builder.setPrettyPrinting();
    this.gson = builder.create();
  }

  /**
   * Fills delivery from the form, then, only if an address is set, shows a non-cancellable
   * progress dialog on the fragment and posts the order built from the cart and the current
   * invoice. Without an address nothing is sent and the view gets the "add address" message. The
   * result is handled by PlaceOrderCallback, which also receives params.
   */
  public final void onCheckoutProcess(
      final String name, final String deliveryTime, final String phoneNumber,
      final String driverNote, final String checkOutType, final String channelQueryId,
      final HashMap params, final AvailableVouchersResponse.AvailableVoucher voucher) {
    this.delivery.name = name;
    this.delivery.deliveryTime = deliveryTime;
    this.delivery.phoneNumber = phoneNumber;
    this.delivery.noteForDriver = driverNote;
    this.delivery.checkOutType = checkOutType;

    new Gson().toJson(FrontEngine.Companion.getOurInstance().itemCart.getItemArrayList());

    // voucherID is only written when a voucher is passed, so a null voucher leaves whatever value
    // delivery already holds, and that value is sent as voucher_id.
    if (voucher != null) {
      this.delivery.voucherID = String.valueOf(voucher.getId());
    }

    if (this.delivery.addressModel != null) {
      final Map<String, Item> itemList = FrontEngine.Companion.getOurInstance().itemCart
              .getItemArrayList();
      final Delivery delivery = this.delivery;
      // The dialog and its progress views are stored on the fragment so the view can update them
      // when the order call finishes.
      final FragmentPlaceOrder fragmentPlaceOrder = (FragmentPlaceOrder) this.deliveryView;

      // Progress dialog shown while the order is being placed
      fragmentPlaceOrder.dialogPOD = new Dialog(fragmentPlaceOrder.getContext(),
              android.R.style.Theme_Light_NoTitleBar);
      // The dialog's content is the dialog_placing_order layout; the spinner, done icon and status
      // text are looked up from it below.
      fragmentPlaceOrder.dialogPOD.requestWindowFeature(Window.FEATURE_NO_TITLE);
      fragmentPlaceOrder.dialogPOD.getWindow().clearFlags(4);
      fragmentPlaceOrder.dialogPOD.getWindow().setBackgroundDrawable(new ColorDrawable(0));
      fragmentPlaceOrder.dialogPOD.setCancelable(false);
      fragmentPlaceOrder.dialogPOD.setContentView(R.layout.dialog_placing_order);
      fragmentPlaceOrder.progressBarPOD =
              (SpinKitView) fragmentPlaceOrder.dialogPOD.findViewById(R.id.progress_bar_process);
      fragmentPlaceOrder.progressDonePOD =
              (ImageView) fragmentPlaceOrder.dialogPOD.findViewById(R.id.progress_done);
      fragmentPlaceOrder.progressTxtPOD =
              (TextView) fragmentPlaceOrder.dialogPOD.findViewById(R.id.status_txt);
      fragmentPlaceOrder.dialogPOD.show();

      Log.e("Test", new Gson().toJson(itemList));

      final JsonObject rootObject = new JsonObject();
      final JsonObject invoiceObject = new JsonObject();
      final JsonArray itemsArray = new JsonArray();

      // Invoice items not yet matched to a cart item
      final HashMap<String, InvoiceItem> remainingInvoiceItems = new HashMap<>();
      // A copy is used so that matched entries can be removed without changing the invoice's own
      // map.
      remainingInvoiceItems.putAll(FrontEngine.Companion.getOurInstance().invoice.invoiceItems);

      // Each cart item becomes one entry of invoice_items_attributes, carrying an invoice item id
      // when one matches.
      for (final Item item : itemList.values()) {
        final JsonObject itemObject = new JsonObject();
        if (remainingInvoiceItems.size() > 0) {
          // Iterates over a snapshot of the keys because matching entries are removed from the map
          // inside this loop.
          for (final String key : remainingInvoiceItems.keySet().toArray(new String[0])) {
            if (remainingInvoiceItems.containsKey(key)) {
              final InvoiceItem invoiceItem = remainingInvoiceItems.get(key);
              // An invoice item is a candidate only when its product query id equals the cart
              // item's query id.
              if (invoiceItem.productQueryId.equals(item.queryId)) {
                final int invoiceItemId = invoiceItem.id;
                // Items with variants need a variant-by-variant match; items without variants take
                // the id of any invoice item with the same product.
                if (item.selectedVariants != null && item.selectedVariants.size() > 0) {
                  final ArrayList<Variations> variations = invoiceItem.variationsArrayList;
                  // Variant lists of different lengths never match here, so the code falls through
                  // and still attaches the id below.
                  if (variations != null && variations.size() > 0
                          && item.selectedVariants.size() == variations.size()) {
                    // Every selected variant must appear in the invoice item's variations
                    final ArrayList<Boolean> matched = new ArrayList<>();
                    for (int i = 0; i < item.selectedVariants.size(); i++) {
                      matched.add(Boolean.FALSE);
                    }
                    // Example: selected variants [3, 7] and invoice variations with ids [7, 3]
                    // give matched [true, true]; selected [3, 8] gives [true, false], so this key
                    // is skipped.
                    for (int i = 0; i < item.selectedVariants.size(); i++) {
                      for (int j = 0; j < variations.size(); j++) {
                        if (item.selectedVariants.get(i) == variations.get(j).variantId) {
                          matched.set(i, Boolean.TRUE);
                        }
                      }
                    }
                    if (matched.contains(Boolean.FALSE)) {
                      continue;
                    }
                    // On a full match the id is attached and the entry removed, so no other cart
                    // item can claim it. Scanning continues over the other keys, and a later match
                    // would replace "id" because addProperty overwrites.
                    itemObject.addProperty("id", invoiceItemId);
                    remainingInvoiceItems.remove(key);
                    continue;
                  }
                }
                // In this path the entry stays in the map, so the same invoice item id can also be
                // given to another cart item with the same product.
                itemObject.addProperty("id", invoiceItemId);
              }
            }
          }
        }
        // These fields are sent for every item whether or not an invoice item id was found.
        itemObject.addProperty("product_query_id", item.queryId);
        itemObject.addProperty("quantity", item.cartQuantity);
        // Variant ids are sent as a JSON array, and only when at least one variant is selected.
        if (item.selectedVariants != null && item.selectedVariants.size() > 0) {
          final JsonArray variantsArray = new JsonArray();
          for (int i = 0; i < item.selectedVariants.size(); i++) {
            variantsArray.add(item.selectedVariants.get(i));
          }
          itemObject.add("variant_option_ids", variantsArray);
        }
        // Size and color are sent by their names and only when selected; the instruction is always
        // added.
        itemObject.addProperty("instruction", item.instructions);
        final ColorSize selectedSize = item.selectedSize;
        if (selectedSize != null) {
          itemObject.addProperty("size", selectedSize.name);
        }
        final ColorSize selectedColor = item.selectedColor;
        if (selectedColor != null) {
          itemObject.addProperty("color", selectedColor.name);
        }
        itemsArray.add(itemObject);
      }

      // The invoice part combines the items with the delivery details stored on delivery above.
      invoiceObject.add("invoice_items_attributes", itemsArray);
      invoiceObject.addProperty("checkout_type", delivery.checkOutType);
      invoiceObject.addProperty("invoice_note", delivery.noteForDriver);
      invoiceObject.addProperty("invoice_tip", delivery.driverTip);
      // The address id is sent as a string here, unlike the invoice update request, which sends it
      // as a number.
      invoiceObject.addProperty("address_id", String.valueOf(delivery.addressModel.id));
      invoiceObject.addProperty("recipient_name", delivery.name);
      invoiceObject.addProperty("recipient_phone_number", delivery.phoneNumber);
      invoiceObject.addProperty("delivery_time", delivery.deliveryTime);
      invoiceObject.addProperty("voucher_id", delivery.voucherID);

      // Payment options from params go at the top level, next to the invoice object.
      rootObject.addProperty("channel_query_id", channelQueryId);
      if (params != null) {
        // "s" becomes session_id, and "card_token" is copied as it is; each value is cast to
        // String.
        if (params.containsKey("s")) {
          rootObject.addProperty("session_id", (String) params.get("s"));
        }
        // save_card is true only when "tk" is exactly the string "true"; any other value gives
        // false, and a missing key leaves save_card out.
        if (params.containsKey("tk")) {
          if (((String) params.get("tk")).equals("true")) {
            rootObject.addProperty("save_card", Boolean.TRUE);
          } else {
            rootObject.addProperty("save_card", Boolean.FALSE);
          }
        }
        if (params.containsKey("card_token")) {
          rootObject.addProperty("card_token", (String) params.get("card_token"));
        }
      }
      rootObject.add("invoice", invoiceObject);

      new Gson().toJson(rootObject);

      final HashMap<String, String> headers = FrontEngine.Companion.getOurInstance().getHeaders
              (this.context, true);
      // The order is placed against the current invoice, whose query id goes into the request
      // beside the body and headers.
      final String invoiceQueryId = FrontEngine.Companion.getOurInstance().invoice.queryId;
      this.apiService.placeOrder(rootObject, headers, invoiceQueryId)
              .enqueue(new PlaceOrderCallback(this, params));
    } else {
      // Reached when delivery has no address; no dialog is shown and no request is made.
      final String emtyCartMessage = this.context.getResources().getString(
              R.string.please_add_address_detail);
      ((FragmentPlaceOrder) this.deliveryView).onResponseError(
              emtyCartMessage);
    }
  }

  /**
   * Shows the loader and posts the coupon code as invoice.voucher_code for the given invoice;
   * ValidateVoucherCallback handles the reply and is expected to hide the loader.
   */
  public final void onValidateVoucher(final String invoiceId, final String couponCode) {
    ((FragmentPlaceOrder) this.deliveryView).showLoader();

    final JsonObject rootObject = new JsonObject();
    final JsonObject invoiceObject = new JsonObject();
    invoiceObject.addProperty("voucher_code", couponCode);
    rootObject.add("invoice", invoiceObject);

    final HashMap<String, String> headers = FrontEngine.Companion.getOurInstance().getHeaders
            (this.context, true);
    this.apiService.validateVoucher(rootObject, headers, invoiceId)
            .enqueue(new ValidateVoucherCallback(this));
  }

  /**
   * Loads the saved cards for the channel. A non-empty list goes to onFetchCardsSuccess in server
   * order, keyed by card query id. An empty list sends a logged-in user on to adding a card and
   * anyone else to the card-payment flow. Any other outcome shows an error.
   */
  public final void getCardsApi(String channelQueryId,final boolean isLogged) {
    ((FragmentPlaceOrder) this.deliveryView).showLoader();

    HashMap<String, String> headers = FrontEngine.Companion.getOurInstance().getHeaders
            (this.context, true);
    Call<Object> call = this.apiService.fetchCardsList(headers, channelQueryId);
    call.enqueue(new Callback<Object>() {
      // Starts empty and is overwritten in every branch before it is shown; a server "message"
      // from a successful reply is stored but not displayed.
      String message = "";
      LinkedHashMap<String, CreditCard> creditCards = null;

      @Override
      public void onResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful()) {
          Object responseObject = response.body();

          if (responseObject != null) {
            try {
              // The body arrives as a generic Object, so it is written back to JSON text and
              // parsed again with org.json.
              String objectStr = gson.toJson(responseObject);
              JSONObject jsonObject = new JSONObject(objectStr);

              if (jsonObject.has("message")) {
                this.message = jsonObject.getString("message");
              }
              
              ((FragmentPlaceOrder) deliveryView).hideLoader();
              // A successful reply without a "cards" key is treated as a network error; the loader
              // has already been hidden above.
              if (jsonObject.has("cards")) {
                JSONArray cards = jsonObject.getJSONArray("cards");
                // A card with a duplicate query id replaces the earlier one, but the LinkedHashMap
                // keeps the first one's position.
                if (cards.length() > 0) {
                  creditCards = new LinkedHashMap<>();
                  for (int i = 0; i < cards.length(); i++) {
                    JSONObject card1 = cards.getJSONObject(i);
                    CreditCard creditCard1 = new CreditCard(card1);
                    creditCards.put(creditCard1.queryId, creditCard1);
                  }
                  ((FragmentPlaceOrder) deliveryView).onFetchCardsSuccess(creditCards,isLogged);
                } else {
                  // With no saved cards, a logged-in user is sent straight to adding a card, using
                  // the user's query id as the argument.
                  FragmentPlaceOrder fragmentPlaceOrder = (FragmentPlaceOrder)deliveryView;
                  if (isLogged){
                    fragmentPlaceOrder.deliveryPresenter.addCardApi(
                            FrontEngine.Companion.getOurInstance().user.queryId);
                  }else
                    fragmentPlaceOrder.creditDebitPayOnClick();
                }
              } else {
                this.message = context.getResources().getString(R.string.alert_network_error);
                ((FragmentPlaceOrder) deliveryView).onResponseError(this.message);
              }
            } catch (JSONException e) {
              // A malformed body hides the loader and shows the generic network error.
              e.printStackTrace();
              ((FragmentPlaceOrder) deliveryView).hideLoader();
              this.message = context.getResources().getString(R.string.alert_network_error);
              ((FragmentPlaceOrder) deliveryView).onResponseError(this.message);
            }

          } else {
            ((FragmentPlaceOrder) deliveryView).hideLoader();
            this.message = context.getResources().getString(R.string.alert_network_error);
            ((FragmentPlaceOrder) deliveryView).onResponseError(this.message);
          }
        } else {
          ((FragmentPlaceOrder) deliveryView).hideLoader();
          // The generic error message is the fallback whenever the error body is missing or
          // unreadable.
          this.message = context.getResources().getString(R.string.alert_network_error);
          ResponseBody responseBody = response.errorBody();
          if (responseBody != null) {
            JSONObject jsonError = null;
            try {
              // Reads the error body as a string; this can throw IOException, which is handled
              // below with the fallback message.
              String err = responseBody.string();
              jsonError = new JSONObject(err);
              // Example: {"error":{"message":"X"}} gives "X"; {"error":"Y"} makes getJSONObject
              // throw, so the inner catch reads "Y"; {"message":"Z"} gives "Z".
              if (jsonError.has("error")) {
                try {
                  this.message = jsonError.getJSONObject("error").getString("message");
                } catch (JSONException e) {
                  this.message = jsonError.getString("error");
                  e.printStackTrace();
                }
              } else if (jsonError.has("message")) {
                this.message = jsonError.getString("message");
              }
              // A 419 status shows an alert whose OK button dismisses it and logs the user out,
              // instead of the usual error callback.
              if (response.raw().code() == 419) {
                CustomDialog customDialog =
                        new CustomDialog(context, 0, context.getString(R.string.ok), "",
                                context.getString(R.string.alert), this.message);
                customDialog.mConfirmClickListener = new CustomDialog.OnCustomClickListener() {
                  @Override
                  public void onClick(CustomDialog customDialog) {
                    customDialog.dismiss();
                    Utils.logoutUser(context);
                  }
                };
                customDialog.show();
              } else {
                ((FragmentPlaceOrder) deliveryView).onResponseError(this.message);
              }

            } catch (JSONException e) {
              e.printStackTrace();
              ((FragmentPlaceOrder) deliveryView).onResponseError(this.message);
            } catch (IOException e) {
              e.printStackTrace();
              ((FragmentPlaceOrder) deliveryView).onResponseError(this.message);
            }

          } else {
            ((FragmentPlaceOrder) deliveryView).onResponseError(this.message);
          }
        }
      }

      // A transport failure, such as no connection, hides the loader and shows the generic network
      // error.
      @Override
      public void onFailure(Call<Object> call, Throwable t) {
        ((FragmentPlaceOrder) deliveryView).hideLoader();
        this.message = context.getResources().getString(R.string.alert_network_error);
        ((FragmentPlaceOrder) deliveryView).onResponseError(this.message);
      }
    });
  }

  /**
   * Deletes the saved card whose 3-D Secure check failed; DeleteCardCallback reports the card's query id back.
   * The card is addressed by its own query id, so userQueryId is not sent.
   */
  public final void onDeleteCard(String userQueryId, String cardQueryId) {
    // Unlike the other methods, this one calls showLoader on the view interface without casting to
    // FragmentPlaceOrder.
    deliveryView.showLoader();
    HashMap<String, String> headers = FrontEngine.ourInstance.getHeaders(this.context, true);
    this.apiService.cardDelete(headers, cardQueryId).enqueue(new DeleteCardCallback(this, cardQueryId));
  }

  /**
   * Requests a card-adding session and passes the returned "url" to onAddCardSuccess; errors
   * follow the same parsing and 419 logout handling as getCardsApi.
   */
  public final void addCardApi(String channelQueryId) {
    ((FragmentPlaceOrder) this.deliveryView).showLoader();

    HashMap<String, String> headers = FrontEngine.Companion.getOurInstance().getHeaders
            (this.context, true);
    Call<Object> call = this.apiService.addCard(headers, channelQueryId);
    call.enqueue(new Callback<Object>() {
      String message = "";

      @Override
      public void onResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful()) {
          Object responseObject = response.body();

          if (responseObject != null) {
            try {
              String objectStr = gson.toJson(responseObject);
              JSONObject jsonObject = new JSONObject(objectStr);
              // If the reply has no "url", an empty string is passed to onAddCardSuccess, and the
              // call still counts as a success.
              String url = "";
              if (jsonObject.has("url")) {
                url = jsonObject.getString("url");
              }
              if (jsonObject.has("message")) {
                this.message = jsonObject.getString("message");
              }
              
              ((FragmentPlaceOrder) deliveryView).hideLoader();
              ((FragmentPlaceOrder) deliveryView).onAddCardSuccess(url);
            } catch (JSONException e) {
              e.printStackTrace();
              ((FragmentPlaceOrder) deliveryView).hideLoader();
              this.message = context.getResources().getString(R.string.alert_network_error);
              ((FragmentPlaceOrder) deliveryView).onResponseError(this.message);
            }

          } else {
            ((FragmentPlaceOrder) deliveryView).hideLoader();
            // A successful status with an empty body is reported as a network error.
            this.message = context.getResources().getString(R.string.alert_network_error);
            ((FragmentPlaceOrder) deliveryView).onResponseError(this.message);
          }
        } else {
          ((FragmentPlaceOrder) deliveryView).hideLoader();
          // Same error handling as getCardsApi: error.message, then a plain error string, then
          // message, then the generic text.
          this.message = context.getResources().getString(R.string.alert_network_error);
          ResponseBody responseBody = response.errorBody();
          if (responseBody != null) {
            JSONObject jsonError = null;
            try {
              String err = responseBody.string();
              jsonError = new JSONObject(err);
              if (jsonError.has("error")) {
                try {
                  this.message = jsonError.getJSONObject("error").getString("message");
                } catch (JSONException e) {
                  this.message = jsonError.getString("error");
                  e.printStackTrace();
                }
              } else if (jsonError.has("message")) {
                this.message = jsonError.getString("message");
              }
              if (response.raw().code() == 419) {
                CustomDialog customDialog =
                        new CustomDialog(context, 0, context.getString(R.string.ok), "",
                                context.getString(R.string.alert), this.message);
                customDialog.mConfirmClickListener = new CustomDialog.OnCustomClickListener() {
                  @Override
                  public void onClick(CustomDialog customDialog) {
                    customDialog.dismiss();
                    Utils.logoutUser(context);
                  }
                };
                customDialog.show();
              } else {
                ((FragmentPlaceOrder) deliveryView).onResponseError(this.message);
              }

            } catch (JSONException e) {
              e.printStackTrace();
              ((FragmentPlaceOrder) deliveryView).onResponseError(this.message);
            } catch (IOException e) {
              e.printStackTrace();
              ((FragmentPlaceOrder) deliveryView).onResponseError(this.message);
            }

          } else {
            ((FragmentPlaceOrder) deliveryView).onResponseError(this.message);
          }
        }
      }

      // Transport failures hide the loader before reporting the error.
      @Override
      public void onFailure(Call<Object> call, Throwable t) {
        ((FragmentPlaceOrder) deliveryView).hideLoader();
        this.message = context.getResources().getString(R.string.alert_network_error);
        ((FragmentPlaceOrder) deliveryView).onResponseError(this.message);
      }
    });
  }

  /**
   * Sends the cart again as a new invoice for the chosen address and leaves the result to
   * InvoiceCreationCallback. Nothing is sent while there is no current invoice.
   */
  public final void updateIvoiceRetrofitApi(final int addressId) {
    if (FrontEngine.Companion.getOurInstance().invoice == null) {
      return;
    }

    final Map<String, Item> itemList = FrontEngine.Companion.getOurInstance().itemCart
            .getItemArrayList();
    final JsonObject jsonObject = new JsonObject();
    final JsonObject invoiceObject = new JsonObject();
    final JsonArray itemsArray = new JsonArray();
    // Keeps the merchant of the last cart item iterated; with an empty cart it stays empty and
    // organization_query_id is left out.
    String merchantQueryId = "";
    for (final Item item : itemList.values()) {
      // Only product, quantity, size and color are sent here; variants, instructions and invoice
      // item ids are not.
      final JsonObject itemObject = new JsonObject();
      itemObject.addProperty("product_query_id", item.queryId);
      itemObject.addProperty("quantity", item.cartQuantity);
      final ColorSize selectedSize = item.selectedSize;
      if (selectedSize != null) {
        itemObject.addProperty("size", selectedSize.name);
      }
      final ColorSize selectedColor = item.selectedColor;
      if (selectedColor != null) {
        itemObject.addProperty("color", selectedColor.name);
      }
      itemsArray.add(itemObject);
      merchantQueryId = item.merchantQueryId;
    }
    invoiceObject.add("invoice_items_attributes", itemsArray);
    // TextUtils.isEmpty is true for both null and "", so either value leaves the field out.
    if (!TextUtils.isEmpty(merchantQueryId)) {
      invoiceObject.addProperty("organization_query_id", merchantQueryId);
    }
    // The address id is sent as a number here, while checkout sends it as a string.
    invoiceObject.addProperty("address_id", addressId);
    jsonObject.add("invoice", invoiceObject);

    HashMap<String, String> headers = FrontEngine.Companion.getOurInstance().getHeaders
            (this.context, true);
    this.apiService.invoiceCreation(jsonObject, headers).enqueue(new InvoiceCreationCallback(this));
  }
}
