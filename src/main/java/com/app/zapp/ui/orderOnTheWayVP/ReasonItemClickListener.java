/*
 * Fills the reason text field when an item of the reason list is clicked, copying the clicked
 * string from the presenter's ReasonList into the EditText held here.
 */
package com.app.zapp.ui.orderOnTheWayVP;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

public final class ReasonItemClickListener implements AdapterView.OnItemClickListener {
    public final OrderOnTheWayPresenterImpl presenter;
    public final EditText email;

    public ReasonItemClickListener(final OrderOnTheWayPresenterImpl presenter, final EditText email) {
        this.presenter = presenter;
        this.email = email;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
        OrderOnTheWayPresenterImpl orderOnTheWayPresenterImpl = this.presenter;
        // position indexes ReasonList directly, so the list must match the adapter's items; a null
        // entry makes the string switch throw NullPointerException.
        final String spinner = orderOnTheWayPresenterImpl.ReasonList.get(position);
        // Only these five exact strings set the field, each as editable text equal to itself; any
        // other entry leaves the field's current text unchanged.
        switch (spinner) {
            case "The product arrived damaged": {
                this.email.setText("The product arrived damaged", TextView.BufferType.EDITABLE);
                break;
            }
            case "I am not happy with the product": {
                this.email.setText("I am not happy with the product", TextView.BufferType.EDITABLE);
                break;
            }
            case "Product size is too small": {
                this.email.setText("Product size is too small", TextView.BufferType.EDITABLE);
                break;
            }
            case "Delivery took too much time": {
                this.email.setText("Delivery took too much time", TextView.BufferType.EDITABLE);
                break;
            }
            case "I am no longer intrested in the item": {
                this.email.setText("I am no longer intrested in the item", TextView.BufferType.EDITABLE);
                break;
            }
        }
    }
}
