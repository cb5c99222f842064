/*
 * Spinner selection listener attached to the city spinner by TrashSearchFragment; choosing an item
 * does nothing, and only code in this package can create it.
 */
package app.fragment;

import android.view.View;
import android.widget.AdapterView;

import kotlin.NotImplementedError;

public final class CityItemSelectedListener implements AdapterView.OnItemSelectedListener {
    CityItemSelectedListener() {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }
}
