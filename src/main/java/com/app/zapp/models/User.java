/*
 * Holds the signed-in user's profile: identity strings, addresses, channels by type, configuration
 * maps, operational parameters, unread notification count and wallets. The JSON constructor fills
 * the identity strings, the guest flag, wallets, channels and the unread count from a profile
 * object, while addresses, configuration maps and operational parameters arrive only through
 * setters. Several getters create an empty collection or default object on first call and store
 * it, so later calls return the same instance. The current wallet is both a single field and a
 * member of the wallet list, and getWalletList ties the two together when the list is empty.
 */
package com.app.zapp.models;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class User implements Serializable {
    private static final long serialVersionUID = 7820018439857092990L;
    public String queryId = "";
    public String session_ktb_token = "";
    public String fullName = "";
    public String dob = "";
    public String userEmail = "";
    public String nickname = "";
    public String userMobileNumber = "";

    /**
     * Turns a null number into the empty string and stores it, so callers can read it without a
     * null check; an empty value is returned as is.
     */
    public String getUserMobileNumber() {
        if (userMobileNumber == null)
            userMobileNumber = "";
        return userMobileNumber;
    }

    public String userProfilePic = "";
    public boolean isGuestLogin = false;
    /**
     * getSavedAddress picks among home, work and the address list, while selectedAddress is only
     * set and read directly.
     */
    public AddressModel workAddress = null;
    public AddressModel homeAddress = null;
    public AddressModel selectedAddress = null;
    public ArrayList<AddressModel> addressModels = null;
    /**
     * Channels keyed by their type, filled only by the JSON constructor and left null by the
     * no-argument one; a later channel with the same type replaces an earlier one.
     */
    public HashMap<String, Channel> channels = null;
    public HashMap<String, GlobalSysConfiguration> globalSysConfigurationWeakHashMap = null;
    public Map<String, GlobalSysConfiguration> industryTypes = null;
    public OperationalParameters operationalParameters = null;
    public int unReadNotificationCount = 0;

    /**
     * The current wallet; the JSON constructor sets it to the last profile parsed, and it may be
     * null until set, though getWalletModel never returns null.
     */
    public WalletModel walletModel = null;
    public ArrayList<WalletModel> walletList = null;
    /**
     * Query ids added alongside each wallet the JSON constructor appends to walletList, in the
     * same order.
     */
    public ArrayList<String> walletQueryID = null;

    public int checkOutType = 1;


    /**
     * Derives the nickname when none is set: the text before the first space of fullName, cached
     * in the field. For example, fullName Ana Maria Lopez gives Ana on the first call and later
     * calls return the stored Ana. A fullName starting with a space gives an empty first piece,
     * and with both values empty the nickname is returned unchanged, null included.
     */
    public String getNickname() {
        if (TextUtils.isEmpty(nickname))
            if (!TextUtils.isEmpty(fullName))
                nickname = fullName.split(" ")[0];
        return nickname;
    }

    public ArrayList<AddressModel> getAddressModels() {
        if (addressModels == null)
            addressModels = new ArrayList<>();
        return addressModels;
    }

    public HashMap<String, GlobalSysConfiguration> getGlobalSysConfigurationWeakHashMap() {
        if (globalSysConfigurationWeakHashMap == null)
            globalSysConfigurationWeakHashMap = new HashMap<>();
        return globalSysConfigurationWeakHashMap;
    }

    /**
     * A missing wallet is replaced by a WalletModel built with 0 and stored as the current wallet;
     * it is not added to walletList here, but a later getWalletList call on an empty list adds it.
     */
    public WalletModel getWalletModel() {
        if (walletModel == null)
            walletModel = new WalletModel(0);
        return walletModel;
    }

    /**
     * Returns the list, creating it if null, and when it is empty puts the current wallet in it if
     * one is set. For example, after setWallet(w) on a user with no wallets the first call returns
     * [w] and the list keeps it; with no current wallet the result is an empty list.
     */
    public ArrayList<WalletModel> getWalletList() {
        if (walletList == null)
            walletList = new ArrayList<>();
        if (walletList.size() == 0)
            if (walletModel != null)
                walletList.add(walletModel);
        return walletList;
    }

    /**
     * Created as a LinkedHashMap so entries come back in insertion order; a map passed to
     * setIndustryTypes replaces it and keeps that map's own order.
     */
    public Map<String, GlobalSysConfiguration> getIndustryTypes() {
        if (industryTypes == null)
            industryTypes = new LinkedHashMap<>();
        return industryTypes;
    }

    public String getQueryId() {
        return queryId;
    }

    public String getSession_ktb_token() {
        return session_ktb_token;
    }

    /** The same token as getSession_ktb_token. */
    public String getSessionKTBToken() {
        return session_ktb_token;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserProfilePic() {
        return userProfilePic;
    }

    public void setUserProfilePic(String userProfilePic) {
        this.userProfilePic = userProfilePic;
    }

    public void setGuestLogin(boolean guestLogin) {
        this.isGuestLogin = guestLogin;
    }

    public AddressModel getWorkAddress() {
        return workAddress;
    }

    public void setWorkAddress(AddressModel workAddress) {
        this.workAddress = workAddress;
    }

    public AddressModel getHomeAddress() {
        return homeAddress;
    }

    public void setHomeAddress(AddressModel homeAddress) {
        this.homeAddress = homeAddress;
    }

    public AddressModel getSelectedAddress() {
        return selectedAddress;
    }

    public void setSelectedAddress(AddressModel selectedAddress) {
        this.selectedAddress = selectedAddress;
    }

    /**
     * A saved place to deliver to: home, else work, else the first other address; null when the
     * user has saved none.
     */
    public AddressModel getSavedAddress() {
        // Going through getAddressModels creates and stores an empty list when the field is null,
        // so this read can change state.
        if (homeAddress != null)
            return homeAddress;
        if (workAddress != null)
            return workAddress;
        return getAddressModels().isEmpty() ? null : addressModels.get(0);
    }

    public void setAddressModels(ArrayList<AddressModel> addressModels) {
        this.addressModels = addressModels;
    }

    public void setGlobalSysConfigurationWeakHashMap(HashMap<String, GlobalSysConfiguration> globalSysConfigurationWeakHashMap) {
        this.globalSysConfigurationWeakHashMap = globalSysConfigurationWeakHashMap;
    }

    public void setIndustryTypes(Map<String, GlobalSysConfiguration> industryTypes) {
        this.industryTypes = industryTypes;
    }

    /** The industry types by identifier, the same map as setIndustryTypes. */
    public void setGlobalIndustryTypeWeakHashMap(LinkedHashMap<String, GlobalSysConfiguration> industryTypes) {
        this.industryTypes = industryTypes;
    }

    public void setOperationalParameters(OperationalParameters operationalParameters) {
        this.operationalParameters = operationalParameters;
    }

    public void setWalletModel(WalletModel walletModel) {
        this.walletModel = walletModel;
    }

    /** The current wallet, the same as setWalletModel. */
    public void setWallet(WalletModel walletModel) {
        this.walletModel = walletModel;
    }

    /**
     * Leaves every collection and wallet null; the lazy getters supply defaults for addresses,
     * configuration maps, industry types and wallets, but channels and walletQueryID stay null.
     */
    public User() {
        super();
    }

    /**
     * A null argument throws NullPointerException from the first has call, which the handler below
     * does not catch.
     */
    public User(JSONObject userProfileObject) {
        super();
        try {
            // The collections are created before any key is read, so they are non-null even if a
            // later key fails to convert.
            addressModels = new ArrayList<>();
            channels = new HashMap<>();
            walletList = new ArrayList<>();
            walletQueryID = new ArrayList<>();
            if (userProfileObject.has("query_id")) {
                this.queryId = userProfileObject.getString("query_id");
            }

            if (userProfileObject.has("session_ktb_token")) {
                this.session_ktb_token = userProfileObject.getString("session_ktb_token");
            }

            if (userProfileObject.has("email")) {
                this.userEmail = userProfileObject.getString("email");
            }

            if (userProfileObject.has("nickname")) {
                this.nickname = userProfileObject.getString("nickname");
            }

            if (userProfileObject.has("mobile_number")) {
                this.userMobileNumber = userProfileObject.getString("mobile_number");
            }

            if (userProfileObject.has("user_profile_pic")) {
                this.userProfilePic = userProfileObject.getString("user_profile_pic");
            }

            if (userProfileObject.has("full_name")) {
                this.fullName = userProfileObject.getString("full_name");
            }

            if (userProfileObject.has("dob")) {
                this.dob = userProfileObject.getString("dob");
            }

            if (userProfileObject.has("is_guest")) {
                this.isGuestLogin = userProfileObject.getBoolean("is_guest");
            }

            // Each profile in the array becomes the current wallet in turn and is appended with
            // its query id, so after the loop walletModel is the last element: profiles A and B
            // leave walletModel B and walletList A, B.
            if (userProfileObject.has("ewallet_profiles")) {
                JSONArray walletProfileArray = userProfileObject.getJSONArray("ewallet_profiles");
                if (walletProfileArray.length() > 0) {
                    for (int i = 0; i < walletProfileArray.length(); i++) {
                        JSONObject walletProfileObject = walletProfileArray.getJSONObject(i);
                        WalletModel walletModel = new WalletModel(walletProfileObject);
                        this.walletModel = walletModel;
                        walletList.add(walletModel);
                        walletQueryID.add(walletModel.queryId);
                    }
                }
            }

            // A single ewallet_profile is applied after the array, so it becomes the current
            // wallet and is appended last: with A, B in the array and C here, walletModel is C and
            // walletList is A, B, C.
            if (userProfileObject.has("ewallet_profile")) {
                JSONObject walletProfileObject = userProfileObject.getJSONObject("ewallet_profile");
                WalletModel walletModel = new WalletModel(walletProfileObject);
                this.walletModel = walletModel;
                walletList.add(walletModel);
                walletQueryID.add(walletModel.queryId);
            }


            if (userProfileObject.has("channels")) {
                JSONArray channelJsonArray = userProfileObject.getJSONArray("channels");
                if (channelJsonArray.length() > 0) {
                    for (int i = 0; i < channelJsonArray.length(); i++) {
                        JSONObject channelJSONObject = channelJsonArray.getJSONObject(i);
                        final Channel channel = new Channel(channelJSONObject);
                        channels.put(channel.type, channel);
                    }
                }
            }

            // Read last, so any earlier conversion failure leaves the count at 0.
            if (userProfileObject.has("unread_notification_count")) {
                this.unReadNotificationCount = userProfileObject.getInt("unread_notification_count");
            }


        } catch (JSONException e) {
            // Parse errors are printed and swallowed; the user keeps whatever fields were set
            // before the failing key.
            e.printStackTrace();
        }

    }

}
