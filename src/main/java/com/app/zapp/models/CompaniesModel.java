/*
 * Builds maps of companies, favorites and promotions from one page of a JSON response, keyed by
 * query id in insertion order. For pages after the first, it reuses the companies map of the model
 * held by ApiResponsesSingelton, so each page's companies are appended to the earlier ones.
 * Favorites and promotions are rebuilt from the current page only. addFavorite and removeFavorite
 * change the favorites map afterwards.
 */
package com.app.zapp.models;

import com.app.zapp.NetWork.ApiResponsesSingelton;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CompaniesModel implements Serializable {
    private static final long serialVersionUID = 3564206927679367378L;
    public Map<String, CompanyModel> companies = null;
    /**
     * These are raw maps: favorites holds CompanyModel values and promotions holds Promotion
     * values, both keyed by query id.
     */
    public LinkedHashMap favorites = null, promotions = null;

    public CompaniesModel(JSONObject jsonObject, int pageNumber) {
        try {
            // Page 1 or lower starts with a fresh map. For example, page 2 with a stored model
            // puts new entries into that stored model's own map, since getCompanies returns the
            // field itself rather than a copy.
            if (pageNumber > 1)
                if (ApiResponsesSingelton.getInstance().companiesModel != null)
                    companies = ApiResponsesSingelton.getInstance().companiesModel.getCompanies();
                else companies = new LinkedHashMap<>();
            else companies = new LinkedHashMap<>();
            favorites = new LinkedHashMap<>();
            promotions = new LinkedHashMap<>();

            if (jsonObject.has("companies")) {
                JSONArray comps = jsonObject.getJSONArray("companies");
                if (comps.length() > 0) {
                    for (int i = 0; i < comps.length(); i++) {
                        JSONObject comp = comps.getJSONObject(i);
                        CompanyModel companyModel = new CompanyModel(comp);
                        // A repeated query id replaces the earlier value but keeps its original
                        // position, as LinkedHashMap does when a key is re-inserted.
                        companies.put(companyModel.queryId, companyModel);
                    }
                }
            }
            if (jsonObject.has("favorites")) {
                JSONArray comps = jsonObject.getJSONArray("favorites");
                if (comps.length() > 0) {
                    for (int i = 0; i < comps.length(); i++) {
                        JSONObject comp = comps.getJSONObject(i);
                        CompanyModel companyModel = new CompanyModel(comp);
                        favorites.put(companyModel.queryId, companyModel);
                    }
                }
            }
            if (jsonObject.has("promotions")) {
                JSONArray proms = jsonObject.getJSONArray("promotions");
                if (proms.length() > 0) {
                    for (int i = 0; i < proms.length(); i++) {
                        JSONObject prom = proms.getJSONObject(i);
                        Promotion promotion = new Promotion(prom);
                        promotions.put(promotion.queryId, promotion);
                    }
                }
            }
            if (jsonObject.has("total_companies")) {
                jsonObject.getInt("total_companies");
            }
            if (jsonObject.has("total_promotions")) {
                jsonObject.getInt("total_promotions");
            }
            if (jsonObject.has("total_favorites")) {
                jsonObject.getInt("total_favorites");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the map on first use, so callers never receive null.
     */
    public Map<String, CompanyModel> getCompanies() {
        if (companies == null) companies = new LinkedHashMap<>();
        return companies;
    }

    public void addFavorite(CompanyModel companyModel) {
        if (favorites == null) favorites = new LinkedHashMap<>();
        favorites.put(companyModel.queryId, companyModel);
    }

    /**
     * Removing a query id that is not in the map leaves the map unchanged.
     */
    public void removeFavorite(CompanyModel companyModel) {
        if (favorites == null) favorites = new LinkedHashMap<>();
        if (favorites.containsKey(companyModel.queryId))
            favorites.remove(companyModel.queryId);
    }
}
