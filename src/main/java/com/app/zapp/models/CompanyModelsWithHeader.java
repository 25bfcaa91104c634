/*
 * Groups a list of company models under a header name and a position, storing the given list by
 * reference.
 */
package com.app.zapp.models;

import java.util.ArrayList;

public final class CompanyModelsWithHeader {
    public int position;
    public String name;
    public ArrayList<CompanyModel> companyModels;

    public CompanyModelsWithHeader(int position, String name, ArrayList<CompanyModel> companyModels) {
        this.name = "";
        this.position = 0;
        this.name = name;
        this.companyModels = companyModels;
        this.position = position;
    }
}
