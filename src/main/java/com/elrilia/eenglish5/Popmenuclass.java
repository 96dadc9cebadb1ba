/*
 * Shows an about dialog inflated from popform, whose bucancel button dismisses it through the
 * fragment's own click handler.
 */
package com.elrilia.eenglish5;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class Popmenuclass extends DialogFragment implements View.OnClickListener {
Button bucancel;
    View Form;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       Form=inflater.inflate(R.layout.popform,container,false);
        bucancel=Form.findViewById(R.id.bucancel);
        bucancel.setOnClickListener(this);
        // getDialog is non-null here because MainActivity1 opens this fragment with show, as a
        // dialog.
        getDialog().setTitle("حول مواليد سالم النجار");
        return Form;

    }

    @Override
    public void onClick(View v) {
  dismiss();
    }
}
