package com.app.zapp.NetWork;

import com.app.zapp.models.AvailableVouchersResponse;
import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * *****************************************************************************************************
 * All methods which are defined in this class contact the APIs
 * on the server with the respective parameters defined in the method.
 * <p>
 * All methods with @GET, will run GET request
 * All methods with @POST, will run POST request
 * All methods with @PUT, will run PUT request
 * All methods with @DELETE, will run DELETE request
 * **************************************************************************************************
 */

public interface APIService {

    //   <--------------------------------------------- L O G I N --------------------------------------------------->

    /*
     * LOGIN
     */
    @POST("users/authenticate")
    Call<Object> login(@Body JsonObject json,
                       @HeaderMap Map<String, String> headers);


    /*
     *  LOGIN (Anonymously)
     */

    @POST("users/authenticate_anonymously")
    Call<Object> loginAnonymous(@HeaderMap Map<String, String> headers);


    /*
     * LOGIN ADMIN
     */
    @POST("merchants/authenticate_admin")
    Call<Object> loginAdmin(@Body JsonObject json,
                            @HeaderMap Map<String, String> headers);

    //   <--------------------------------------------- L O G I N --------------------------------------------------->


    /*
     * SIGN UP
     */
    @POST("users/")
    Call<Object> signUp(@Body JsonObject json,
                        @HeaderMap Map<String, String> headers);

    /*
     * SIGN UP (PHONE)
     */
    @POST("users/")
    Call<Object> signUpMobile(@Body JsonObject json,
                              @HeaderMap Map<String, String> headers);

    /*
     * SIGN UP (UPDATE USER)
     */
    @POST("users/{USER_QUERY_ID}/update_user")
    Call<Object> signUpUpdate(@Body JsonObject json,
                              @HeaderMap Map<String, String> headers,
                              @Path(value = "USER_QUERY_ID") String USER_QUERY_ID);


    /*
     * NOTIFICATIONS
     */
    @GET("notifications/all_notifications")
    Call<Object> fetchNotifications(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> headers);


    /*
     * ADD Security Pin
     */
    @PUT("users/{USER_QUERY_ID}")
    Call<Object> addSecurityPin(@Body JsonObject json,
                                @HeaderMap Map<String, String> headers,
                                @Path(value = "USER_QUERY_ID") String USER_QUERY_ID);


    /*
     * FORGOT PASSWORD
     */
    @POST("users/forgot_password")
    Call<Object> forgotPassword(@Body JsonObject json,
                                @HeaderMap Map<String, String> headers);

    /*
     * FORGOT PASSWORD resend OTP
     */
    @POST("users/forgot_password_the_sequel")
    Call<Object> forgotPwdResentOtp(@Body JsonObject json,
                                    @HeaderMap Map<String, String> headers);


    /*
     * VERIFY PASSWORD
     */
    @POST("users/{QUERY_ID}/verify_password")
    Call<Object> verifyPassword(@Body JsonObject json,
                                @HeaderMap Map<String, String> headers,
                                @Path(value = "QUERY_ID") String query_id);

    /*
     * CHANGE PASSWORD
     */
    @POST("users/reset_password")
    Call<Object> changePassword(@Body JsonObject json,
                                @HeaderMap Map<String, String> headers);

    /*
     * CHANGE USER PASSWORD
     */
    @PUT("users/{USER_QUERY_ID}/change_password")
    Call<Object> changeUserPassword(@Body JsonObject json,
                                    @HeaderMap Map<String, String> headers,
                                    @Path(value = "USER_QUERY_ID") String USER_QUERY_ID);


    /*
     * FETCH COMPANIES
     */
    @GET("companies")
    Call<Object> fetchBrands(@HeaderMap Map<String, String> headers,
                             @QueryMap Map<String, String> params);


    /**
     * FETCH COMPANY PROFILE
     */
    @GET("companies/{COMPANY_QUERY_ID}")
    Call<Object> fetchSingleCompany(@HeaderMap Map<String, String> headers,
                                    @Path(value = "COMPANY_QUERY_ID") String COMPANY_QUERY_ID);


    /**
     * FETCH Card LIST
     */
    @GET("users/{USER_QUERY_ID}/get_cards")
    Call<Object> fetchCardsList(@HeaderMap Map<String, String> headers,
                                @Path(value = "USER_QUERY_ID") String USER_QUERY_ID);


    /**
     * ADD CARD
     */
    @GET("users/{USER_QUERY_ID}/add_card")
    Call<Object> addCard(@HeaderMap Map<String, String> headers,
                         @Path(value = "USER_QUERY_ID") String USER_QUERY_ID);


    /**
     * CANCEL INVOICE
     */
    @POST("invoices/{INVOICE_QUERY_ID}/cancel_invoice")
    Call<Object> cancelInvoice(@Body JsonObject json,
                               @HeaderMap Map<String, String> headers,
                               @Path(value = "INVOICE_QUERY_ID") String INVOICE_QUERY_ID);

    /**
     * CANCEL ORDER
     */
    @POST("invoices/{INVOICE_QUERY_ID}/cancel_invoice")
    Call<Object> cancelOrder(@Body JsonObject json,
                             @HeaderMap Map<String, String> headers,
                             @Path(value = "INVOICE_QUERY_ID") String INVOICE_QUERY_ID);

    /**
     * FETCH INVOICE
     */
    @GET("invoices/{INVOICE_QUERY_ID}/fetch_invoice")
    Call<Object> fetchInvoice(@HeaderMap Map<String, String> headers,
                              @Path(value = "INVOICE_QUERY_ID") String INVOICE_QUERY_ID);


    //   <--------------------------------------------- Orders --------------------------------------------------->


    /**
     * FETCH INVOICE USING CODE
     */
    @GET("invoices/{CODE}/fetch_invoice")
    Call<Object> fetchInvoiceByCode(@HeaderMap Map<String, String> headers,
                                    @Path(value = "CODE") String InvoiceNo);


    /**
     * FETCH ORDERS
     */
    @GET("users/orders")
    Call<Object> fetchOrderInvoice(@QueryMap Map<String, String> params,
                                   @HeaderMap Map<String, String> headers);

    /**
     * FETCH TRANSACTION HISTORY
     */
    @GET("invoices/{INVOICE_QUERY_ID}/transactions_history")
    Call<Object> fetchReport(@HeaderMap Map<String, String> headers,
                             @Path(value = "INVOICE_QUERY_ID") String INVOICE_QUERY_ID);

    /**
     * CHECKOUT
     */
    @GET("invoices/{INVOICE_QUERY_ID}/checkout")
    Call<Object> checkout(@HeaderMap Map<String, String> headers,
                          @Path(value = "INVOICE_QUERY_ID") String INVOICE_QUERY_ID);

    /**
     * FETCH PAYMENT
     */
    @GET("payments/{PAYMENT_QUERY_ID}")
    Call<Object> fetchPayment(@HeaderMap Map<String, String> headers,
                              @Path(value = "PAYMENT_QUERY_ID") String PAYMENT_QUERY_ID);

    /**
     * FETCH RIDER LOCATION
     */
    @GET("invoices/{INVOICE_QUERY_ID}/order_location")
    Call<Object> fetchRiderLocation(@HeaderMap Map<String, String> headers,
                                    @Path(value = "INVOICE_QUERY_ID") String INVOICE_QUERY_ID);

    /**
     * FETCH WALLET DETAIL
     */
    @GET("ewallet/profile/{WALLET_QUERY_ID}")
    Call<Object> fetchWalletDetail(@HeaderMap Map<String, String> headers,
                                   @Path(value = "WALLET_QUERY_ID") String WALLET_QUERY_ID);

    /**
     * POST REVIEW
     */
    @POST("reviews")
    Call<Object> postReview(@HeaderMap Map<String, String> headers,
                            @Body JsonObject json);

    /**
     * REMOVE ANY CARD
     */
    @DELETE("cards/{CARD_QUERY_ID}")
    Call<Object> cardDelete(@HeaderMap Map<String, String> headers,
                            @Path(value = "CARD_QUERY_ID") String CARD_QUERY_ID);


    /**
     * UPDATE INVOICE
     */
    @PUT("invoices/{INVOICE_QUERY_ID}")
    Call<Object> invoiceUpdate(@Body JsonObject json,
                               @HeaderMap Map<String, String> headers,
                               @Path(value = "INVOICE_QUERY_ID") String INVOICE_QUERY_ID);


    /**
     * VOID INVOICE
     */
    @POST("invoices/{REPORT_QUERY_ID}/void")
    Call<Object> invoiceVoidCreation(@Body JsonObject json,
                                     @HeaderMap Map<String, String> headers,
                                     @Path(value = "REPORT_QUERY_ID") String REPORT_QUERY_ID);


    /**
     * CREATE INVOICE
     */
    @POST("invoices")
    Call<Object> invoiceCreation(@Body JsonObject json,
                                 @HeaderMap Map<String, String> headers);

    /**
     * PAY BY CASH
     */
    @POST("payments/pay_by_cash")
    Call<Object> payByCash(@Body JsonObject json,
                           @HeaderMap Map<String, String> headers);


    /**
     * PAY BY WALLET
     */
    @POST("payments/payment_via_ewallet")
    Call<Object> payByWallet(@Body JsonObject json,
                             @HeaderMap Map<String, String> headers);


    /**
     * PAY BY QR
     */
    @POST("payments")
    Call<Object> payByQR(@Body JsonObject json,
                         @HeaderMap Map<String, String> headers);


    /**
     * VERIFY EMAIL
     */
    @POST("users/verify_email")
    Call<Object> verifyEmail(@Body JsonObject json,
                             @HeaderMap Map<String, String> headers);

    /**
     * VERIFY EMAIL OTP
     */
    @POST("users/{QUERY_ID}/verify_email_otp")
    Call<Object> verifyEmailOtp(@Body JsonObject json,
                                @HeaderMap Map<String, String> headers,
                                @Path(value = "QUERY_ID") String QUERY_ID);


    /**
     * VERIFY MOBILE OTP
     */
    @POST("users/{QUERY_ID}/verify_mobile_otp")
    Call<Object> verifyMobileOtp(@Body JsonObject json,
                                 @HeaderMap Map<String, String> headers,
                                 @Path(value = "QUERY_ID") String QUERY_ID);


    /**
     * RESEND OTP
     */
    @PUT("users/{USER_QUERY_ID}/resend_otp")
    Call<Object> resendOTP(@HeaderMap Map<String, String> headers,
                           @Path(value = "USER_QUERY_ID") String USER_QUERY_ID);


    /**
     * SUGGEST STORE
     */
    @POST("users/suggest_store")
    Call<Object> suggestStore(@Body JsonObject json,
                              @HeaderMap Map<String, String> headers);


    /**
     * FETCH STORE PRODUCTS
     */
    @GET("products")
    Call<Object> fetchProducts(@QueryMap Map<String, String> params,
                               @HeaderMap Map<String, String> headers);


    /**
     * FETCH BANNER PROMOTIONS
     */
    @GET("users/banner_promotions")
    Call<Object> fetchPromotions(@QueryMap Map<String, String> params,
                                 @HeaderMap Map<String, String> headers);


    /**
     * FETCH FAVORITE STORES
     */
    @GET("users/{USER_QUERY_ID}/get_favorites")
    Call<Object> fetchFavoriteStores(@HeaderMap Map<String, String> headers,
                                     @Path(value = "USER_QUERY_ID") String USER_QUERY_ID,
                                     @QueryMap Map<String, String> params);


    /**
     * FETCH BRANDS FROM CATEGORY
     */
    @GET("brands/get_category_sub_category_brands")
    Call<Object> fetchBrandsFromCategory(@HeaderMap Map<String, String> headers,
                                         @QueryMap Map<String, String> params);


    /**
     * FETCH SINGLE PRODUCT
     */
    @GET("products/{PRODUCT_QUERY_ID}")
    Call<Object> fetchSingleProduct(@HeaderMap Map<String, String> headers,
                                    @Path(value = "PRODUCT_QUERY_ID") String PRODUCT_QUERY_ID);


    /**
     * FETCH SINGLE CATEGORY
     */
    @GET("companies/get_category/{CATEGORY_ID}")
    Call<Object> fetchSingleCategory(@HeaderMap Map<String, String> headers,
                                     @Path(value = "CATEGORY_ID") int CATEGORY_ID);


    /**
     * FETCH CATEGORY
     */
    @GET("companies/{QUERY_ID}/categories")
    Call<Object> fetchcategories(@HeaderMap Map<String, String> headers,
                                 @Path(value = "QUERY_ID") String QUERY_ID);


    /**
     * Mark OPTION AS FAVORITE OR UNFAVORITE
     */
    @GET("companies/{PRODUCT_QUERY_ID}/{type}")
    Call<Object> setfavourite(@HeaderMap Map<String, String> headers,
                              @Path(value = "PRODUCT_QUERY_ID") String PRODUCT_QUERY_ID,
                              @Path(value = "type") String type);


    /**
     * increment product popularity
     */
    @GET("products/{PRODUCT_QUERY_ID}/increment_popularity")
    Call<Object> incrementPopularity(@HeaderMap Map<String, String> headers,
                                     @Path(value = "PRODUCT_QUERY_ID") String PRODUCT_QUERY_ID);


    /**
     * APP SEARCH
     */
    @GET("users/app_search")
    Call<Object> searchAPI(@HeaderMap Map<String, String> headers,
                           @QueryMap Map<String, String> params);


    /**
     * UPDATE AVATAR
     */
    @Multipart
    @POST("users/{USER_QUERY_ID}/update_avatar")
    Call<Object> updateAvatar(@HeaderMap Map<String, String> headers,
                              @PartMap Map<String, RequestBody> pictureUrl,
                              @Path(value = "USER_QUERY_ID") String USER_QUERY_ID);


    /**
     * UPDATE AVATAR
     */
    @Multipart
    @POST("users/{USER_QUERY_ID}/update_avatar")
    Call<Object> updateAvatarGuest(@HeaderMap Map<String, String> headers,
                                   @PartMap Map<String, String> parts,
                                   @Path(value = "USER_QUERY_ID") String USER_QUERY_ID);


    /**
     * FETCH AVAILABLE VOUCHERS
     */
    @GET("users/{QUERY_ID}/vouchers")
    Call<AvailableVouchersResponse> getAvailableVouchers(@HeaderMap Map<String, String> headers,
                                                         @Path(value = "QUERY_ID") String QUERY_ID,
                                                         @Query("merchant_query_id") String merchant_query_id);


    /**
     * FETCH SCORES
     */
    @GET
    Call<Object> getScores(@Url String url,
                           @QueryMap Map<String, String> params);


    /**
     * UPLOAD RECEIPT PICTURE
     */
    @Multipart
    @POST("invoices/{INVOICE_QUERY_ID}/update_picture")
    Call<Object> uploadReceipt(@HeaderMap Map<String, String> headers,
                               @Path(value = "INVOICE_QUERY_ID") String INVOICE_QUERY_ID,
                               @Part MultipartBody.Part picture,
                               @Part("name") RequestBody name);


    /**
     * Transaction History
     */
    @GET("invoices/transaction_history")
    Call<Object> transactionHistory(@HeaderMap Map<String, String> headers);


    /**
     * Transaction History
     */
    @GET("reports?all=true")
    Call<Object> fetchTrxnHistory(@Query("page_size") int page_size,
                                  @Query("page") int page,
                                  @HeaderMap Map<String, String> headers);


    /**
     * Transaction History (Statement(Movements))
     */
    @GET("reports/transaction_history")
    Call<Object> transactionStatement(@HeaderMap Map<String, String> headers);


    /**
     * FETCH REPORTS
     */
    @GET("reports")
    Call<Object> fetchReport(@QueryMap Map<String, String> params,
                             @HeaderMap Map<String, String> headers);


    /**
     * FETCH TRANSACTION HISTORY
     */
    @GET("users/{User_Query_ID}/transactions_history")
    Call<Object> fetchTransactionHistory(@HeaderMap Map<String, String> headers,
                                         @Path(value = "User_Query_ID") String User_Query_ID,
                                         @QueryMap Map<String, String> params);


    /**
     * CASH REPORT
     */
    @GET("reports/cash_report")
    Call<Object> cashReport(@HeaderMap Map<String, String> headers);


    /**
     * CREATE ADDRESS
     */
    @POST("users/create_address")
    Call<Object> createAddress(@Body JsonObject json,
                               @HeaderMap Map<String, String> headers);

    /**
     * DELETE ADDRESS
     */
    @HTTP(path = "users/delete_address", method = "DELETE", hasBody = true)
    Call<Object> deleteAddress(@Body JsonObject json,
                               @HeaderMap Map<String, String> headers);

    /**
     * FETCH ADDRESSES
     */
    @GET("users/{USER_QUERY_ID}/addresses")
    Call<Object> fetchAddresses(@HeaderMap Map<String, String> headers,
                                @Path(value = "USER_QUERY_ID") String USER_QUERY_ID);

    /**
     * UPDATE ADDRESS
     */
    @PUT("users/update_address")
    Call<Object> updateAddress(@Body JsonObject json,
                               @HeaderMap Map<String, String> headers);


    /**
     * SELECT ADDRESS
     */
    @PUT("users/activate_address")
    Call<Object> selectAddress(@Body JsonObject json,
                               @HeaderMap Map<String, String> headers);

    /**
     * VALIDATE VOUCHER
     */
    @PUT("invoices/{INVOICE_QUERY_ID}/validate_voucher")
    Call<Object> validateVoucher(@Body JsonObject json,
                                 @HeaderMap Map<String, String> headers,
                                 @Path(value = "INVOICE_QUERY_ID") String INVOICE_QUERY_ID);


    /**
     * PLACE ORDER
     */
    @PUT("invoices/{INVOICE_QUERY_ID}/place_order")
    Call<Object> placeOrder(@Body JsonObject json,
                            @HeaderMap Map<String, String> headers,
                            @Path("INVOICE_QUERY_ID") String INVOICE_QUERY_ID);


    /**
     * TOPUP BY VOUCHER
     */
    @POST("ewallet/profile/{WALLET_QUERY_ID}/topup_by_voucher")
    Call<Object> topUpByVoucher(@Body JsonObject json,
                                @HeaderMap Map<String, String> headers,
                                @Path("WALLET_QUERY_ID") String WALLET_QUERY_ID);


    /**
     * REGISTER DEVICE
     */
    @POST("notifications/register_device")
    Call<Object> registerDevice(@Body JsonObject json,
                                @HeaderMap Map<String, String> headers);


    /**
     * MARK AS READ
     */
    @POST("notifications/mark_as_read")
    Call<Object> markAsRead(@Body JsonObject json,
                            @HeaderMap Map<String, String> headers);


    /**
     * MARK ALL AS READ
     */
    @POST("notifications/mark_all_as_read")
    Call<Object> markAllAsRead(@HeaderMap Map<String, String> headers);


    /**
     * MARK AS INVALID
     */
    @POST("invoices/{INVOICE_QUERY_ID}/mark_as_invalid")
    Call<Object> markAsInvalid(@Body JsonObject json,
                               @HeaderMap Map<String, String> headers,
                               @Path("INVOICE_QUERY_ID") String INVOICE_QUERY_ID);

    /**
     * CANCEL TRANSACTION
     */
    @POST("invoices/{INVOICE_QUERY_ID}/cancel")
    Call<Object> cancelTransaction(@HeaderMap Map<String, String> headers,
                                   @Path("INVOICE_QUERY_ID") String INVOICE_QUERY_ID);

    /**
     * DELETE ACCOUNT
     */
    @DELETE("users/{USER_QUERY_ID}")
    Call<Object> deleteAccount(@HeaderMap Map<String, String> headers,
                               @Path("USER_QUERY_ID") String USER_QUERY_ID);

    /**
     * LOGOUT
     */
    @DELETE("merchants/logout")
    Call<Object> logout(@HeaderMap Map<String, String> headers);
}
