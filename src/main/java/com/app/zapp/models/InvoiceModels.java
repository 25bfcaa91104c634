/*
 * Holds one page of invoices with its page number, page size and total record count; nothing in
 * this class fills or checks these values.
 */
package com.app.zapp.models;

import java.io.Serializable;
import java.util.ArrayList;

public final class InvoiceModels implements Serializable {
    private static final long serialVersionUID = 3930609557875023156L;
    public ArrayList<Invoice> invoiceArrayList;
    public int page = 0;
    public int page_size = 0;
    public int totalRecords = 0;

    public int getPage() {
        return page;
    }

    public int getPage_size() {
        return page_size;
    }

    public int getTotalRecords() {
        return totalRecords;
    }


}
